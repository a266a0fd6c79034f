/*
 * Onboards an enterprise merchant through the second entry of ReportActivity: basic data with
 * seven photos, then product and rate, then a corporate account. Each screen's confirm is tapped
 * too early first, and the toast naming the first missing item is checked. The two private helpers
 * do the repeated steps: photos uploads pictures one by one, and pickDates sets a period ending
 * 长期. The second test checks that a saved draft of the account step survives a restore followed by
 * another back press. The test server's held records ("uploads", "businessMerchants") are the
 * proof of what was sent.
 */
package com.elrazo.hkshanghutong.view.report

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.report.activity.business.account.AccountBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.basic.BasiceBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.product.ProductBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.rate.RateActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** RP2 onboarding an enterprise merchant: licence and legal person with seven photos, product, a corporate account. */
class BusinessMerchantReportTest : MerAppTest() {

    /**
     * Each photo is picked from the album and must reach the server before the next starts. The
     * wait compares against the count taken before the first one, so with 4 uploads already held,
     * the third id waits for 7. Uploads made earlier in the test don't upset the count.
     */
    private fun Activity.photos(vararg ids: Int) {
        val before = held("uploads").size
        ids.forEachIndexed { i, id ->
            pickFromDialog(id, "相册")
            pickPhoto()
            waitUntil("photo ${i + 1} uploaded") { held("uploads").size == before + i + 1 }
        }
    }

    /**
     * The start date is confirmed with whatever the date dialog offers. The end is set to 长期
     * through the dialog list.
     */
    private fun Activity.pickDates(start: Int, end: Int) {
        tap(start)
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        pickFromDialog(end, "长期")
    }

    // RP2
    @Test
    fun anEnterpriseMerchantWithACorporateAccount() {
        signIn()
        grantPermissions()
        val report = launch(ReportActivity::class.java)
        // Row 1 of the report list starts enterprise onboarding; row 0 is the micro merchant path.
        tap(rowOf(report.view(R.id.mRV) as RecyclerView, 1))
        val basic = open(BasiceBusinessActivity::class.java)
        basic.tap(R.id.mConfirm)
        assertEquals("请输入商户名称", lastToast())
        // the licence types are asked for the merchant's name first
        basic.tap(R.id.mLicenceType)
        // Tapping the licence type before naming the merchant gives the name toast instead of the
        // type list.
        assertEquals("请输入商户名称", lastToast())
        basic.type(R.id.mName, "示例餐饮有限公司")
        basic.pickFromDialog(R.id.mLicenceType, "企业")
        basic.type(R.id.mLicenceNum, "91440300MA5EXAMPLE")
        basic.pickDates(R.id.mLicenceStartTime, R.id.mLicenceEndTime)
        basic.tap(R.id.mBusinessScope)
        clickText(open(IndustryActivity::class.java).view(R.id.mRV), "餐饮")
        clickText(open(IndustrySecondActivity::class.java).view(R.id.mRV), "餐馆")
        basic.tap(R.id.mBusinessAddress)
        pickArea()
        basic.type(R.id.mAddress, "南山区示例路8号")
        basic.type(R.id.mLegalName, "张三")
        basic.type(R.id.mLegalPhone, "13312345678")
        basic.type(R.id.mLegalIdNum, ID_NO)
        basic.pickDates(R.id.mLegalStartTime, R.id.mLegalEndTime)
        basic.type(R.id.mConcatPerson, "李四")
        basic.type(R.id.mPhone, "13300000001")
        basic.tap(R.id.mConfirm)
        assertEquals("请先上传身份证正面照", lastToast())
        // Six of the seven photos pass the check for the ID front. Confirm then names the seventh,
        // the salesperson photo, and accepts the step once it is uploaded.
        basic.photos(R.id.mUploadFaceFront, R.id.mUploadFaceBack, R.id.mUploadLicencePic, R.id.mUploadHandLicencePic, R.id.mUploadPlace, R.id.mUploadDoorPic)
        basic.tap(R.id.mConfirm)
        assertEquals("请先上传业务员与店员、法人合照", lastToast())
        basic.photos(R.id.mUploadSales)
        basic.tap(R.id.mConfirm)
        val product = open(ProductBusinessActivity::class.java)
        product.tap(R.id.mConfirm)
        // The product step's first missing field is the terminal type, and its toast ends in "！".
        assertEquals("请选择终端类型！", lastToast())
        product.pickFromDialog(R.id.mProductType, "传统POS")
        product.type(R.id.mTerminalNum, "SN100005")
        product.type(R.id.mTerminalPhone, "13312345678")
        product.pickFromDialog(R.id.mProfitType, "标准分润")
        product.pickFromDialog(R.id.mSettlementMode, "T1")
        product.pickFromDialog(R.id.mDoubleImmunity, "否")
        product.pickFromDialog(R.id.mPolicySigns, "P01 无押金政策")
        product.tap(R.id.mProductFee)
        // The first rate row sets rateCode R01, which is checked in the sent record below.
        tap(rowOf(open(RateActivity::class.java).view(R.id.mRV) as RecyclerView, 0))
        product.tap(R.id.mConfirm)
        val account = open(AccountBusinessActivity::class.java)
        account.tap(R.id.mConfirm)
        // The account type must be chosen before anything else on this step is checked.
        assertEquals("请选择账户类型", lastToast())
        account.pickFromDialog(R.id.mAccountType, "对公")
        account.type(R.id.mNamePublic, "示例餐饮有限公司")
        account.type(R.id.mAccountPublic, "44050100000000001")
        account.tap(R.id.mOpenAddressPublic)
        pickArea()
        account.tap(R.id.mOpenBankPublic)
        clickText(open(BankActivity::class.java).view(R.id.mRV), "测试银行")
        account.tap(R.id.mConfirm)
        // Filled fields without photos are refused with a toast asking for the bank card front.
        assertEquals("请先上传银行卡正面照", lastToast())
        account.photos(R.id.mUploadFaceFrontPublic, R.id.mUploadOpenPermitPublic)
        account.tap(R.id.mConfirm)
        assertTrue(open(MerchantInNetResultActivity::class.java).texts().contains("提交成功"))
        // single() requires exactly one enterprise submission. The expected values include "2" for
        // mercType, "1" for accType and "N" for isLegalSettle, as the server recorded them.
        val sent = held("businessMerchants").single()
        mapOf("mercName" to "示例餐饮有限公司", "mercType" to "2", "busLicenseNo" to "91440300MA5EXAMPLE", "terminalSeqNum" to "SN100005",
            "accType" to "1", "accName" to "示例餐饮有限公司", "accNum" to "44050100000000001", "bankName" to "测试银行", "isLegalSettle" to "N", "rateCode" to "R01")
            .forEach { (k, v) -> assertEquals(k, v, sent[k]?.asString) }
    }

    // RP2
    @Test
    fun aCorporateAccountDraftStaysWhenTheRestoredStepIsLeftAgain() {
        signIn()
        // The same bundle, holding an empty BusinessMerchantInfo, is reused for all three
        // launches, so only stored state can refill the form.
        val merchant = Bundle().apply { putSerializable("REPORT_PRODUCT_BUSINESS_MERCHANT", BusinessMerchantInfo()) }
        val account = launch(AccountBusinessActivity::class.java, merchant)
        account.pickFromDialog(R.id.mAccountType, "对公")
        account.type(R.id.mNamePublic, "示例餐饮有限公司")
        account.onBackPressed()
        // Back does not finish the screen at once; the test polls until it has finished.
        waitUntil("the draft saved") { account.isFinishing }
        // the draft is shown again and left as it is
        val again = launch(AccountBusinessActivity::class.java, merchant)
        // The second launch shows the draft and leaves untouched. The third launch proves that
        // leaving it this way did not replace the draft with empty fields.
        again.onBackPressed()
        waitUntil("the draft saved again") { again.isFinishing }
        val third = launch(AccountBusinessActivity::class.java, merchant)
        assertEquals("示例餐饮有限公司", (third.view(R.id.mNamePublic) as android.widget.TextView).text.toString())
    }
}
