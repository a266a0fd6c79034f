package com.elrazo.hkshanghutong.view.payment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.dialog.SettingOpenPwdDialog
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode.ModifyPasswordVerifyCodeActivity
import com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting.PayPasswordSettingActivity
import com.elrazo.hkshanghutong.view.mine.activity.securitySettings.SecuritySettingsActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.add.AddCardBagActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

// Steps several payment tests share, each through the app's own screens.

/** Adds a card through the add-card screen as a user does (bank found from the number, SMS code). */
fun AppTest.addCard(number: String, phone: String = "13800001111"): AddCardBagActivity {
    val add = launch(AddCardBagActivity::class.java, Bundle())
    add.type(R.id.mName, "张三")
    add.type(R.id.mID, "110101199001011234")
    add.type(R.id.mAccountNo, number)
    add.type(R.id.mPhone, phone)
    add.click(R.id.mSend)
    add.type(R.id.mCode, AppTest.server.smsCode(phone)!!)
    add.click(R.id.mConfirm)
    return add
}

/** Sets the signed-in user's pay password: the code sent to the mobile, then the password twice. */
fun AppTest.setPayPassword(mobile: String, pwd: String) {
    // the verify screen reads the mobile from this preference (nothing in the sources stores it)
    SPUtils.setValue("reservedMobile", mobile)
    val verify = launch(ModifyPasswordVerifyCodeActivity::class.java, Bundle().apply { putString("codeType", "13") })
    verify.click(R.id.mSend)
    verify.type(R.id.mCode, AppTest.server.smsCode(mobile)!!)
    verify.click(R.id.mNextBtn)
    val setting = launch(PayPasswordSettingActivity::class.java, nextStarted()!!)
    setting.type(R.id.setting_pwd, pwd)
    setting.type(R.id.setting_re_pwd, pwd)
    check(lastToast() == "设置成功") { "pay password not set: ${lastToast()}" }
}

/** Turns the small-amount switch (小额免密) of the security settings on with [pwd] through its password screen; the toast shown, if any. */
fun AppTest.openSmallAmountSwitch(security: SecuritySettingsActivity, pwd: String): String? {
    click(security.view(R.id.mSwitchStatus))
    val started = nextStarted()!!
    assertEquals(SettingOpenPwdDialog::class.java.name, started.component!!.className)
    val dialog = launch(SettingOpenPwdDialog::class.java, started)
    val before = lastToast()
    dialog.type(R.id.mOpenPwd, pwd)
    assertTrue(dialog.isFinishing)
    shadowOf(security).receiveResult(started, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
    idle()
    return lastToast().takeIf { it != before }
}

/** What a scanner reads from the code an image view shows. */
fun scan(image: ImageView): String {
    val bitmap = (image.drawable as BitmapDrawable).bitmap
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}

/** The extras a screen was started with (NavigationManager puts them in one Bundle under "extra_key"). */
val android.content.Intent.carried: Bundle get() = getBundleExtra("extra_key")!!

/** An account whose merchant (real-name) status the server reports as [status]. */
fun verifiedAccount(status: String = "2"): String = AppTest.server.newAccount().also {
    AppTest.server.records(it).add("merchant", com.google.gson.JsonObject().apply { addProperty("status", status) })
}

/** The user allows the app to use the location. */
fun AppTest.allowLocation() = org.robolectric.Shadows.shadowOf(app).grantPermissions(
    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
)

/** Location allowed and the device's GPS on at a position, as a phone outdoors gives it. */
fun AppTest.locate(latitude: Double = 31.2304, longitude: Double = 121.4737) {
    allowLocation()
    val lm = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
    org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    org.robolectric.Shadows.shadowOf(lm).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).also {
        it.latitude = latitude
        it.longitude = longitude
        it.time = System.currentTimeMillis()
    })
}

/** Picks province, city and district through the area picker a form opens from its [row]. */
fun AppTest.pickArea(form: android.app.Activity, row: Int, vararg names: String) {
    form.click(row)
    var page: android.content.Intent? = nextStarted()
    for (name in names) {
        val picker = launch(com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity::class.java, page!!)
        tapRow(picker.window.decorView, name)
        page = nextStarted()
    }
}
