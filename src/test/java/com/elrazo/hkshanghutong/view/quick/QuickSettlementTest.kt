/*
 * Walks the quick-pay settlement card form from empty to bound, then the real-name supplement that
 * reads that card back. The form checks its fields in a fixed order, each failed submit naming the
 * next missing item: branch, ID end date, photos, SMS code. The area and branch pickers are opened
 * screens whose lists are clicked in turn. Photos go through photo, which waits for each upload to
 * reach the server before continuing. The merchant record is checked at the end.
 */
package com.elrazo.hkshanghutong.view.quick

import android.app.Activity
import android.os.Bundle
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.branch.BankBranchActivity
import com.elrazo.hkshanghutong.view.quick.activity.result.QuickBindCardResultActivity
import com.elrazo.hkshanghutong.view.quick.activity.complemental.ComplementalActivity
import com.elrazo.hkshanghutong.view.quick.activity.personal.QuickPersonalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** QK5 the settlement card for quick pay: binding it with the bank's SMS check, then supplementing the real-name data. */
class QuickSettlementTest : MerAppTest() {

    /**
     * Counts the server's uploads, taps the field, picks 相册 and a photo, then waits until exactly
     * one more upload is held. Each call must finish its upload before the next starts.
     */
    private fun Activity.photo(id: Int) {
        val before = held("uploads").size
        tap(id)
        latestDialog()!!.clickText("相册")
        pickPhoto()
        waitUntil("the photo uploaded") { held("uploads").size == before + 1 }
    }

    // QK5
    @Test
    fun theSettlementCardIsBoundWithTheBanksSmsCheckThenSupplemented() {
        signIn()
        grantPermissions()
        val card = launch(QuickPersonalActivity::class.java)
        card.tap(R.id.mSlNext)
        // On an empty form, the first complaint is the missing branch.
        assertEquals("请选择支行信息", lastToast())
        card.type(R.id.mName, "张三")
        card.type(R.id.mID, ID_NO)
        // the end of the ID's validity may not come before its start
        card.tap(R.id.mStartTime)
        // Confirms the start-date dialog as it opens.
        click(latestDialog()!!.findViewById(R.id.mConfirm))
        // the card number names its bank
        card.type(R.id.mSettlementAccount, CARD_NO)
        // The bank name is filled in from the card number alone.
        assertEquals("测试银行", (card.view(R.id.mBankTV) as android.widget.TextView).text.toString())
        card.tap(R.id.mAreaLL)
        // Province, city and district are chosen on three area screens, one after another.
        for (name in listOf("广东省", "深圳市", "南山区")) clickText(open(AddrAreaActivity::class.java).view(R.id.mRV), name)
        card.tap(R.id.mSubbranchBankLL)
        clickText(open(BankBranchActivity::class.java).view(R.id.mRV), "测试银行深圳南山支行")
        card.type(R.id.mPhone, DEMO_MOBILE)
        card.tap(R.id.mSlNext)
        // The ID end date is checked only once the branch is chosen. Picking "长期" satisfies it.
        assertEquals("身份证的截至日期不能为空", lastToast())
        card.tap(R.id.mEndTime)
        latestDialog()!!.clickText("长期")
        card.tap(R.id.mSlNext)
        assertEquals("请上传身份证人像面", lastToast())
        // Four photos are uploaded, and each must reach the server before the next one.
        listOf(R.id.mUploadFaceFront, R.id.mUploadFaceBack, R.id.mUploadFaceHand, R.id.mUploadBank).forEach { card.photo(it) }
        card.tap(R.id.mSlNext)
        // Submitting before a code was sent is refused.
        assertEquals("请先去发送验证码", lastToast())
        card.tap(R.id.mSend)
        card.type(R.id.mCode, server.smsCode(DEMO_MOBILE)!!)
        card.tap(R.id.mSlNext)
        open(QuickBindCardResultActivity::class.java)
        // Exactly one settlement card with this number must be held.
        val bound = held("settleCards").single { it["accountNo"]?.asString == CARD_NO }
        assertEquals("张三", bound["realName"].asString)
        assertEquals("测试银行", bound["bankName"].asString)

        // the supplement of the real-name data shows the card just bound
        val supplement = launch(ComplementalActivity::class.java, Bundle().apply { putString("HOME_GROUP_CODE", "10") })
        // The supplement shows the bound card's data, with province and city joined as "广东省深圳市".
        listOf("张三", ID_NO, "长期", CARD_NO, "广东省深圳市", "测试银行深圳南山支行").forEach { assertTrue(it, supplement.texts().contains(it)) }
        supplement.tap(R.id.mSlNext)
        assertEquals("请上传身份证手持照", lastToast())
        supplement.photo(R.id.mUploadFaceHand)
        supplement.tap(R.id.mSlNext)
        // Success is shown in a dialog.
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("补充信息成功！"))
        val merchant = records.getAsJsonObject("merchant")
        assertEquals("1", merchant["status"].asString)
        // The merchant ends with status "1" and a certBody pointing at an uploaded file.
        assertTrue(merchant["certBody"].asString.contains("/files/"))
    }
}
