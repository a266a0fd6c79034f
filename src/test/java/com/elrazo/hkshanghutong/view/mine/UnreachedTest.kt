/*
 * Launches screens that no navigation reaches, handing each one by hand the extras its sibling
 * would pass, then checks validation toasts, shown texts and server records. hostOf attaches a
 * fragment to a bare FragmentActivity and idles so its loads complete; accountInfo uses that to
 * let Mine2Fragment fetch the account and reads the result from its private field, so the
 * withdrawal screen gets the same object the old tab would pass.
 */
package com.elrazo.hkshanghutong.view.mine

import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.view.mine.activity.bind.yhc.BindYhcActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.zfb.BindZfbActivity
import com.elrazo.hkshanghutong.view.mine.activity.cash.CashActivity
import com.elrazo.hkshanghutong.view.mine.activity.cashAccount.CashAccountActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.DrawActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.apply.DrawApplyActivity
import com.elrazo.hkshanghutong.view.mine.activity.html.LocalHtmlActivity
import com.elrazo.hkshanghutong.view.mine.activity.integral.IntegralActivity
import com.elrazo.hkshanghutong.view.mine.activity.personInfo.PersonInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.revenue.RevenueActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.businessCooperation.BusinessCooperationActivity
import com.elrazo.hkshanghutong.view.mine.activity.userverify.UserVerifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.verify.VerifyActivity
import com.elrazo.hkshanghutong.view.mine.fragment.mine2.Mine2Fragment
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Screens nothing in the app opens (launched as their siblings would open them): MI27 points detail,
 * MI28 the old withdrawal with SMS verification, MI29 the old withdrawal-account page, MI30 the old bank-card binding,
 * MI31 personal info, MI32 revenue detail, MI33 the business-cooperation form, MI34 a local HTML page,
 * MI35 the old personal tab and its verify stub.
 */
class UnreachedTest : MineTest() {

    /** The account info the Mine screens hand to the withdrawal screens. */
    private fun accountInfo(mobile: String): OfficeAccountResponse.OfficeAccountInfo {
        // Mine2Fragment loads the account itself; hostOf's idle has let the reply arrive before
        // the field is read.
        val host = hostOf(Mine2Fragment())
        // getDeclaredField looks only at the fragment's own class, and a null field fails the
        // cast, stopping the test there.
        return host.javaClass.getDeclaredField("mAccountInfo").apply { isAccessible = true }.get(host) as OfficeAccountResponse.OfficeAccountInfo
    }

    /**
     * Generic so the caller gets its own fragment type back.
     */
    private fun <F : Fragment> hostOf(f: F): F {
        // setup drives the activity to resumed, so a fragment can be added and its view created at
        // once.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously into the content view instead of on a later
        // frame.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        // Runs the queued main-looper work, such as the fragment's server requests.
        idle()
        return f
    }

    // MI35
    @Test
    fun theOldPersonalTabShowsTheAccountAndOpensTheWithdrawal() {
        openMain(M1)
        val tab = hostOf(Mine2Fragment())
        // Balances are masked until the eye icon is tapped.
        assertShows(texts(tab.view!!), "我的测试一", "******")
        tap(tab.view!!.findViewById(R.id.mIV))
        assertShows(texts(tab.view!!), "500.00", "800.00")
        tap(tab.view!!.findViewById(R.id.mCashOut))
        val draw = nextStarted()!!
        assertEquals(DrawActivity::class.java.name, draw.component!!.className)
        // DrawActivity gets the whole OfficeAccountInfo as a Serializable under Mine_USER_AMOUNT,
        // with useAmount 300.00.
        assertEquals("300.00", (draw.extras().getSerializable("Mine_USER_AMOUNT") as OfficeAccountResponse.OfficeAccountInfo).useAmount)
        // its verify stub only shows its form
        assertShows(launch(UserVerifyActivity::class.java).texts(), "下一步")
    }

    // MI28
    @Test
    fun theOldWithdrawalChecksTheAmountAndIsKept() {
        openMain(M9)
        val info = accountInfo(M9)
        // Passed exactly as the Mine screens would hand it over.
        val cash = launch(CashActivity::class.java, Bundle().apply { putSerializable("Mine_USER_AMOUNT", info) })
        // Over the available amount is checked before the minimum: 300.01 fails first, then 5
        // fails on the minimum.
        cash.type(R.id.mAmount, "300.01")
        cash.tap(R.id.mConfirm)
        assertEquals("提现金额超出当前的可用金额！", lastToast())
        cash.type(R.id.mAmount, "5")
        cash.tap(R.id.mConfirm)
        assertEquals("提现金额不能小于单笔最低提现金额！", lastToast())
        cash.type(R.id.mAmount, "50")
        // Chooses Alipay as the destination before confirming.
        cash.tap(R.id.mZFB)
        cash.tap(R.id.mConfirm)
        val tip = latestDialog()!!
        assertShows(texts(tip.window!!.decorView), "已完成提现,等待审核中")
        click(tip.findViewById(R.id.mConfirm))
        assertTrue(cash.isFinishing)
        // The server keeps the amount as typed, "50", with no added decimals.
        assertEquals("50", server.records(M9)!!.getAsJsonArray("withdrawals")[0].asJsonObject["money"].asString)
    }

    // MI28
    @Test
    fun theOldVerifiedWithdrawalNeedsTheSmsCode() {
        openMain(M10)
        val verify = launch(VerifyActivity::class.java, Bundle().apply {
            // Trade type and amount replace what CashActivity would pass on.
            putString("Cash_TRADE_TYPE", "1")
            putString("Cash_TRADE_AMOUNT", "60")
        })
        // Sending first makes the server hold a code for M10.
        verify.tap(R.id.mSend)
        verify.type(R.id.mCode, "000000")
        verify.tap(R.id.mConfirm)
        // A wrong code is reported in a dialog, not a toast.
        assertShows(texts(latestDialog()!!.window!!.decorView), "验证码错误")
        // The right code is read back from the server.
        verify.type(R.id.mCode, server.smsCode(M10)!!)
        verify.tap(R.id.mConfirm)
        // A verified code moves on to DrawApplyActivity, and the withdrawal holds the 60 passed in
        // the extras.
        follow(DrawApplyActivity::class.java)
        assertEquals("60", server.records(M10)!!.getAsJsonArray("withdrawals")[0].asJsonObject["money"].asString)
    }

    // MI29
    @Test
    fun theOldAccountPageShowsTheCardAndOpensAlipay() {
        openMain(M1)
        // The service phone is normally handed over by the caller.
        val page = launch(CashAccountActivity::class.java, Bundle().apply { putString("MINE_SERVICE_PHONE", "4001234567") })
        // The bound card is shown masked.
        assertShows(page.texts(), "6222********1234")
        page.tap(R.id.mZFB)
        follow(BindZfbActivity::class.java)
    }

    // MI30
    @Test
    fun theOldBankCardBindingChecksItsFields() {
        openMain(M1)
        val bind = launch(BindYhcActivity::class.java, Bundle().apply { putString("CASH_COME_SOURCE", "CASH") })
        // Checks run in order: name, then ID number format, then the ID start date.
        bind.tap(R.id.mConfirm)
        assertEquals("姓名不能为空", lastToast())
        bind.type(R.id.mName, "张三")
        // Sixteen digits fail the format check.
        bind.type(R.id.mID, "1101051949123100")
        bind.tap(R.id.mConfirm)
        assertEquals("请输入正确的身份证号", lastToast())
        // Eighteen characters ending in X pass the format check, so the next missing field, the
        // start date, is reported.
        bind.type(R.id.mID, "11010519491231002X")
        bind.tap(R.id.mConfirm)
        assertEquals("身份证的起始日期不能为空", lastToast())
    }

    // MI31, MI32, MI27
    @Test
    fun personalInfoRevenueAndPointsShowTheServersRecords() {
        openMain(M1)
        // (the page never asks for the address list, so only the profile and the address entry show)
        val person = launch(PersonInfoActivity::class.java)
        // The profile shows the unmasked phone.
        assertShows(person.texts(), "13312340001")
        person.tap(R.id.mAddressIV)
        // nextScreen gives the started class name; only its suffix is checked.
        assertTrue(nextScreen()!!.endsWith("AddressActivity"))
        val revenue = launch(RevenueActivity::class.java)
        // the total of all the account's earnings: 78.00 of shares and a reward of 50.00
        assertShows(revenue.texts(), "128.00")
        // the points page is a stub: it shows its empty state
        val points = launch(IntegralActivity::class.java)
        assertShows(points.texts(), "积分明细")
        // The empty state is set even though the page title shows.
        assertEquals(MultiStateView.ViewState.EMPTY, (points.view(R.id.mMSV) as MultiStateView).viewState)
    }

    // MI32
    @Test
    fun revenueListsOnlyTheChosenPeriod() {
        openMain(M1)
        val revenue = launch(RevenueActivity::class.java)
        // Opens the period chooser.
        revenue.tap(R.id.mTime)
        // the tag's own view (TagView) takes the tap
        tap(revenue.find("今日").parent as android.view.View)
        // the account's earnings are all of January 2024: none today
        assertEquals(MultiStateView.ViewState.EMPTY, (revenue.view(R.id.mMSV) as MultiStateView).viewState)
        // The total is recomputed for the period, so it falls to 0.00 along with the empty list.
        assertEquals("0.00", revenue.text(R.id.mTotalMoney))
    }

    // MI33, MI34
    @Test
    fun theBusinessCooperationFormIsKeptAndALocalPageIsShown() {
        openMain(M10)
        val form = launch(BusinessCooperationActivity::class.java)
        form.type(R.id.mName, "钱七")
        form.type(R.id.mPhone, "13912345678")
        form.type(R.id.et_content, "商务合作意向")
        form.tap(R.id.mConfirm)
        assertEquals("提交成功", lastToast())
        // Index 0 suffices because this form is M10's only offer; cltType "1" sets it apart from
        // the other forms.
        val offer = server.records(M10)!!.getAsJsonArray("offers")[0].asJsonObject
        assertEquals("1", offer["cltType"].asString)
        assertEquals("商务合作意向", offer["cltText"].asString)
        val html = launch(LocalHtmlActivity::class.java, Bundle().apply {
            // An asset URL is loaded into the web view unchanged, and the title extra is shown.
            putString("HTML_URL", "file:///android_asset/agreement.html")
            putString("HTML_TITLE", "协议")
        })
        assertShows(html.texts(), "协议")
        assertEquals("file:///android_asset/agreement.html", shadowOf(html.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
    }
}
