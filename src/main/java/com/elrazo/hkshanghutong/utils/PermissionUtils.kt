package com.elrazo.hkshanghutong.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions for PermissionsActivity/PermissionsFragment. A null activity (a detached
 * fragment) does nothing.
 */
object PermissionUtils {

    interface PermissionCheckCallBack {
        /** Every permission is granted. */
        fun onHasPermission()

        /** Some were refused before; the system would still ask again (explain first). */
        fun onUserHasAlreadyTurnedDown(vararg permission: String)

        /**
         * Some are not granted and the system gives no reason to explain: never asked yet when
         * checking, or refused with "don't ask again" after a request.
         */
        fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String)
    }

    /** Sorts the permissions the activity does not hold yet into the three callbacks. */
    fun checkMorePermissions(activity: Activity?, permissions: Array<String>, callBack: PermissionCheckCallBack) {
        activity ?: return
        dispatch(activity, permissions, callBack)
    }

    /** Asks the system for the permissions; the answer comes to onRequestPermissionsResult. */
    fun requestMorePermissions(activity: Activity?, permissions: Array<String>, requestCode: Int) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Sorts the answer to a request: all granted, refused (may ask again), or refused for good
     * ("don't ask again", only the app settings can grant them now).
     */
    fun onRequestMorePermissionsResult(activity: Activity?, permissions: Array<String>, callBack: PermissionCheckCallBack) {
        activity ?: return
        dispatch(activity, permissions, callBack)
    }

    /** Opens the app's page in the system settings, where permissions can be switched on. */
    fun toAppSetting(activity: Activity?) {
        activity ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun dispatch(activity: Activity, permissions: Array<String>, callBack: PermissionCheckCallBack) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        when {
            denied.isEmpty() -> callBack.onHasPermission()
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callBack.onUserHasAlreadyTurnedDown(*denied)
            else -> callBack.onUserHasAlreadyTurnedDownAndDontAsk(*denied)
        }
    }
}
