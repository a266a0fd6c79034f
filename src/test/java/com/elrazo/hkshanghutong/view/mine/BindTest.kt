/*
 * Tests binding withdrawal targets from the Mine area and changing an electronic account's card.
 * Alipay and the electronic account are bound by starting a withdrawal as M3, whose targets are
 * not bound, which makes the withdrawal screen start the bind form. The card change is reached
 * through M7's withdrawal accounts. Each flow checks the form's toasts in the order its checks run
 * and fetches the SMS code the test server issued with server.smsCode. It finally reads the saved
 * entry back from the server's settleCards records through entry.
 */
package com.elrazo.hkshanghutong.view.mine

import android.os.Bundle
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.branch.BankBranchActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.zfb.BindZfbActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.DrawActivity
import com.elrazo.hkshanghutong.view.mine.activity.drawAccount.DrawAccountActivity
import com.elrazo.hkshanghutong.view.mine.activity.xbind.electronic.BindElectronicActivity
import com.elrazo.hkshanghutong.view.mine.activity.xbind.modify.XModifyCardActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** MI10 binding Alipay, MI11 binding the electronic account, MI12 changing the electronic account's card. */
class BindTest : MineTest() {

    /** The withdrawal screen of M3, whose Alipay and electronic account are not bound yet, with [type] chosen. */
    private fun drawWith(type: String): DrawActivity {
        // This is the same path the withdrawal tests take: Mine, the income row, then the withdraw
        // button.
        openMine(M3).row("我的收益")
        follow(IncomeActivity::class.java).tap(R.id.mDraw)
        val draw = follow(DrawActivity::class.java)
        // Choosing the type and confirming an amount of 20 is what makes the withdrawal screen
        // start the bind form, which the callers follow.
        tap(draw.rowOf(type))
        draw.type(R.id.mAmount, "20")
        draw.tap(R.id.mConfirm)
        return draw
    }

    /**
     * This returns the most recently added settleCards entry of the given type; in these tests "3"
     * is the Alipay entry and "2" the electronic account. last throws if none matches, which fails
     * the test.
     */
    private fun entry(mobile: String, type: String): JsonObject =
        server.records(mobile)!!.getAsJsonArray("settleCards").map { it.asJsonObject }.last { it["type"].asString == type }

    // MI10
    @Test
    fun alipayIsBoundWithAnSmsCodeWhenTheWithdrawalAsksForIt() {
        drawWith("支付宝")
        val bind = follow(BindZfbActivity::class.java)
        bind.tap(R.id.mSend)
        // The name is checked before the account, so an empty form reports the name.
        assertEquals("姓名不能为空", lastToast())
        bind.type(R.id.mName, "张三")
        bind.type(R.id.mAccount, "zhangsan")
        bind.tap(R.id.mSend)
        // "zhangsan" has no @, so it is judged as an email and refused; "1391234" is judged as a
        // phone number and refused.
        assertEquals("请输入正确的邮箱账号", lastToast())
        bind.type(R.id.mAccount, "1391234")
        bind.tap(R.id.mSend)
        assertEquals("请输入正确的手机号", lastToast())
        bind.type(R.id.mAccount, "zhangsan@example.com")
        bind.tap(R.id.mSend)
        // A wrong code passes the form's own checks and is refused with the code-error toast.
        bind.type(R.id.mCode, "000000")
        bind.tap(R.id.mConfirm)
        assertEquals("验证码错误", lastToast())
        // server.smsCode returns the code issued by the send tap just before.
        bind.type(R.id.mCode, server.smsCode(M3)!!)
        bind.tap(R.id.mConfirm)
        // Confirming the success dialog is what finishes the bind form.
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        assertTrue(bind.isFinishing)
        // The bound account is saved with status "0".
        assertEquals("zhangsan@example.com", entry(M3, "3")["accountNo"].asString)
        assertEquals("0", entry(M3, "3")["status"].asString)
    }

    /** Bank, area and branch through their pickers. */
    private fun pickBank(form: android.app.Activity) {
        // The area picker is followed three times, and each level opens a new AddrAreaActivity.
        form.tap(R.id.mBankLL)
        tap(follow(BankActivity::class.java).rowOf("测试银行"))
        form.tap(R.id.mAreaLL)
        tap(follow(AddrAreaActivity::class.java).rowOf("广东省"))
        tap(follow(AddrAreaActivity::class.java).rowOf("深圳市"))
        tap(follow(AddrAreaActivity::class.java).rowOf("南山区"))
        form.tap(R.id.mSubbranchBankLL)
        // This branch is offered for the bank and city chosen just before.
        tap(follow(BankBranchActivity::class.java).rowOf("测试银行深圳南山支行"))
    }

    // MI11
    @Test
    fun theElectronicAccountIsBoundWithTheBanksCodeAndFivePhotos() {
        drawWith("电子账户")
        val bind = follow(BindElectronicActivity::class.java)
        // the holder's identity comes from the server's card detail
        assertShows(bind.texts(), "张三", "110101199001011234", "2010-01-01", "2030-01-01")
        bind.tap(R.id.mSend)
        assertEquals("银行卡号不能为空", lastToast())
        bind.type(R.id.mAccountNo, "6222020000007777")
        pickBank(bind)
        bind.type(R.id.mPhone, M3)
        bind.tap(R.id.mConfirm)
        assertEquals("验证码不能为空", lastToast())
        bind.type(R.id.mCode, "123456")
        bind.tap(R.id.mConfirm)
        // A code typed before any send tap is refused, so the send must come first.
        assertEquals("请先获取验证码", lastToast())
        // the bank sends its code to the reserved mobile and names the transaction
        bind.tap(R.id.mSend)
        bind.type(R.id.mCode, server.smsCode(M3)!!)
        bind.tap(R.id.mConfirm)
        // With a valid code the next check is the five photos, starting with the ID card front.
        assertEquals("请上传身份证正面照", lastToast())
        allowCamera()
        // Each photo goes through the sheet's top option and pickPicture, which uploads it.
        for (photo in listOf(R.id.mUploadFaceFront, R.id.mUploadFaceBack, R.id.mUploadFaceHand, R.id.mUploadBank, R.id.mUploadBankBg)) {
            bind.tap(photo)
            click(latestDialog()!!.findViewById(R.id.mTop))
            pickPicture(bind)
        }
        // Five photos in the loop give five entries in M3's uploads.
        assertEquals(5, server.records(M3)!!.getAsJsonArray("uploads").size())
        bind.tap(R.id.mConfirm)
        assertTrue(bind.isFinishing)
        // The electronic account entry is the last one of type "2", saved with status "0" and the
        // typed number.
        val account = entry(M3, "2")
        assertEquals("0", account["status"].asString)
        assertEquals("6222020000007777", account["accountNo"].asString.replace(" ", ""))
    }

    // MI12
    @Test
    fun theElectronicAccountsCardIsChangedWithTheBanksCode() {
        // M7 already has an electronic account, so it is reached from the withdrawal accounts list
        // rather than through a withdrawal.
        val sp = openAgentMine(M7)
        tap(sp.view(R.id.mCashAccount))
        val accounts = follow(DrawAccountActivity::class.java)
        tap(accounts.rowOf("测试电子银行").findViewById(R.id.mElectronicReplace))
        click(latestDialog()!!.findViewById(R.id.mTop))
        val modify = follow(XModifyCardActivity::class.java)
        // The form shows the holder's name and ID number masked, and the date unformatted.
        assertShows(modify.texts(), "*三", "110***********1234", "20100101")
        modify.tap(R.id.mConfirm)
        assertEquals("请输入银行卡号", lastToast())
        modify.type(R.id.mAccountNo, "6230580000001111")
        pickBank(modify)
        modify.type(R.id.mPhone, M7)
        modify.tap(R.id.mConfirm)
        assertEquals("验证码不能为空", lastToast())
        modify.tap(R.id.mSend)
        modify.type(R.id.mCode, server.smsCode(M7)!!)
        modify.tap(R.id.mConfirm)
        // A successful change opens a web page, and the newest type "2" entry then holds the new
        // number.
        follow(WebViewActivity::class.java)
        assertEquals("6230580000001111", entry(M7, "2")["accountNo"].asString.replace(" ", ""))
    }
}
