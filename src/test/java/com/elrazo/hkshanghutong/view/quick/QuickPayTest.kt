/*
 * Covers the quick-pay screens against the test server: opening quick pay, collecting with a card
 * up to the face check, the card bag, binding a card, and trade records. Cards and trades are
 * seeded into the account's records before a screen is launched. The "我的" tab's pages are reached
 * through minePages. The server-side state after an action is read back with held, so tests check
 * both what is shown and what the server stored.
 */
package com.elrazo.hkshanghutong.view.quick

import android.view.View
import android.widget.TabHost
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merService.MerAppTest
import com.elrazo.hkshanghutong.view.quick.activity.card.add.QuickAddCardActivity
import com.elrazo.hkshanghutong.view.quick.activity.card.bind.QuickBindCardActivity
import com.elrazo.hkshanghutong.view.quick.activity.collect.QuickPayActivity
import com.elrazo.hkshanghutong.view.quick.activity.detail.QuickDetailActivity
import com.elrazo.hkshanghutong.view.quick.activity.open.OpenQuickActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** QK1 opening quick pay, QK2 collecting with a card and the face check, QK3 the card bag, QK4 trade records. */
class QuickPayTest : MerAppTest() {

    /**
     * Takes the intent the last action started and fails unless it targets cls. When nothing was
     * started, the failure message quotes the last toast.
     */
    private fun next(cls: Class<*>): android.content.Intent {
        val i = nextStarted() ?: error("no screen was started (last toast ${lastToast()})")
        assertEquals(cls.name, i.component!!.className)
        return i
    }

    /** The pages of the quick-pay screen's "我的" tab: the card bag and the trade records. */
    private fun minePages(pay: QuickPayActivity): List<Fragment> {
        // The "我的" fragment and its children are used only after its tab is selected and the app
        // has idled. The children come in page order: index 0 is the card bag, index 1 is the
        // trade records.
        pay.findViewById<TabHost>(R.id.mQuickMft).currentTab = 1
        idle()
        return pay.supportFragmentManager.findFragmentByTag("我的")!!.childFragmentManager.fragments
    }

    /**
     * Seeds one card ending in 0001. Its small-amount rate is 0.006 with a lowest fee of 1, and
     * its large-amount rate is 0.005 with a lowest fee of 2. The QK2 fee check uses the
     * small-amount pair.
     */
    private fun aQuickCardBoundEarlier() = records.add("quickCards", JsonParser.parseString(
        """[{"id":"1","accountNo":"6225880000000001","reservedMobile":"$DEMO_MOBILE","type":"1","bankName":"测试银行","amount":"1000","smallDrawFee":"0.006","smallSingleLowest":"1","bigDrawFee":"0.005","bigSingleLowest":"2"}]"""))

    // QK1
    @Test
    fun openingQuickPayAsksForRealNameFirst() {
        signIn()
        val open = launch(OpenQuickActivity::class.java)
        // With no merchant record, tapping open shows the real-name dialog. Choosing it must start
        // the photo step and finish the open screen.
        open.tap(R.id.mSlOpen)
        click(latestDialog()!!.findViewById(R.id.mTvRealName))
        next(RealNamePhotoActivity::class.java)
        assertTrue(open.isFinishing)
    }

    // QK2
    @Test
    fun collectingWithACardEndsAtTheFaceCheck() {
        signIn()
        grantPermissions()
        aQuickCardBoundEarlier()
        val pay = launch(QuickPayActivity::class.java)
        val collect = pay.supportFragmentManager.findFragmentByTag("收款")!!.requireView()
        // no card picked yet
        tap(collect.findViewById(R.id.mSlNext))
        assertEquals("请选择待付款的银行卡号", lastToast())
        // The chooser dialog's texts come as lines. The line containing "0001" is the seeded card,
        // and clicking it selects that card.
        tap(collect.findViewById(R.id.mChoiceCard))
        val cards = latestDialog()!!
        cards.clickText(cards.texts().lines().first { it.contains("0001") })
        // The chosen card shows as the bank name, two spaces, then its last four digits.
        assertTrue(texts(collect).contains("测试银行  0001"))
        (collect.findViewById<View>(R.id.mAmount) as android.widget.EditText).setText("100")
        idle()
        // the fee follows the card's small-amount rate: 100 x 0.006 + 1
        assertTrue(texts(collect).contains("1.60 元"))
        // The amount left after the fee: 100 − 1.60 = 98.40.
        assertTrue(texts(collect).contains("98.40 元"))
        tap(collect.findViewById(R.id.mSlNext))
        // the server asks for the face check; the face SDK stand-in cannot reach its service
        latestDialog()!!.clickText("确定")
        // Confirming the face-check dialog ends in a network-error toast.
        assertEquals("网络异常", lastToast())
    }

    // QK2 QK3
    @Test
    fun withNoCardTheChooserOffersToAddOne() {
        signIn()
        val pay = launch(QuickPayActivity::class.java)
        val collect = pay.supportFragmentManager.findFragmentByTag("收款")!!.requireView()
        // With no cards seeded, the chooser still lists 添加银行卡, which must open the add-card
        // screen.
        tap(collect.findViewById(R.id.mChoiceCard))
        latestDialog()!!.clickText("添加银行卡")
        next(QuickAddCardActivity::class.java)
    }

    // QK3
    @Test
    fun addingAndDeletingACardInTheCardBag() {
        signIn()
        aQuickCardBoundEarlier()
        val pay = launch(QuickPayActivity::class.java)
        val bag = minePages(pay)[0].requireView().findViewById<RecyclerView>(R.id.mRV)
        // The bag offers "添加" even when it already holds a card.
        clickText(bag, "添加")
        val add = launch(QuickAddCardActivity::class.java, next(QuickAddCardActivity::class.java))
        add.tap(R.id.mSlNext)
        // An empty card number is rejected before the SMS step.
        assertEquals("请输入信用卡号", lastToast())
        add.type(R.id.mCard, "6225880000000002")
        add.type(R.id.mPhone, DEMO_MOBILE)
        add.tap(R.id.mSend)
        // a wrong SMS code is refused by the server
        add.type(R.id.mCode, "000000".takeIf { it != server.smsCode(DEMO_MOBILE) } ?: "111111")
        add.tap(R.id.mSlNext)
        // A failed bind is shown in a dialog rather than a toast. The dialog is dismissed before
        // the retry.
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("绑卡失败"))
        latestDialog()!!.dismiss()
        add.type(R.id.mCode, server.smsCode(DEMO_MOBILE)!!)
        add.tap(R.id.mSlNext)
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("付款卡绑定成功！！"))
        // The server keeps the seeded card first and appends the new one.
        assertEquals(listOf("6225880000000001", "6225880000000002"), held("quickCards").map { it["accountNo"].asString })
        // the bag lists both when opened again; deleting the first asks before it goes
        val bag2 = minePages(launch(QuickPayActivity::class.java))[0].requireView().findViewById<RecyclerView>(R.id.mRV)
        assertTrue(texts(rowOf(bag2, 2)).contains("0002"))
        tap(rowOf(bag2, 1).findViewById(R.id.mDeleteCard))
        latestDialog()!!.clickText("确定")
        // The card goes only after the confirm dialog's 确定, and the other card remains.
        assertEquals(listOf("6225880000000002"), held("quickCards").map { it["accountNo"].asString })
    }

    // QK3
    @Test
    fun anEmptyCardBagStillOffersToAddACard() {
        signIn()
        val bag = minePages(launch(QuickPayActivity::class.java))[0].requireView().findViewById<RecyclerView>(R.id.mRV)
        // Even with no cards, the bag shows "添加" and opens the add-card screen.
        clickText(bag, "添加")
        next(QuickAddCardActivity::class.java)
    }

    // QK3
    @Test
    fun bindingACardNeedsItsNumberPhoneAndCode() {
        signIn()
        val bind = launch(QuickBindCardActivity::class.java)
        bind.tap(R.id.mSlNext)
        // Checks run in order: the card number first, then the SMS code once the number and phone
        // are filled in.
        assertEquals("请输入银行卡号", lastToast())
        bind.type(R.id.mCard, "6225 8800 0000 0003")
        bind.type(R.id.mPhone, DEMO_MOBILE)
        bind.tap(R.id.mSlNext)
        assertEquals("请输入短信验证码", lastToast())
        bind.tap(R.id.mSend)
        bind.type(R.id.mCode, server.smsCode(DEMO_MOBILE)!!)
        bind.tap(R.id.mSlNext)
        // The number is stored without spaces: "6225 8800 0000 0003" becomes "6225880000000003".
        assertEquals(listOf("6225880000000003"), held("quickCards").map { it["accountNo"].asString })
        // the bank named by the card's first digits
        assertEquals("招商银行", held("quickCards")[0]["bankName"].asString)
    }

    // QK4
    @Test
    fun tradeRecordsAndATradesDetail() {
        signIn()
        // Seeds one quick trade whose amount, fee and settled figures match the QK2 example:
        // 100.00, 1.60 and 98.40.
        records.add("collectTrades", JsonParser.parseString("""[{"id":7,"orderCode":"QT7","amount":"100.00","tradeFee":"1.60","settleAmount":"98.40","payTime":"2023-05-06 10:00:00","txnTime":"2023-05-06 10:00:00","payCardNo":"6225880000000001","payBankCode":"6222020200112233445","status":"0","channelName":"快捷支付"}]"""))
        val pay = launch(QuickPayActivity::class.java)
        val pages = minePages(pay)
        // the records load when their page is shown
        (pages[1].requireView().parent as androidx.viewpager.widget.ViewPager).currentItem = 1
        // Idling after the page switch lets the records load before their first row is tapped.
        idle()
        val list = pages[1].requireView().findViewById<RecyclerView>(R.id.mRV)
        tap(rowOf(list, 0))
        val detail = launch(QuickDetailActivity::class.java, next(QuickDetailActivity::class.java))
        // The detail screen must show the three amounts in the "¥… 元" form and the order code.
        listOf("¥100.00 元", "¥1.60 元", "¥98.40 元", "QT7").forEach { assertTrue(it, detail.texts().contains(it)) }
    }
}
