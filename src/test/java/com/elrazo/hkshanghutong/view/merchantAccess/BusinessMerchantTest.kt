/*
 * Walks a real-named account through opening an individual business and an enterprise merchant,
 * each in three steps: owner or legal person, settlement account, then licence. Each step is
 * launched with the intent the previous one started, so data such as the real-name item travels in
 * the extras. The private helpers fill the licence step's dates, business scope and address, and
 * shop photos. Each refused submit is read back through the last toast. After the final submit,
 * the test server's merchant record for that mobile is checked for its status, licence fields and
 * photo URLs.
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard.CompanyBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyBusinessInfo.CompanyBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo.CompanyUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard.CorporationBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBusinessInfo.CorporationBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.view.payment.carried
import com.elrazo.hkshanghutong.view.payment.pickArea
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Opening an individual-business (MX3) and an enterprise merchant (MX4): owner, settlement account, licence.
 * The licence photo goes to the server's recognition, which reads no text here: the photo is uploaded and the
 * form is filled by hand. The server names the shop photos the licence step asks for (营业场所, 门头照, 收银台).
 */
@Config(qualifiers = "w360dp-h1000dp") // a tall phone: the licence step's list of shop photos fits under its fields
class BusinessMerchantTest : AppTest() {

    /**
     * The same opening extras start both flows, and they are passed to the first step only.
     */
    private fun opening() = Bundle().apply {
        putBoolean("POS", false); putBoolean("COLLECT", false); putString("BUS_CODE", "00000000"); putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
    }

    /**
     * The file address is the server base URL with /app-api/ replaced by /files/. Each uploaded
     * photo's URL must start with it.
     */
    private val files get() = server.baseUrl().replace("/app-api/", "/files/")

    /** The licence's start date (the picker's today) and, where [longTerm], 长期 as its end. */
    private fun pickLicenceDates(licence: android.app.Activity, longTerm: Boolean) {
        // The start date is whatever the dialog shows by default, confirmed as it is.
        licence.click(R.id.mLicenceStartTime)
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        // Without longTerm the end date is left unpicked, and the enterprise flow still submits
        // successfully that way.
        if (!longTerm) return
        licence.click(R.id.mLicenceEndTime)
        val end = latestDialog()!!
        // llLongTime picks 长期 in place of a date before confirming.
        click(end.findViewById(R.id.llLongTime))
        click(end.findViewById(R.id.mConfirm))
    }

    /** 营业范围 零售 › 便利店, and the shop's area and address. */
    private fun pickScopeAndAddress(licence: android.app.Activity) {
        licence.click(R.id.mBusinessScope)
        // Business scope takes two screens, first the industry and then its sub-industry. Each is
        // launched from the started intent and picked by row text.
        tapRow(launch(IndustryActivity::class.java, nextStarted()!!).window.decorView, "零售")
        tapRow(launch(IndustrySecondActivity::class.java, nextStarted()!!).window.decorView, "便利店")
        pickArea(licence, R.id.mBusinessAddress, "浙江省", "杭州市", "西湖区")
        licence.type(R.id.mAddress, "文三路1号")
    }

    /** Submitting without the shop photos is refused; with the three slots the server names filled, it goes through. */
    private fun submitWithTheShopPhotos(licence: android.app.Activity) {
        licence.click(R.id.mConfirm)
        // The photos are the last thing checked, so the first submit here is refused only for the
        // first shop photo.
        assertEquals("请上传营业场所照片", lastToast())
        val slots = licence.view(R.id.mRV)
        // The slot labels come in the server's order, and blank lines between them are dropped.
        assertEquals(listOf("营业场所", "门头照", "收银台"), texts(slots).lines().filter { it.isNotEmpty() })
        // Each photo is taken through tapping its slot's row.
        for (slot in listOf("营业场所", "门头照", "收银台")) takePhoto(licence) { tapRow(slots, slot) }
        licence.click(R.id.mConfirm)
        assertEquals(MerchantInNetResultActivity::class.java.name, nextScreen())
    }

    // MX3
    @Test
    fun anIndividualBusinessGoesFromOwnerToLicence() {
        // realNamedAccount returns the mobile used both to sign in and to look up the server's
        // records.
        val mobile = realNamedAccount()
        signIn(mobile)
        val owner = launch(CompanyUserInfoActivity::class.java, opening())
        // Name and ID number are prefilled from the account's real-name data.
        assertEquals("张三", owner.text(R.id.mName))
        assertEquals("110101199001011234", owner.text(R.id.mIdentityNumber))
        owner.click(R.id.mConfirm)
        val account = launch(CompanyBankCardActivity::class.java, nextStarted()!!)
        assertTrue(account.texts().contains("6222020000000002"))
        account.click(R.id.mConfirm)
        val next = nextStarted()!!
        assertEquals(CompanyBusinessInfoActivity::class.java.name, next.component!!.className)
        // The real-name item from the owner step reaches the licence step in the extras, with the
        // same ID number.
        assertEquals("110101199001011234", (next.carried.getSerializable("REAL_NAME_INFO") as com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem).certNo)

        val licence = launch(CompanyBusinessInfoActivity::class.java, next)
        licence.click(R.id.mConfirm)
        assertEquals("请填写商户名称", lastToast())
        // The licence photo is uploaded, but recognition reads nothing, so the licence number
        // field stays empty.
        takePhoto(licence, R.id.mUploadLicencePic)
        assertEquals("", licence.text(R.id.mLicenceNum))
        licence.type(R.id.mName, "西湖五金店")
        licence.type(R.id.mLicenceNum, "92330106MA2H0000X1")
        licence.click(R.id.mConfirm)
        assertEquals("请选择营业执照起始日期", lastToast())
        // The refused submit has not changed the merchant record, whose status is still "1".
        assertEquals("1", server.records(mobile).getAsJsonObject("merchant").get("status").asString)
        pickLicenceDates(licence, longTerm = true)
        assertEquals("长期", licence.text(R.id.mLicenceEndTime))
        pickScopeAndAddress(licence)
        takePhoto(licence, R.id.mUploadHandLicencePic)
        submitWithTheShopPhotos(licence)
        val merchant = server.records(mobile).getAsJsonObject("merchant")
        // The individual business ends with status "3". The enterprise flow below ends with "4".
        assertEquals("3", merchant.get("status").asString)
        assertEquals("92330106MA2H0000X1", merchant.get("busiNbr").asString)
        // With 长期 picked, the end time is held as this string.
        assertEquals("00000000", merchant.get("busiEtime").asString)
        for (photo in listOf("busiLicPho", "busiLicHoldPho", "busiPlacePho", "busiDoorPho", "busiCashierPho"))
            assertTrue(photo, merchant.get(photo).asString.startsWith(files))
    }

    // MX3
    @Test
    fun anAccountWithoutACardPhotoTakesItOnTheSettlementStep() {
        val mobile = realNamedAccount()
        // Removing bankImg makes the settlement step ask for the card photo itself.
        server.records(mobile).getAsJsonObject("merchant").remove("bankImg")
        signIn(mobile)
        launch(CompanyUserInfoActivity::class.java, opening()).click(R.id.mConfirm)
        val account = launch(CompanyBankCardActivity::class.java, nextStarted()!!)
        account.click(R.id.mConfirm)
        // Without the card photo the step refuses to go on. With it, the step moves to the
        // licence.
        assertEquals("请上传银行卡号面照片", lastToast())
        takePhoto(account, R.id.mFrontOfBankCardIm)
        account.click(R.id.mConfirm)
        assertEquals(CompanyBusinessInfoActivity::class.java.name, nextScreen())
    }

    // MX4
    @Test
    fun anEnterpriseGoesFromLegalPersonToLicence() {
        val mobile = realNamedAccount()
        signIn(mobile)
        val legal = launch(CorporationUserInfoActivity::class.java, opening())
        assertEquals("张三", legal.text(R.id.mName))
        legal.click(R.id.mConfirm)
        val account = launch(CorporationBankCardActivity::class.java, nextStarted()!!)
        assertTrue(account.texts().contains("中国工商银行杭州西湖支行"))
        account.click(R.id.mConfirm)
        val licence = launch(CorporationBusinessInfoActivity::class.java, nextStarted()!!)
        licence.click(R.id.mConfirm)
        // This toast text is the enterprise form's own, and it differs from the individual form's.
        assertEquals("请上填写商户名称", lastToast())
        licence.type(R.id.mName, "杭州测试")
        licence.click(R.id.mConfirm)
        // 杭州测试 has 4 characters, one short of the 5 to 30 the form requires.
        assertEquals("请输入5～30个字的商户名称", lastToast())
        takePhoto(licence, R.id.mUploadLicencePic)
        // nothing was read: the name typed before is gone and is typed again
        assertEquals("", licence.text(R.id.mName))
        licence.type(R.id.mName, "杭州测试科技有限公司")
        licence.click(R.id.mConfirm)
        assertEquals("请填写营业执照编号", lastToast())
        licence.type(R.id.mLicenceNum, "91330106MA2H0000Y2")
        // No end date is picked, so only the start is set.
        pickLicenceDates(licence, longTerm = false)
        pickScopeAndAddress(licence)
        takePhoto(licence, R.id.mUploadHandLicencePic)
        submitWithTheShopPhotos(licence)
        val merchant = server.records(mobile).getAsJsonObject("merchant")
        // The record holds the longer name typed after the photo, not the refused one.
        assertEquals("4", merchant.get("status").asString)
        assertEquals("杭州测试科技有限公司", merchant.get("busiName").asString)
        for (photo in listOf("busiLicPho", "busiPlacePho", "busiDoorPho", "busiCashierPho"))
            assertTrue(photo, merchant.get(photo).asString.startsWith(files))
    }
}
