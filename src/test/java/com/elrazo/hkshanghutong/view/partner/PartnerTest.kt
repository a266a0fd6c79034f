/*
 * Drives the partner overview and partner search screens, asserting the text they show and the
 * screen or extras each tap starts. The first test reads the two labels and counts, then taps
 * every tile and checks the Intent it queues. The second test walks from the Mine page to the
 * search screen and searches with an empty field, a known phone number, an unknown one and the
 * known one again. A search must replace the list each time, not append to it.
 */
package com.elrazo.hkshanghutong.view.partner

import android.widget.TextView
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.view.home.activity.header.directdetail.DirectDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbgl.HbglActivity
import com.elrazo.hkshanghutong.view.mine.MineTest
import com.elrazo.hkshanghutong.view.partner.activity.search.HbSearchActivity
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.PartnerActivity
import com.elrazo.hkshanghutong.view.share.copywriting.ShareCopywritingActivity
import com.elrazo.hkshanghutong.view.share.material.MaterialActivity
import com.elrazo.hkshanghutong.view.share.share.MaterialShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** The partner overview (counts and the ways to invite) and the partner search. */
class PartnerTest : MineTest() {

    // PT1
    @Test
    fun theOverviewCountsDirectAndTeamPartnersAndLeadsOn() {
        signIn()
        val partners = launch(PartnerActivity::class.java)
        assertEquals("直属伙伴", (partners.view(R.id.mMineTV) as TextView).text)
        assertEquals("团队伙伴", (partners.view(R.id.mTeamTV) as TextView).text)
        // Counts are compared as the displayed strings: the signed-in account must show 2 direct
        // and 1 team partner.
        assertEquals("2", (partners.view(R.id.mMinePartnerNum) as TextView).text)
        assertEquals("1", (partners.view(R.id.mTeamPartnerNum) as TextView).text)
        partners.click(R.id.mTeamPartner)
        // The !! turns "the tap started nothing" into a test failure.
        val team = nextStarted()!!
        assertEquals(HbglActivity::class.java.name, team.component!!.className)
        // Team and direct taps open the same kind of screen, told apart only by "TEAM" or "MINE"
        // under this key inside the "extra_key" bundle.
        assertEquals("TEAM", team.getBundleExtra("extra_key")!!.getString("COMMON_STATISTICAL_FRAGMENT_PARTNER"))
        partners.click(R.id.mMinePartner)
        // Only the extra is checked here; the target class was already checked for the team tile.
        assertEquals("MINE", nextStarted()!!.getBundleExtra("extra_key")!!.getString("COMMON_STATISTICAL_FRAGMENT_PARTNER"))
        partners.click(R.id.mShareUrl)
        // nextScreen() yields just the started class name, so no extras are checked for the three
        // share tiles.
        assertEquals(MaterialShareActivity::class.java.name, nextScreen())
        partners.click(R.id.mShareMaterial)
        assertEquals(MaterialActivity::class.java.name, nextScreen())
        partners.click(R.id.mShareCopywriting)
        assertEquals(ShareCopywritingActivity::class.java.name, nextScreen())
    }

    // PT2
    @Test
    fun aPartnerIsFoundByTheirPhone() {
        // 我的 › 我的伙伴 › 直属伙伴 › the title's search icon
        openMine(M1).row("我的伙伴")
        follow(PartnerActivity::class.java).tap(R.id.mMinePartner)
        // The search is reached through the action bar's right icon, which has no id of its own,
        // so the view is tapped directly.
        tap((follow(HbglActivity::class.java).view(R.id.mABC) as ActionBarCommon).rightIconView)
        val search = follow(HbSearchActivity::class.java)
        // With the field empty, a tap must only raise the toast and send no search.
        search.click(R.id.ivSearch)
        assertEquals("请输入您要查询的完整手机号", lastToast())
        search.type(R.id.mCedSearch, "13300000001")
        search.click(R.id.ivSearch)
        // Collects the mName text of every list row, so exactly one matching row is expected.
        val names = all(search.view(R.id.mRV), R.id.mName).map { (it as TextView).text.toString() }
        assertEquals(listOf("张三的店"), names)
        click(all(search.view(R.id.mRV), R.id.mLLTrade).first())
        val detail = nextStarted()!!
        assertEquals(DirectDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the whole partner as a Serializable under "DIRECT_DATA". The
        // cast fails if another type is passed.
        val partner = detail.getBundleExtra("extra_key")!!.getSerializable("DIRECT_DATA") as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        assertEquals("13300000001", partner.mobile)
        // a number that is nobody's partner empties the list and shows the empty state
        search.type(R.id.mCedSearch, "13911112222")
        search.click(R.id.ivSearch)
        // Reads the adapter's data rather than the visible rows, so rows left over from the
        // previous search would fail this.
        assertEquals(0, ((search.view(R.id.mRV) as IRecyclerView).iAdapter as BaseQuickAdapter<*, *>).data.size)
        assertFalse(search.texts().contains("张三的店"))
        assertShows(search.texts(), "暂无数据")
        // and the next search that finds one lists it again
        search.type(R.id.mCedSearch, "13300000001")
        search.click(R.id.ivSearch)
        // The list refills after the empty state, proving the miss did not leave the list stuck
        // empty.
        assertEquals(listOf("张三的店"), all(search.view(R.id.mRV), R.id.mName).map { (it as TextView).text.toString() })
        search.click(R.id.mIvBack)
        // Back only finishes the search screen. No new screen is checked.
        assertTrue(search.isFinishing)
    }
}
