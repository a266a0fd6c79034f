/*
 * Follows an onboarded enterprise merchant from the merchant list back through the three edit
 * screens (basic data, product, account) to the result screen. At each step the test checks that
 * the earlier data are shown, then changes some of them. The helpers open, tap, pickFromDialog,
 * pickArea and held come from MerAppTest; open takes the activity the previous tap started, so the
 * calls must follow the screens' order. Licence type, industry and business area on the first
 * screen, and area and bank on the account screen, are chosen again before each confirm. The end
 * check reads the single record held under "businessMerchantUpdates".
 */
package com.elrazo.hkshanghutong.view.report

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.MerchantListActivity
import com.elrazo.hkshanghutong.view.home.fragment.header.merchantList.directly.DirectlyFragment
import com.elrazo.hkshanghutong.view.home.tapMoreMenu
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.account.AccountBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic.BasiceBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.product.ProductBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.rate.RateActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** RP3 changing an enterprise merchant already onboarded: its data come back, the user changes some and resubmits. */
class BusinessMerchantEditTest : MerAppTest() {

    // RP3
    @Test
    fun anOnboardedEnterpriseMerchantChangedAndResubmitted() {
        signIn()
        grantPermissions()
        // the merchant list (the server's 商户管理 menu) offers its rejected merchant for 重新报件
        val page = launch(MerchantListActivity::class.java, tapMoreMenu("商户管理")!!)
        // The list is inside the DirectlyFragment tab, and first() fails if no such fragment is
        // attached.
        val list = page.supportFragmentManager.fragments.first { it is DirectlyFragment }.requireView().findViewById<RecyclerView>(R.id.mRV)
        // Row 1, the second row, is expected to be the rejected merchant 示例商户乙.
        val row = rowOf(list, 1)
        assertTrue(texts(row).contains("示例商户乙"))
        tap(row.findViewById(R.id.mReportTV))
        // The basic screen opens already filled with the merchant's stored name, licence, end date
        // and legal person.
        val basic = open(BasiceBusinessSecondActivity::class.java)
        assertEquals("示例商户乙", basic.text(R.id.mName))
        assertEquals("91440300MA5OLD0001", basic.text(R.id.mLicenceNum))
        assertEquals("长期", basic.text(R.id.mLicenceEndTime))
        assertEquals("赵六", basic.text(R.id.mLegalName))
        basic.type(R.id.mAddress, "南山区新址2号")
        basic.pickFromDialog(R.id.mLicenceType, "企业")
        basic.tap(R.id.mBusinessScope)
        clickText(open(IndustryActivity::class.java).view(R.id.mRV), "餐饮")
        clickText(open(IndustrySecondActivity::class.java).view(R.id.mRV), "餐馆")
        basic.tap(R.id.mBusinessAddress)
        pickArea()
        basic.tap(R.id.mConfirm)
        val product = open(ProductBusinessSecondActivity::class.java)
        assertEquals("SN1002", product.text(R.id.mTerminalNum))
        product.pickFromDialog(R.id.mProductType, "电签POS")
        product.pickFromDialog(R.id.mProfitType, "标准分润")
        product.pickFromDialog(R.id.mSettlementMode, "D1")
        product.pickFromDialog(R.id.mDoubleImmunity, "否")
        product.pickFromDialog(R.id.mPolicySigns, "P01 无押金政策")
        product.tap(R.id.mProductFee)
        // 电签POS settled D1: its debit and credit rate make one row
        val rates = open(RateActivity::class.java).view(R.id.mRV) as RecyclerView
        // Empty lines are dropped from the row's text, which leaves just the debit and credit
        // rates.
        assertEquals(listOf("0.58%", "0.58%"), texts(rowOf(rates, 0)).lines().filter { it.isNotEmpty() })
        tap(rowOf(rates, 0))
        product.tap(R.id.mConfirm)
        val account = open(AccountBusinessSecondActivity::class.java)
        // The account step keeps the stored type and number, but the confirm below is refused
        // until the area is picked again.
        assertEquals("对公", account.text(R.id.mAccountType))
        assertEquals("44050100000000099", account.text(R.id.mAccountPublic))
        // area and bank are asked again
        account.tap(R.id.mConfirm)
        assertEquals("请选择开户地区", lastToast())
        account.tap(R.id.mOpenAddressPublic)
        pickArea()
        account.tap(R.id.mOpenBankPublic)
        clickText(open(BankActivity::class.java).view(R.id.mRV), "测试银行")
        account.tap(R.id.mConfirm)
        open(MerchantInNetResultActivity::class.java)
        // single() fails unless exactly one update was sent.
        val sent = held("businessMerchantUpdates").single()
        mapOf("mercName" to "示例商户乙", "addrDetail" to "南山区新址2号", "mcc" to "5812", "terminalSeqNum" to "SN1002", "rateCode" to "R02", "accNum" to "44050100000000099", "bankName" to "测试银行")
            .forEach { (k, v) -> assertEquals(k, v, sent[k]?.asString) }
        // The door photo was not uploaded again, so the update keeps the stored picture URL.
        assertTrue(sent["imgDoorPhoto"].asString.endsWith("/static/old-6.png"))
    }
}
