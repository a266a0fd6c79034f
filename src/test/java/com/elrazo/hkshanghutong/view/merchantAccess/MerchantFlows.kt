package com.elrazo.hkshanghutong.view.merchantAccess

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

// Steps the merchant-opening and real-name tests share, each through the app's own screens.

/**
 * An account whose real-name verification is done: the record the server keeps of it (status 1, the
 * holder, the ID photos and the settlement card), as a finished real-name flow leaves it.
 */
fun realNamedAccount(): String = AppTest.server.newAccount().also { mobile ->
    val base = AppTest.server.baseUrl().replace("/app-api/", "")
    AppTest.server.records(mobile).add("merchant", JsonObject().apply {
        mapOf(
            "status" to "1", "unionStatus" to "1", "verifyStatus" to "0",
            "realName" to "张三", "certNo" to "110101199001011234", "certStime" to "20200101", "certEtime" to "20400101",
            "certFace" to "$base/static/cert-face.png", "certBack" to "$base/static/cert-back.png", "certBody" to "$base/static/cert-body.png",
            "accountNo" to "6222020000000002", "accountName" to "张三", "bankName" to "中国工商银行", "bankCode" to "102100099996",
            "subName" to "中国工商银行杭州西湖支行", "subCode" to "102331000015", "reservedMobile" to "13800001111",
            "openProvince" to "330000", "openCity" to "330100", "openCounty" to "330106",
            "bankImg" to "$base/static/bank-front.png", "bankImgBack" to "$base/static/bank-back.png"
        ).forEach { (k, v) -> addProperty(k, v) }
    })
}

/** A small picture as the camera writes it. */
fun picture(): ByteArray {
    val img = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val out = ByteArrayOutputStream()
    javax.imageio.ImageIO.write(img, "jpg", out)
    return out.toByteArray()
}

/** Runs [action], then lets the threads it starts (and those their replies start) finish, the main looper running between. */
fun AppTest.settle(action: () -> Unit) {
    val before = Thread.getAllStackTraces().keys.toSet()
    action()
    repeat(50) {
        idle()
        val started = Thread.getAllStackTraces().keys.filter {
            it !in before && it.isAlive && !it.isDaemon && (it.name.startsWith("Thread-") || it.name == "TakePhoto" || it.name == "ImageCompressor")
        }
        started.forEach { it.join(10_000) }
        if (started.isEmpty() && shadowOf(android.os.Looper.getMainLooper()).isIdle) return
    }
}

/** Takes a photo for a form's picture [row]: the sheet's 相机, the camera writes the picture, the form uploads it. */
fun AppTest.takePhoto(form: Activity, row: Int) = takePhoto(form) { form.click(row) }

/** The same for the picture the user picks with [pick], e.g. a slot of the form's list of pictures. */
fun AppTest.takePhoto(form: Activity, pick: () -> Unit) {
    shadowOf(app).grantPermissions(
        android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    pick()
    click(dialogWith(R.id.mCenter)!!.findViewById<View>(R.id.mCenter)!!)
    var capture = nextStarted()!!
    while (capture.action != MediaStore.ACTION_IMAGE_CAPTURE) capture = nextStarted()!! // e.g. a permission request the form made first
    val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    if (out.scheme == "file") File(out.path!!).writeBytes(picture())
    else app.contentResolver.openOutputStream(out)!!.use { it.write(picture()) }
    settle { shadowOf(form).receiveResult(capture, Activity.RESULT_OK, Intent()) }
}
