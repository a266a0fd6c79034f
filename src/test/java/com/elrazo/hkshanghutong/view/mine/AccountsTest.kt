package com.elrazo.hkshanghutong.view.mine

import android.os.Bundle
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.branch.BankBranchActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard.ChangeCardActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.modify.ModifyCardActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.result.BindYhcResultActivity
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.BusinessInforActivity
import com.elrazo.hkshanghutong.view.mine.activity.drawAccount.DrawAccountActivity
import com.elrazo.hkshanghutong.view.mine.activity.xbind.modify.XModifyCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** MI9 withdrawal accounts, MI13 the settlement card change (a personal card's photo stops at the recognition refusal, a corporate one goes through; MI25 bank, branch and area pickers), MI14 the withdrawal card change. */
class AccountsTest : MineTest() {

    private fun accounts(mobile: String): DrawAccountActivity {
        val sp = openAgentMine(mobile)
        tap(sp.view(R.id.mCashAccount))
        return follow(DrawAccountActivity::class.java)
    }

    // MI9
    @Test
    fun theWithdrawalAccountsListTheBoundCardsAndOfferTheirChanges() {
        val accounts = accounts(M4)
        assertShows(accounts.texts(), "测试银行", "测试电子银行")
        // the bank card's change opens the card change screen
        tap(accounts.rowOf("测试银行").findViewById(R.id.mReplace))
        follow(ModifyCardActivity::class.java)
        // the electronic account offers a card change or a phone change
        tap(accounts.rowOf("测试电子银行").findViewById(R.id.mElectronicReplace))
        val choice = latestDialog()!!
        click(choice.findViewById(R.id.mTop))
        follow(XModifyCardActivity::class.java)
        tap(accounts.rowOf("测试电子银行").findViewById(R.id.mElectronicReplace))
        click(latestDialog()!!.findViewById(R.id.mCenter))
        val web = follow(WebViewActivity::class.java)
        assertEquals(server.baseUrl().replace("/app-api/", "/h5/change-phone.html"), web.intent.extras().getString("web_url"))
    }

    /** Picks bank, area and branch through the pickers the card forms open. */
    private fun pickBankAreaBranch(form: android.app.Activity) {
        form.tap(R.id.mBankLL)
        val banks = follow(BankActivity::class.java)
        assertShows(banks.texts(), "测试银行", "示例商业银行")
        banks.type(R.id.mSearch, "示例")
        assertTrue(!banks.texts().contains("测试银行"))
        tap(banks.rowOf("示例商业银行"))
        assertTrue(banks.isFinishing)
        assertShows(form.texts(), "示例商业银行")
        form.tap(R.id.mAreaLL)
        tap(follow(AddrAreaActivity::class.java).rowOf("广东省"))
        tap(follow(AddrAreaActivity::class.java).rowOf("深圳市"))
        tap(follow(AddrAreaActivity::class.java).rowOf("南山区"))
        // the branches of the chosen bank in the chosen city
        form.tap(R.id.mSubbranchBankLL)
        val branches = follow(BankBranchActivity::class.java)
        assertTrue(!branches.texts().contains("测试银行"))
        tap(branches.rowOf("示例商业银行深圳分行"))
        assertShows(form.texts(), "示例商业银行深圳分行")
    }

    // MI13, MI25
    @Test
    fun theSettlementCardIsChangedWithAPhotoAndThePickers() {
        // an enterprise merchant settling to a personal card may also choose a corporate account
        server.records(M2)!!.getAsJsonObject("merchant").addProperty("merType", "3")
        fun uploads() = server.records(M2)!!.getAsJsonArray("uploads")?.size() ?: 0
        val before = uploads()
        openMain(M2)
        val infor = launch(BusinessInforActivity::class.java)
        infor.tap(R.id.mChange)
        val change = follow(ChangeCardActivity::class.java)
        latestDialog()?.dismiss()
        change.tap(R.id.mConfirm)
        assertEquals("请上传银行卡号面照片", lastToast())
        // a personal card's photo goes to the server's recognition first, which reads no number here: the photo is uploaded, the number left to type
        allowCamera()
        change.tap(R.id.mFrontOfBankCardLayout)
        click(latestDialog()!!.findViewById(R.id.mTop))
        pickPicture(change)
        assertEquals(before + 1, uploads())
        assertEquals("", change.text(R.id.mAccountNo))
        // the corporate account's certificate photo is uploaded as it is
        (change.view(R.id.mTabLayout) as XTabLayout).getTabAt(1)!!.select()
        change.tap(R.id.mFrontOfBankCardLayout)
        click(latestDialog()!!.findViewById(R.id.mTop))
        pickPicture(change)
        assertEquals(before + 2, uploads())
        change.tap(R.id.mConfirm)
        assertEquals("请输入对公账号", lastToast())
        change.type(R.id.mAccountNo, "6222020000005678")
        pickBankAreaBranch(change)
        change.tap(R.id.mConfirm)
        assertEquals("请输入开户名称", lastToast())
        change.type(R.id.mAccountName, "张三的小店")
        change.tap(R.id.mConfirm)
        follow(BindYhcResultActivity::class.java)
        val merchant = server.records(M2)!!.getAsJsonObject("merchant")
        assertEquals("6222020000005678", merchant["accountNo"].asString.replace(" ", ""))
        assertEquals("B00201", merchant["subCode"].asString)
        assertShows(launch(BusinessInforActivity::class.java).texts(), "示例商业银行 (5678)", "对公")
    }

    // MI14
    @Test
    fun theWithdrawalCardIsChangedAfterItsChecks() {
        val accounts = accounts(M5)
        tap(accounts.rowOf("测试银行").findViewById(R.id.mReplace))
        val modify = follow(ModifyCardActivity::class.java)
        // the server's card detail fills the form
        assertShows(modify.texts(), "张三", "110***********1234")
        modify.tap(R.id.mSubbranchBankLL)
        assertEquals("请选择开户银行", lastToast())
        modify.type(R.id.mAccountNo, "6222020000004321")
        pickBankAreaBranch(modify)
        modify.tap(R.id.mConfirm)
        assertEquals("请输入正确的手机号", lastToast())
        modify.type(R.id.mPhone, M5)
        modify.tap(R.id.mConfirm)
        assertEquals("验证码不能为空", lastToast())
        modify.tap(R.id.mSend)
        modify.type(R.id.mCode, "000000")
        modify.tap(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        modify.type(R.id.mCode, server.smsCode(M5)!!)
        modify.tap(R.id.mConfirm)
        assertEquals("6222020000004321", server.records(M5)!!.getAsJsonObject("merchant")["accountNo"].asString.replace(" ", ""))
    }
}
