/*
 * Drives the one-page merchant forms by tapping and typing, then checks the toast each check
 * produces. Each test signs in an account seeded by realNamedAccount and launches a form with the
 * extras from opening(). Each confirm tap reports only the first unmet field, so the tests fill
 * one field at a time and watch the toast move on. The micro test also takes a card photo through
 * takePhoto and checks the upload the test server records. It then reads the draft the card page
 * saved in PreferenceUtil under "ChangeSmallInfo".
 */
package com.elrazo.hkshanghutong.view.merchantAccess

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.report.MicroMerchantsInfo
import com.elrazo.hkshanghutong.model.data.user.SmallAccessUserInfo
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem
import com.elrazo.hkshanghutong.view.merchantAccess.company.CompanyAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporation.CorporationAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.small.SmallAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallBankCard.SmallAccesssBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo.SmallBusinessInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** MX5: the one-page merchant forms nothing opens any more (micro, micro settlement card, individual, enterprise). */
class LegacyFormsTest : AppTest() {

    /**
     * These are the start extras each form here is launched with; callers chain apply to add the
     * serializable a particular form reads, such as REPORT_PRODUCT_MICRO_MERCHANT or
     * REAL_NAME_INFO.
     */
    private fun opening() = Bundle().apply {
        putBoolean("POS", false); putBoolean("COLLECT", false); putString("BUS_CODE", "00000000"); putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
    }

    // MX5
    @Test
    fun theMicroFormsAskForTheirFieldsAndTheCardPhoto() {
        // The mobile is kept because the server's per-account records, such as uploads, are looked
        // up by it later in the test.
        val mobile = realNamedAccount()
        signIn(mobile)
        // An empty MicroMerchantsInfo is passed, and the first confirm stops at the settlement
        // holder's name.
        val micro = launch(SmallAccessActivity::class.java, opening().apply { putSerializable("REPORT_PRODUCT_MICRO_MERCHANT", MicroMerchantsInfo()) })
        micro.click(R.id.mConfirm)
        assertEquals("请输入结算人姓名", lastToast())
        // the bank list is looked up by the opening area's city
        micro.click(R.id.mOpen)
        // The bank field checks for an opening area before opening any list, so it only toasts.
        assertEquals("请先选择开户地区！", lastToast())
        // nextStarted returning null shows that no bank list screen was started by that tap.
        assertEquals(null, nextStarted())

        // the settlement-card page shows the real-name card and wants its photo before the business page
        val item = CompanyAccountRealNameItem().apply { accountNo = "6222020000000002"; bankName = "中国工商银行"; subName = "中国工商银行杭州西湖支行"; bankImg = "" }
        // The card page is started from the real-name card item built just above rather than from
        // the micro form.
        val card = launch(SmallAccesssBankCardActivity::class.java, opening().apply { putSerializable("REAL_NAME_INFO", item) })
        // The branch row shows the item's subName exactly as given.
        assertEquals("中国工商银行杭州西湖支行", (card.view(R.id.mSubbranchBankTV) as TextView).text.toString())
        card.click(R.id.mConfirm)
        assertEquals("请上传银行卡正面照片", lastToast())
        // takePhoto picks the sheet's centre option, writes a JPEG to the capture URI and returns
        // RESULT_OK. It then waits in settle until the upload threads finish, so the upload count
        // can be checked right after.
        takePhoto(card, R.id.mFrontOfBankCardLayout)
        // One photo taken gives exactly one entry in this account's uploads.
        assertEquals(1, server.records(mobile).getAsJsonArray("uploads").size())
        card.click(R.id.mConfirm)
        // With the photo in place the second confirm passes and starts the business page; the !!
        // fails the test if nothing was started.
        val next = nextStarted()!!
        assertEquals(SmallBusinessInfoActivity::class.java.name, next.component!!.className)
        // the business page reads the uploaded card picture from the saved draft
        val draft = PreferenceUtil.getInstance(app).getObject("ChangeSmallInfo") as SmallAccessUserInfo.SmallAccessUserInfoItem
        // The expected prefix is the server base URL with "/app-api/" replaced by "/files/", so an
        // address ending in /app-api/ yields one ending in /files/.
        assertTrue(draft.bankImg!!.startsWith(server.baseUrl().replace("/app-api/", "/files/")))
    }

    // MX5
    @Test
    fun theIndividualAndEnterpriseFormsTakeTheRealNameAndAskForTheLicence() {
        signIn(realNamedAccount())
        val company = launch(CompanyAccessActivity::class.java, opening())
        // This field is filled from the seeded record's bankName rather than typed.
        assertEquals("中国工商银行", (company.view(R.id.mOpen) as TextView).text.toString())
        // The seeded reservedMobile 13800001111 is shown with its middle four digits masked.
        assertEquals("138****1111", (company.view(R.id.mCardPhone) as TextView).text.toString())
        company.click(R.id.mConfirm)
        assertEquals("请输入商户名称", lastToast())
        // Once the name is typed, the same confirm moves on and stops at the business licence
        // number.
        company.type(R.id.mName, "西湖五金店")
        company.click(R.id.mConfirm)
        assertEquals("请输入营业执照号", lastToast())

        // The enterprise form runs in the same signed-in session, with the same opening extras.
        val corporation = launch(CorporationAccessActivity::class.java, opening())
        corporation.click(R.id.mConfirm)
        assertEquals("请输入企业名称", lastToast())
        corporation.type(R.id.mName, "杭州测试科技有限公司")
        corporation.click(R.id.mConfirm)
        // As with the individual form, typing the name only moves the toast on to the next
        // required field, the unified social credit code.
        assertEquals("请输入统一社会信用代码", lastToast())
    }
}
