package com.elrazo.hkshanghutong.view.member

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.member.activity.more.MoreMemberInfoListActivity
import com.elrazo.hkshanghutong.view.member.activity.myRights.MyRightsActivity
import com.elrazo.hkshanghutong.view.member.activity.rights.MineRightsActivity
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * MB1 my rights, MB2 the VIP rights of a business line: the levels the server offers, the level reached, and
 * the full rule list. (Both screens keep their buy area hidden, so no order is started from them.)
 */
class MemberTest : MineTest() {

    // MB1
    @Test
    fun myRightsShowTheLevelsAndTheirRules() {
        openMain(M1)
        val rights = launch(MineRightsActivity::class.java)
        assertShows(rights.texts(), "聚合支付", "V1", "白银会员", "未解锁", "推广达到10人可解锁")
        assertEquals(View.INVISIBLE, rights.view(R.id.mBottomLL).visibility)
    }

    // MB2
    @Test
    fun businessRightsShowTheLineLevelReachedAndItsRules() {
        openMain(M1)
        // the server's 业务权益 menu (更多功能)
        val rights = launch(MyRightsActivity::class.java, tapMoreMenu("业务权益")!!)
        assertShows(rights.texts(), "收款业务V1", "当前等级")
        assertEquals(View.INVISIBLE, rights.view(R.id.mBottomLL).visibility)
        tap(rights.rowOf("更多规则").findViewById(R.id.mMoreRule))
        val more = follow(MoreMemberInfoListActivity::class.java)
        assertEquals("RULE", more.intent.extras().getString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE"))
        assertShows(more.texts(), "等级规则", "新增下级需10", "已达3")
        // swiping the level banner to V2 shows V2's rights, and the banner stays there
        val levels = (rights.view(R.id.mBanner) as XBanner).getChildAt(0) as ViewPager
        levels.setCurrentItem(1, false)
        idle()
        assertEquals(1, levels.currentItem)
        assertShows(rights.texts(), "收款业务V2", "待升级", "直推30人")
        assertFalse(rights.texts().contains("直推10人"))
    }
}
