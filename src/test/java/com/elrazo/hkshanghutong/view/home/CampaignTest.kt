/*
 * Follows the campaign query into a campaign's detail, its ranking and its goods, then opens the
 * two kinds of campaign detail directly to reach their progress and reward screens. Each step taps
 * a view and casts follow() to the screen it expects, so a different screen fails the cast. All
 * three tests sign in as the demo account, and its server data supplies the rows, serial numbers
 * and amounts checked.
 */
package com.elrazo.hkshanghutong.view.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse.ActivateItemInfo
import com.elrazo.hkshanghutong.view.home.activity.header.hdcx.HdcxActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdgz.dbhd.DbhdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdgz.kthd.KthdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd.DbjdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd.KtjdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spxq.SpxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.syxq.dbxq.DbxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.syxq.ktxq.KtxqActivity
import com.elrazo.hkshanghutong.view.home.activity.merchandise.MerchandiseActivity
import com.elrazo.hkshanghutong.view.home.activity.ranking.RankingActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.flunk.FlunkFragment
import com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.pass.PassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** HM19 a device-activation campaign, HM23 campaign query (U), HM24 a target campaign (U). */
class CampaignTest : ScreenTest() {

    /**
     * This campaign is passed whole as a Serializable extra, under Hdcx_KTHD or Hdcx_DBHD, so the
     * last two tests open the detail screens without going through the query.
     */
    private val campaign = ActivateItemInfo("A1", "新人活动", "5", "开通即奖励", "C1", "示例通道", "G1", "电签机", "1", "1",
        "2024-01-01", "2099-12-31", "1", "示例活动", "")

    @Test
    fun aCampaignFoundInTheQueryShowsItsRankingAndGoods() {
        signInDemo()
        val query = launch(HdcxActivity::class.java, Bundle().apply { putString("HOME_TITLE", "活动查询") })
        val list = query.findViewById<RecyclerView>(R.id.mRV)
        // The demo account's query lists two campaigns; row 0 opens the KthdActivity detail.
        assertEquals(2, rows(list))
        tapRow(list, 0)
        val detail = follow() as KthdActivity
        val texts = detail.texts()
        // The detail must show the campaign's name and its start and end dates joined by a tilde.
        assertTrue(texts, texts.contains("新人活动") && texts.contains("2024-01-01~2099-12-31"))
        // a ranking campaign (type 5) shows its ranking
        detail.click(R.id.mRanking)
        val ranking = follow() as RankingActivity
        assertTrue(ranking.texts(), ranking.texts().contains("¥12000"))
        pause(detail)
        detail.click(R.id.mBuy)
        val goods = follow() as MerchandiseActivity
        tapRow(goods.findViewById(R.id.mRV), 0)
        // The goods row's screen is asked for but never launched; its intent must carry the
        // campaign's product code G1 under Goods_PRODUCT_CODE.
        val (spxq, extras) = nextWithExtras()
        assertEquals(SpxqActivity::class.java.name, spxq)
        assertEquals("G1", extras!!.getString("Goods_PRODUCT_CODE"))
    }

    @Test
    fun theProgressListsOpenedAndUnopenedDevicesAndTheRewardsPerOffice() {
        signInDemo()
        val detail = launch(KthdActivity::class.java, Bundle().apply { putSerializable("Hdcx_KTHD", campaign) })
        detail.click(R.id.mActiveProgress)
        val progress = follow() as KtjdActivity
        // The progress pager holds the PassFragment list of opened devices first. The test then
        // moves the pager to page 1 and idles, so the FlunkFragment list of unopened devices can
        // be read.
        val pass = progress.fragmentView<PassFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertTrue(texts(row(pass, 0)).contains("SN0001"))
        progress.findViewById<ViewPager>(R.id.mVP).currentItem = 1
        idle()
        val flunk = progress.fragmentView<FlunkFragment>().findViewById<RecyclerView>(R.id.mRV)
        assertTrue(texts(row(flunk, 0)).contains("SN0002"))
        progress.click(R.id.mHeader)
        // The header leads to the per-office rewards: two rows, the second naming device SN0003.
        val offices = follow() as KtxqActivity
        val list = offices.findViewById<RecyclerView>(R.id.mRV)
        assertEquals(2, rows(list))
        assertTrue(texts(row(list, 1)).contains("SN0003"))
    }

    @Test
    fun aTargetCampaignLeadsToItsProgressAndRewards() {
        signInDemo()
        val detail = launch(DbhdActivity::class.java, Bundle().apply { putSerializable("Hdcx_DBHD", campaign) })
        assertTrue(detail.texts().contains("新人活动"))
        detail.click(R.id.mAward)
        val progress = follow() as DbjdActivity
        progress.click(R.id.mHeader)
        val rewards = follow() as DbxqActivity
        // The target campaign's reward screen must list two rows for the demo account.
        assertEquals(2, rows(rewards.findViewById(R.id.mRV)))
    }
}
