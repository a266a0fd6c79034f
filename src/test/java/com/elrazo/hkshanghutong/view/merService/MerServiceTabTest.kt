package com.elrazo.hkshanghutong.view.merService

import android.os.Bundle
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.merService.activity.merSelect.MerSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.merbind.MerBindActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** MS1 the merchant-services tab, MS5 binding a merchant, MS6 unbinding it. */
class MerServiceTabTest : MerAppTest() {

    // MS1
    @Test
    fun theTabSendsAVerifiedUserWithoutAMerchantToBinding() {
        signIn()
        realNameVerified()
        val tab = merTab(launch(MainActivity::class.java))
        val shown = texts(tab)
        listOf("商户服务", "商户绑定", "交易查询", "结算查询", "终端流量查询", "商户资质核验", "微信二次认证").forEach { assertTrue(it, shown.contains(it)) }
        assertFalse(shown.contains("商户解绑"))
        // nothing bound yet: the transaction query asks for a binding first, with the verified ID number
        clickText(tab, "交易查询")
        val next = nextStarted()!!
        assertEquals(MerBindActivity::class.java.name, next.component!!.className)
        val extras = next.getBundleExtra("extra_key")!!
        assertEquals(ID_NO, extras.getString("certNbr"))
        assertFalse(extras.getBoolean("isCheck"))
    }

    // MS1
    @Test
    fun anUnverifiedUserIsSentToRealNameVerification() {
        signIn()
        val tab = merTab(launch(MainActivity::class.java))
        clickText(tab, "商户绑定")
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        click(dialog.findViewById(R.id.mTvRealName))
        assertEquals(RealNamePhotoActivity::class.java.name, nextScreen())
    }

    // MS5
    @Test
    fun bindingTheMerchantsOfTheIdNumberAndCard() {
        signIn()
        val bind = launch(MerBindActivity::class.java, Bundle().apply { putString("certNbr", ID_NO); putBoolean("isCheck", false) })
        // the verified ID number is shown masked and cannot be changed
        assertFalse(bind.view(R.id.mTvIdCardNum).isEnabled)
        assertEquals("110101********1234", (bind.view(R.id.mTvIdCardNum) as android.widget.TextView).text.toString())
        // the commit button waits for a UnionPay card number of 15 digits or more
        bind.type(R.id.mTvSettleCardNum, "42")
        assertEquals("请使用银联标准储蓄卡", lastToast())
        bind.type(R.id.mTvSettleCardNum, "4222020200112233445")
        assertFalse(bind.view(R.id.mCommit).isEnabled)
        bind.type(R.id.mTvSettleCardNum, "62220202001")
        assertFalse(bind.view(R.id.mCommit).isEnabled)
        // a card the server knows no merchant under: its refusal is shown
        bind.type(R.id.mTvSettleCardNum, "6222020200112230000")
        assertTrue(bind.view(R.id.mCommit).isEnabled)
        bind.tap(R.id.mCommit)
        assertTrue(latestDialog()!!.texts().contains("该身份证号及结算卡下没有商户"))
        assertTrue(held("boundMerchants").isEmpty())
        latestDialog()!!.dismiss()
        // the right card binds both merchants registered under it; the user goes on to the merchant query
        bind.type(R.id.mTvSettleCardNum, CARD_NO)
        bind.clickText("提交")
        assertEquals(listOf("M10001", "M10002"), held("boundMerchants").map { it["merCode"].asString })
        val done = latestDialog()!!
        assertTrue(done.texts().contains("您已绑定成功"))
        done.clickText("商户查询")
        val next = nextStarted()!!
        assertEquals(MerSelectActivity::class.java.name, next.component!!.className)
        assertEquals(ID_NO, next.getBundleExtra("extra_key")!!.getString("certNum"))
        assertTrue(bind.isFinishing)
    }

    // MS6
    @Test
    fun unbindingFromTheTab() {
        signIn()
        realNameVerified()
        val bind = launch(MerBindActivity::class.java, Bundle().apply { putString("certNbr", ID_NO) })
        bind.type(R.id.mTvSettleCardNum, CARD_NO)
        bind.tap(R.id.mCommit)
        // with merchants bound the tab offers their query and unbinding instead of binding
        val tab = merTab(launch(MainActivity::class.java))
        val shown = texts(tab)
        assertTrue(shown.contains("商户查询"))
        assertTrue(shown.contains("商户解绑"))
        assertFalse(shown.contains("商户绑定"))
        // unbinding asks twice; giving up on the second question keeps the binding
        clickText(tab, "商户解绑")
        latestDialog()!!.clickText("取消绑定")
        latestDialog()!!.clickText("放弃")
        assertEquals(2, held("boundMerchants").size)
        clickText(tab, "商户解绑")
        latestDialog()!!.clickText("取消绑定")
        latestDialog()!!.clickText("解绑")
        assertEquals("解绑成功", lastToast())
        assertTrue(held("boundMerchants").isEmpty())
        assertTrue(texts(tab).contains("商户绑定"))
        assertFalse(texts(tab).contains("商户解绑"))
    }
}
