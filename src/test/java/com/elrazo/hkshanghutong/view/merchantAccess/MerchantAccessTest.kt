/*
 * Tests the screen where the merchant type is chosen and the micro merchant opening it leads to.
 * The first test shows an account without real-name verification being sent to verification. For a
 * real-named account it reaches the same screen from the payment channel list and from the payment
 * hub's banner, then follows each type's button to its next screen. The second test walks the
 * micro flow: identity page, business page, two-level industry picker, area picker, four photos
 * and submit. It ends by reading the merchant record back from the test server. Screens are
 * chained by launching each activity with the intent the previous one started.
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.home.openHub
import com.elrazo.hkshanghutong.view.home.tapBanner
import com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo.CompanyUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo.SmallBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo.SmallUserInfoAccessActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.manage.PayManageActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.view.payment.pickArea
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import com.stx.xhb.xbanner.XBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Choosing the merchant type (MX1, also from a channel to open, MI17) and opening a micro merchant (MX2). */
class MerchantAccessTest : AppTest() {

    /**
     * These extras match the other form tests except for the source screen; BUS_CODE is checked
     * later to arrive unchanged at the micro form.
     */
    private fun opening() = Bundle().apply {
        putBoolean("POS", false); putBoolean("COLLECT", false); putString("BUS_CODE", "00000000"); putString("CASH_COME_SOURCE", "AGGREGATE_FRAGMENT")
    }

    // MX1, MI17
    @Test
    fun theMerchantTypeIsChosenAfterRealName() {
        // This is a fresh account without the merchant record that realNamedAccount adds, so the
        // screen offers real-name verification first.
        signIn(server.newAccount())
        launch(MerchantAccessActivity::class.java, opening())
        // not yet real-named: the verification comes first
        click(dialogWith(R.id.mTvRealName)!!.findViewById<View>(R.id.mTvRealName)!!)
        assertEquals(RealNamePhotoActivity::class.java.name, nextScreen())

        // Signing in again switches the session to a real-named account for the rest of the test.
        signIn(realNamedAccount())
        // its payment channels wait to be opened; opening one starts with the choice of merchant type
        val channels = launch(PayManageActivity::class.java, Bundle())
        // Each channel row's texts are joined with line breaks removed; all three channels must
        // read as not opened, in this order.
        assertEquals(listOf("收款码未开通", "快捷支付未开通", "手机POS未开通"), all(channels.view(R.id.mRV), R.id.mPayManageLL).map { texts(it).replace("\n", "") })
        // Tapping the first channel row, the collection code, starts the merchant type screen.
        click(all(channels.view(R.id.mRV), R.id.mPayManageLL)[0])
        assertEquals(MerchantAccessActivity::class.java.name, nextScreen())
        // 商户开通 is the payment hub's third banner
        val access = launch(MerchantAccessActivity::class.java, tapBanner(openHub().view(R.id.mBanner) as XBanner, 2)!!)
        access.click(R.id.mSmall)
        val small = nextStarted()!!
        assertEquals(SmallUserInfoAccessActivity::class.java.name, small.component!!.className)
        // carried reads the started intent's extras, so the code given in opening() must be passed
        // on as is.
        assertEquals("00000000", small.carried.getString("BUS_CODE"))
        // individual and enterprise merchants are told what to prepare first
        access.click(R.id.mCompany)
        // The individual merchant button first shows a hint dialog titled 个体商户; its go-open button
        // starts the individual merchant's info page.
        val hint = dialogWith(R.id.mGoOpen)!!
        assertEquals("个体商户", hint.findViewById<TextView>(R.id.mTitle)!!.text.toString())
        click(hint.findViewById<View>(R.id.mGoOpen)!!)
        assertEquals(CompanyUserInfoActivity::class.java.name, nextScreen())
        // The enterprise button goes through the same kind of hint dialog before its info page.
        access.click(R.id.mEnterpriseMerchant)
        click(dialogWith(R.id.mGoOpen)!!.findViewById<View>(R.id.mGoOpen)!!)
        assertEquals(CorporationUserInfoActivity::class.java.name, nextScreen())
    }

    // MX2
    @Test
    fun aMicroMerchantsPicturesUploadAndTheApplicationIsSubmitted() {
        val mobile = realNamedAccount()
        signIn(mobile)
        // the holder's identity comes from the real-name record
        val identity = launch(SmallUserInfoAccessActivity::class.java, opening())
        assertEquals("张三", (identity.view(R.id.mName) as TextView).text.toString())
        // The seeded certStime 20200101 and certEtime 20400101 are shown as dashed dates joined by
        // a tilde.
        assertEquals("2020-01-01~2040-01-01", (identity.view(R.id.mLegalStartTime) as TextView).text.toString())
        // the card's opening area by the names of its codes
        assertEquals("浙江省 杭州市 ", (identity.view(R.id.mAddress) as TextView).text.toString())
        identity.click(R.id.mConfirm)
        // The business page is launched from the intent the identity page's confirm started.
        val business = launch(SmallBusinessInfoActivity::class.java, nextStarted()!!)

        business.click(R.id.mConfirm)
        assertEquals("请上填写商户名称", lastToast())
        business.type(R.id.mName, "西湖便利店")
        business.click(R.id.mBusinessScope)
        // Choosing the business scope goes through two picker levels; the second-level name
        // chosen, 便利店, is what the business page shows.
        val industry = launch(IndustryActivity::class.java, nextStarted()!!)
        tapRow(industry.window.decorView, "零售")
        val kind = launch(IndustrySecondActivity::class.java, nextStarted()!!)
        tapRow(kind.window.decorView, "便利店")
        assertEquals("便利店", (business.view(R.id.mBusinessScope) as TextView).text.toString())
        // pickArea, shared with the payment tests, chooses province, city and district for the
        // business address.
        pickArea(business, R.id.mBusinessAddress, "浙江省", "杭州市", "西湖区")
        // an address with symbols is refused; an ordinary one is taken
        business.type(R.id.mAddress, "文三路1号#3")
        business.click(R.id.mConfirm)
        // The # in the address triggers the special-character refusal; the hyphen in the next
        // address is accepted.
        assertEquals("请输入不含特殊字符的详细地址", lastToast())
        business.type(R.id.mAddress, "文三路1号3-201")
        // the four pictures go to the picture host as they are taken
        for (row in listOf(R.id.mBusinessPremisesLayout, R.id.mUploadDoorPic, R.id.mCashRegisterRL, R.id.mPeopleTheStorePhotoRl)) takePhoto(business, row)
        val uploads = server.records(mobile).getAsJsonArray("uploads")
        assertEquals(4, uploads.size())
        // Every filePath must sit under the server's files path, derived from the base URL as in
        // the card photo test.
        assertTrue(uploads.all { it.asJsonObject.get("filePath").asString.startsWith(server.baseUrl().replace("/app-api/", "/files/")) })

        // The confirm submits the application and opens the in-net result screen.
        business.click(R.id.mConfirm)
        assertEquals(MerchantInNetResultActivity::class.java.name, nextScreen())
        val merchant = server.records(mobile).getAsJsonObject("merchant")
        // The seeded status "1" becomes "2" once the application is submitted, and officeAddr
        // holds the accepted address.
        assertEquals("2", merchant.get("status").asString)
        assertEquals("文三路1号3-201", merchant.get("officeAddr").asString)
    }
}
