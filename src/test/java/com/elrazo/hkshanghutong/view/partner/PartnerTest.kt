package com.elrazo.hkshanghutong.view.partner

import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.view.home.activity.header.directdetail.DirectDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbgl.HbglActivity
import com.elrazo.hkshanghutong.view.partner.activity.search.HbSearchActivity
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.PartnerActivity
import com.elrazo.hkshanghutong.view.share.copywriting.ShareCopywritingActivity
import com.elrazo.hkshanghutong.view.share.material.MaterialActivity
import com.elrazo.hkshanghutong.view.share.share.MaterialShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The partner overview (counts and the ways to invite) and the partner search. */
class PartnerTest : AppTest() {

    // PT1
    @Test
    fun theOverviewCountsDirectAndTeamPartnersAndLeadsOn() {
        signIn()
        val partners = launch(PartnerActivity::class.java)
        assertEquals("直属伙伴", (partners.view(R.id.mMineTV) as TextView).text)
        assertEquals("团队伙伴", (partners.view(R.id.mTeamTV) as TextView).text)
        assertEquals("2", (partners.view(R.id.mMinePartnerNum) as TextView).text)
        assertEquals("1", (partners.view(R.id.mTeamPartnerNum) as TextView).text)
        partners.click(R.id.mTeamPartner)
        val team = nextStarted()!!
        assertEquals(HbglActivity::class.java.name, team.component!!.className)
        assertEquals("TEAM", team.getBundleExtra("extra_key")!!.getString("COMMON_STATISTICAL_FRAGMENT_PARTNER"))
        partners.click(R.id.mMinePartner)
        assertEquals("MINE", nextStarted()!!.getBundleExtra("extra_key")!!.getString("COMMON_STATISTICAL_FRAGMENT_PARTNER"))
        partners.click(R.id.mShareUrl)
        assertEquals(MaterialShareActivity::class.java.name, nextScreen())
        partners.click(R.id.mShareMaterial)
        assertEquals(MaterialActivity::class.java.name, nextScreen())
        partners.click(R.id.mShareCopywriting)
        assertEquals(ShareCopywritingActivity::class.java.name, nextScreen())
    }

    // PT2
    @Test
    fun aPartnerIsFoundByTheirPhone() {
        signIn()
        val search = launch(HbSearchActivity::class.java)
        search.click(R.id.ivSearch)
        assertEquals("请输入您要查询的完整手机号", lastToast())
        search.type(R.id.mCedSearch, "13300000001")
        search.click(R.id.ivSearch)
        val names = all(search.view(R.id.mRV), R.id.mName).map { (it as TextView).text.toString() }
        assertEquals(listOf("张三的店"), names)
        click(all(search.view(R.id.mRV), R.id.mLLTrade).first())
        val detail = nextStarted()!!
        assertEquals(DirectDetailActivity::class.java.name, detail.component!!.className)
        val partner = detail.getBundleExtra("extra_key")!!.getSerializable("DIRECT_DATA") as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        assertEquals("13300000001", partner.mobile)
        search.click(R.id.mIvBack)
        assertTrue(search.isFinishing)
    }
}
