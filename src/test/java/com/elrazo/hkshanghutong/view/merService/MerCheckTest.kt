/*
 * Tests the qualification check reached from the merchant tab's 商户资质核验 entry, on the MerAppTest
 * base that restores server records after each test. The first test binds the sample merchants,
 * supplies the door photo from the album and reads what the server stored under merSupplies. The
 * second starts unbound, follows the bind offer through to the check, then opens the check for an
 * ID number the server needs nothing for.
 */
package com.elrazo.hkshanghutong.view.merService

import android.os.Bundle
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.merService.activity.merCheck.MerCheckActivity
import com.elrazo.hkshanghutong.view.merService.activity.merCheckResult.MerCheckResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.merbind.MerBindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** MS12 merchant qualification check: what the server lacks, photos supplied, the result. */
class MerCheckTest : MerAppTest() {

    // MS12
    @Test
    fun supplyingTheMissingQualificationPhotos() {
        // The merchants are bound before the tab opens; without them the entry offers binding
        // instead, as the second test shows.
        signIn()
        realNameVerified()
        grantPermissions()
        bindSampleMerchants()
        clickText(merTab(launch(MainActivity::class.java)), "商户资质核验")
        val next = nextStarted()!!
        assertEquals(MerCheckActivity::class.java.name, next.component!!.className)
        // The check receives the full ID number in the extra_key bundle.
        assertEquals(ID_NO, next.getBundleExtra("extra_key")!!.getString("idCardNum"))
        val check = launch(MerCheckActivity::class.java, next)
        // what the server lacks for the merchants of this ID number
        listOf("身份证人像面", "人像面", "门头照").forEach { assertTrue(it, check.texts().contains(it)) }
        // Row 1 is scrolled into view by rowOf before its inner list is searched for the
        // door-photo label.
        val doorGroup = rowOf(check.view(R.id.mRV) as androidx.recyclerview.widget.RecyclerView, 1)
        clickText(doorGroup.findViewById(R.id.recyclerView), "门头照")
        // pickPhoto answers the album picker with a small JPEG written to the cache directory.
        latestDialog()!!.clickText("相册")
        check.pickPhoto()
        check.tap(R.id.mCommit)
        // single fails unless exactly one supply request reached the server.
        val sent = held("merSupplies").single()
        assertEquals(ID_NO, sent["certNbr"].asString)
        // merInfoList is a JSON string inside the record, so it is parsed again; the door photo is
        // the entry with cardId Q2.
        val door = com.google.gson.JsonParser.parseString(sent["merInfoList"].asString).asJsonArray.map { it.asJsonObject }.single { it["cardId"].asString == "Q2" }
        // The stored path is the server's upload URL, not the picked local file's.
        assertTrue(door["imagPath"].asString.endsWith("/static/mer-photo.png"))
        assertEquals("8", door["cardType"].asString)
        assertEquals(MerCheckResultActivity::class.java.name, nextScreen())
        assertTrue(check.isFinishing)
    }

    // MS12
    @Test
    fun withoutABoundMerchantTheCheckOffersBindingFirst() {
        signIn()
        realNameVerified()
        val tab = merTab(launch(MainActivity::class.java))
        clickText(tab, "商户资质核验")
        // The base removes boundMerchants before each test, so the entry asks first.
        val ask = latestDialog()!!
        assertTrue(ask.texts().contains("是否去绑定商户"))
        ask.clickText("绑定")
        val next = nextStarted()!!
        assertEquals(MerBindActivity::class.java.name, next.component!!.className)
        // The bind screen opened from here carries isCheck true, and after binding its dialog
        // offers 资质补充.
        assertTrue(next.getBundleExtra("extra_key")!!.getBoolean("isCheck"))
        // bound from here, the user goes on to the check with the full ID number
        val bind = launch(MerBindActivity::class.java, next)
        bind.type(R.id.mTvSettleCardNum, CARD_NO)
        bind.tap(R.id.mCommit)
        latestDialog()!!.clickText("资质补充")
        val check = nextStarted()!!
        assertEquals(MerCheckActivity::class.java.name, check.component!!.className)
        assertEquals(ID_NO, check.getBundleExtra("extra_key")!!.getString("idCardNum"))
        // an ID number the server has nothing to ask for: its answer is shown
        launch(MerCheckActivity::class.java, Bundle().apply { putString("idCardNum", "110101199001011237") })
        assertEquals("未查询到需补充资质的商户", lastToast())
        // Nothing was supplied, so merSupplies stays empty.
        assertFalse(held("merSupplies").isNotEmpty())
    }
}
