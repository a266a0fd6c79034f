/*
 * Onboards a micro merchant through three screens: merchant details, then product and rate, then
 * settlement account. The industry picker (IndustryActivity to IndustrySecondActivity) and the
 * rate picker are checked on the way. Confirm is tapped before each field is filled, so the toasts
 * show the order in which fields are checked. The result is checked in the test server's single
 * "microMerchants" record. A second test shows that a draft left by back survives the next launch
 * but is cleared once ReportActivity opens again.
 */
package com.elrazo.hkshanghutong.view.report

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.person.account.AccountActivity
import com.elrazo.hkshanghutong.view.report.activity.person.basic.BasiceActivity
import com.elrazo.hkshanghutong.view.report.activity.person.product.ProductActivity
import com.elrazo.hkshanghutong.view.report.activity.rate.RateActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** RP1 onboarding a micro merchant in three steps, with RP4 the industry and RP5 the rate pickers on the way. */
class MicroMerchantReportTest : MerAppTest() {

    // RP1, RP4, RP5
    @Test
    fun aMicroMerchantInThreeSteps() {
        signIn()
        grantPermissions()
        val report = launch(ReportActivity::class.java)
        // The report page lists the enterprise entry too, while row 0 taken below is the micro
        // merchant one.
        assertTrue(report.texts().contains("企业商户入网"))
        tap(rowOf(report.view(R.id.mRV) as RecyclerView, 0))
        // step 1: the merchant; each missing field is named before anything is sent
        val basic = open(BasiceActivity::class.java)
        basic.tap(R.id.mConfirm)
        assertEquals("请输入商户姓名", lastToast())
        basic.type(R.id.mName, "张三")
        basic.type(R.id.mPhone, "13312345678")
        // Seventeen characters, one short of an ID number, so the confirm below is refused with
        // the ID toast.
        basic.type(R.id.mIdentity, "11010119900307123")
        basic.tap(R.id.mConfirm)
        assertEquals("请输入正确的身份证号!", lastToast())
        basic.type(R.id.mIdentity, ID_NO)
        basic.tap(R.id.mStartTime)
        // The start date dialog is confirmed as offered, and the end is set to 长期.
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        basic.pickFromDialog(R.id.mEndTime, "长期")
        basic.tap(R.id.mConfirm)
        assertEquals("请选择营业范围", lastToast())
        basic.tap(R.id.mBusinessScopeLL)
        clickText(open(IndustryActivity::class.java).view(R.id.mRV), "餐饮")
        // the kinds of that industry only
        val kinds = open(IndustrySecondActivity::class.java)
        // The second level lists only the kinds of the chosen 餐饮, so 便利店 from another industry is
        // absent.
        assertTrue(kinds.texts().contains("快餐店") && !kinds.texts().contains("便利店"))
        clickText(kinds.view(R.id.mRV), "餐馆")
        basic.tap(R.id.mBusinessAddressLL)
        pickArea()
        basic.type(R.id.mAddress, "南山区示例路8号")
        assertTrue(basic.texts().contains("餐馆"))
        // The picked area is written into the form as one string with no separators.
        assertTrue(basic.texts().contains("广东省深圳市南山区"))
        basic.tap(R.id.mConfirm)
        // step 2: terminal, profit, settlement, deposit policy and rate
        val product = open(ProductActivity::class.java)
        product.tap(R.id.mConfirm)
        assertEquals("请选择终端类型", lastToast())
        product.pickFromDialog(R.id.mProductType, "传统POS")
        product.type(R.id.mTerminalNum, "SN100004")
        product.pickFromDialog(R.id.mProfitType, "标准分润")
        product.pickFromDialog(R.id.mSettlementMode, "T1")
        product.pickFromDialog(R.id.mPolicySigns, "P01 无押金政策")
        product.tap(R.id.mConfirm)
        // Terminal, profit, settlement and policy pass, but the rate is still missing.
        assertEquals("请选择终端费率", lastToast())
        product.tap(R.id.mProductRateLl)
        // the rates of the chosen terminal type, profit type and settlement (T1), not D1's
        val rates = open(RateActivity::class.java)
        // Only T1 rates are listed, so 0.60% shows and the D1 figure 0.63% does not.
        assertTrue(rates.texts().contains("0.60%") && !rates.texts().contains("0.63%"))
        // the debit card's rate shows as the debit rate, the credit card's as the credit rate
        val rate = rowOf(rates.view(R.id.mRV) as RecyclerView, 0)
        assertEquals("0.60%,封顶20元", rate.findViewById<TextView>(R.id.mDebit).text.toString())
        // The debit rate carries its cap ("封顶20元"), the credit rate does not.
        assertEquals("0.60%", rate.findViewById<TextView>(R.id.mCredit).text.toString())
        tap(rowOf(rates.view(R.id.mRV) as RecyclerView, 0))
        // Tapping the row closes the picker and writes the debit text into the product screen.
        assertTrue(product.texts().contains("0.60%,封顶20元"))
        product.tap(R.id.mConfirm)
        // step 3: the settlement account with the ID photos
        val account = open(AccountActivity::class.java)
        account.tap(R.id.mConfirm)
        assertEquals("请先上传身份证正面照", lastToast())
        val uploaded = held("uploads").size
        listOf(R.id.mUploadFaceFront, R.id.mUploadFaceBack, R.id.mUploadBank).forEachIndexed { i, photo ->
            account.pickFromDialog(photo, "相册")
            account.pickPhoto()
            // Each upload must land before the next pick. The wait counts from the total held
            // before the loop, so with 2 held already the third photo waits for 5.
            waitUntil("photo ${i + 1} uploaded") { held("uploads").size == uploaded + i + 1 }
        }
        account.type(R.id.mName, "张三")
        account.type(R.id.mCard, CARD_NO)
        account.tap(R.id.mOpen)
        clickText(open(BankActivity::class.java).view(R.id.mRV), "测试银行")
        account.tap(R.id.mAddress)
        pickArea()
        account.type(R.id.mPhone, "1331234567")
        account.tap(R.id.mConfirm)
        // A ten-digit phone is refused before submission.
        assertEquals("请输入正确的手机号", lastToast())
        account.type(R.id.mPhone, "13312345678")
        account.tap(R.id.mConfirm)
        val result = open(MerchantInNetResultActivity::class.java)
        assertTrue(result.texts().contains("提交成功"))
        // single() requires exactly one micro merchant submission. mcc "5812" comes from the 餐馆
        // pick.
        val sent = held("microMerchants").single()
        mapOf("mercName" to "张三", "idCardNum" to ID_NO, "terminalNo" to "SN100004", "rateCode" to "R01", "accNum" to CARD_NO, "bankName" to "测试银行", "mcc" to "5812")
            .forEach { (k, v) -> assertEquals(k, v, sent[k]?.asString) }
        // Submitting closes the account screen as well as opening the result screen.
        assertTrue(account.isFinishing)
    }

    // RP1
    @Test
    fun aStepLeftHalfDoneIsKeptUntilTheNextReportStarts() {
        signIn()
        val basic = launch(BasiceActivity::class.java)
        basic.type(R.id.mName, "张三")
        basic.type(R.id.mPhone, "13312345678")
        basic.onBackPressed()
        // Back saves the half-filled step and then finishes; the wait covers that gap.
        waitUntil("the draft saved") { basic.isFinishing }
        val again = launch(BasiceActivity::class.java)
        assertEquals("张三", (again.view(R.id.mName) as android.widget.TextView).text.toString())
        assertEquals("13312345678", (again.view(R.id.mPhone) as android.widget.TextView).text.toString())
        // opening the report page again starts afresh
        launch(ReportActivity::class.java)
        assertEquals("", (launch(BasiceActivity::class.java).view(R.id.mName) as android.widget.TextView).text.toString())
    }
}
