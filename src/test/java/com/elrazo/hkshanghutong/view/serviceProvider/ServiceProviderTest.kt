package com.elrazo.hkshanghutong.view.serviceProvider

import android.app.Activity
import android.widget.TextView
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.fragment.mine.MineFragment
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.Partner2Fragment
import com.elrazo.hkshanghutong.view.serviceProvider.fragment.main.SerProHomeFragment
import com.elrazo.hkshanghutong.widgets.MyFragmentTabHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** The service provider's shell: its home (office statistics by period) and its 'Mine' page. */
class ServiceProviderTest : AppTest() {

    /** The provider's shell as a provider login opens it, on [tab]. */
    private fun shell(tab: Int, mobile: String = DEMO_MOBILE): ServiceProviderMainActivity {
        signIn(mobile)
        SPUtils.setValue("LOGIN_TYPE", "1")
        val sp = launch(ServiceProviderMainActivity::class.java)
        (sp.view(R.id.tabhost) as MyFragmentTabHost).currentTab = tab
        idle()
        return sp
    }

    private fun next() = nextScreen()?.substringAfterLast('.')

    // SPV1
    @Test
    fun theHomeShowsTheStatisticsOfTheChosenPeriodAndLeadsOn() {
        val sp = shell(0, "13312340001")
        val tabs = sp.view(R.id.tabhost) as MyFragmentTabHost
        assertTrue(listOf("首页", "伙伴", "我的").all { texts(tabs).contains(it) })
        assertTrue(sp.supportFragmentManager.findFragmentByTag("首页") is SerProHomeFragment)
        val amounts = listOf(R.id.mAmountMine, R.id.mAmountDirectly, R.id.mAmountTeam, R.id.mTeamSePrTrVolume)
        // my earnings (its share and a reward), the team's trades, my direct partners' and those below me (server-data.json's merchant trades)
        assertEquals(listOf("128.00", "5254.00", "1500.00", "2000.00"), amounts.map { sp.text(it) })
        // 今日 is asked for under the server's code for today (2)
        (sp.view(R.id.mTabLayout) as XTabLayout).getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("0.00", "1054.00", "300.00", "800.00"), amounts.map { sp.text(it) })
        click(sp.findViewById<ActionBarCommon>(R.id.mABC).rightTextView)
        assertEquals("NoticeActivity", next())
        sp.click(R.id.mActivity)
        assertEquals("ExerciseListActivity", next())
        sp.click(R.id.mCommerceAcademy)
        assertEquals("CollegeActivity", next())
        tabs.currentTab = 1
        idle()
        assertTrue(sp.supportFragmentManager.findFragmentByTag("伙伴") is Partner2Fragment)
        // back asks for a second press before leaving
        sp.onBackPressed()
        assertEquals("再按一次退出程序", lastToast())
        assertFalse(sp.isFinishing)
    }

    // SPV2
    @Test
    fun minePaysOutTheLoadedAccountAndOpensItsRecords() {
        val sp = shell(2)
        assertTrue(sp.supportFragmentManager.findFragmentByTag("我的") is MineFragment)
        // the amounts stay hidden until the eye is tapped, and hide again on a second tap
        assertEquals("******", sp.text(R.id.mUseAmount))
        sp.click(R.id.mIV)
        assertEquals("0.00", sp.text(R.id.mUseAmount))
        assertEquals("0.00", sp.text(R.id.mTotalAmount))
        sp.click(R.id.mIV)
        assertEquals("******", sp.text(R.id.mTotalAmount))
        // the server gave no service phone: no call is offered
        sp.click(R.id.mCustomerService)
        assertEquals("请稍后尝试！", lastToast())
        sp.click(R.id.mCashOut)
        val draw = nextStarted()!!
        assertEquals("DrawActivity", draw.component!!.className.substringAfterLast('.'))
        assertNotNull(draw.getBundleExtra("extra_key")!!.getSerializable("Mine_USER_AMOUNT") as OfficeAccountResponse.OfficeAccountInfo)
        val rows = mapOf(R.id.mAddress to "AddressListActivity", R.id.mCashAccount to "DrawAccountActivity",
                R.id.mRevenueRecords to "RecordDetailActivity", R.id.mCashingRecords to "CashRecordsActivity",
                R.id.mIntegralDetail to "IntegralActivity", R.id.mSetting to "SettingActivity", R.id.mPersonInfo to "UserInfoActivity")
        for ((row, screen) in rows) {
            sp.click(row)
            assertEquals(screen, next())
        }
    }
}
