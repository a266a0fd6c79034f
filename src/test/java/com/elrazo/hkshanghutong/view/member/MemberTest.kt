package com.elrazo.hkshanghutong.view.member

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.MemberRightsMultiItemEntity
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse.RuleLevelItemInfo
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.member.activity.more.MoreMemberInfoListActivity
import com.elrazo.hkshanghutong.view.member.activity.myRights.MyRightsActivity
import com.elrazo.hkshanghutong.view.member.activity.rights.MineRightsActivity
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.king.view.circleprogressview.CircleProgressView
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

    // MB2
    @Test
    fun aRuleRowReusedForAnUnmetRuleIsNotMarkedDone() {
        // a long rule list whose first rule is met
        val rules = MemberRightsMultiItemEntity().apply {
            rgtRuleLevelList = listOf(RuleLevelItemInfo("R0", "1", "G0", "直推人数", "直推1人", "人", "1")) +
                (1..20).map { RuleLevelItemInfo("R$it", "10", "G$it", "直推人数", "直推10人", "人", "3") }
        }
        val more = launch(MoreMemberInfoListActivity::class.java, Bundle().apply {
            putString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE", "RULE")
            putSerializable("MEMBER_RIGHTS_RULE_LIST_INFO", rules)
        })
        fun done() = all(more.window.decorView, R.id.mASB).count { (it as CircleProgressView).labelText == "已完成" }
        assertEquals(1, done())
        // scrolled to the end, the rows show only unmet rules
        (more.view(R.id.mRV) as RecyclerView).apply { smoothScrollToPosition(adapter!!.itemCount - 1) }
        idle(5000)
        assertEquals(0, done())
    }
}
