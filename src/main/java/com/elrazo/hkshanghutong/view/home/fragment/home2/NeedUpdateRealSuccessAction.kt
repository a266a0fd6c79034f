/*
 * Acts on the home-screen shortcut stored in the fragment's topName after a status check has
 * succeeded. Depending on that value, it starts a QR scan or opens a payment, collection,
 * onboarding or card screen. It implements () -> Unit, so the fragment can hold and call it as a
 * plain callback. It keeps no state of its own and reads and writes the fragment's fields
 * directly. The fragment must set topName, mDeliveryData and the status fields before invoking.
 * Each handled branch clears topName, so a second call does nothing until topName is set again.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home2

import android.Manifest

import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Describe:重新扫脸－检测状态成功的操作
 */
internal class NeedUpdateRealSuccessAction(private val fragment: Home2Fragment) : () -> Unit {
    override fun invoke() {
        // This is an exact string match, so null or any unlisted value falls to the empty else
        // branch.
        when (fragment.topName) {
            "扫一扫" -> {
                // topName is cleared before the permission answer arrives, so a denied request
                // still uses up the shortcut.
                fragment.topName = ""
                // The !! throws if the fragment is no longer attached to an activity.
                RxPermissions(fragment.activity!!)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            // RxPermissions emits true only when every requested permission is
                            // granted; on false nothing happens and no message is shown.
                            if (it) {
                                // forSupportFragment makes the scan result return to this
                                // fragment's onActivityResult under the request code set below,
                                // which the fragment must check for.
                                val integrator = IntentIntegrator.forSupportFragment(fragment)
                                integrator.setOrientationLocked(false)
                                // Replaces the library's default capture screen with the app's
                                // own.
                                integrator.captureActivity = ScanItActivity::class.java
                                integrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
                                integrator.initiateScan()
                            }
                        }
            }
            "付款码" -> {
                fragment.topName = ""
                // If mDeliveryData is null, the ?. skips the put and null is passed on to the
                // navigation call.
                fragment.mDeliveryData?.putString("BUS_CODE", "80060020")
                // let runs its block even when activity is null, and that null is passed on.
                fragment.activity.let {
                    NavigationManager.goToPaymentActivity(fragment.activity, fragment.mDeliveryData)
                }
            }
            "收款码" -> {
                fragment.topName = ""
                fragment.mDeliveryData?.putString("BUS_CODE", "80060040")
                // The literal is on the left, so a null reportStatus simply fails the test and
                // never throws.
                if ("2" == fragment.reportStatus) {//审核成功
                    fragment.mDeliveryData?.putSerializable("REAL_NAME_INFO", fragment.compRealItem)
                    fragment.mDeliveryData?.putBoolean("COLLECT", true)
                    // Each of the mAuthStatus values "1" to "4" selects one access screen; any
                    // other value, including null, opens nothing but still reaches the return.
                    when (fragment.mAuthStatus) {
                        "1" -> fragment.activity.let {
                            //个体
                            NavigationManager.goToMerchantAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "2" -> fragment.activity.let {
                            //小微（对公）
                            NavigationManager.goToSmall1AccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "3" -> fragment.activity.let {
                            //小微（对私）
                            NavigationManager.goTocompanyAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "4" -> fragment.activity.let {
                            //企业
                            NavigationManager.goToCorporationAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }

                    }
                    // Returns early so that an approved status never reaches the checks below.
                    return
                }
                // A null mBusiImgStatus counts as not "1" and takes this branch; for example, a
                // null mBusiImgStatus with reportStatus "0" leads to goToCollectActivity.
                if ("1" != fragment.mBusiImgStatus) {
                    //未入驻
                    if ("0" == fragment.reportStatus) {//未提交，跳转入驻
                        fragment.mDeliveryData?.putString("BUS_CODE", "80060040")
                        fragment.activity.let {
                            NavigationManager.goToCollectActivity(fragment.activity, fragment.mDeliveryData)
                        }

                    } else if ("1" == fragment.reportStatus) {
                        // While the status is under review, only a toast is shown and no screen
                        // opens.
                        fragment.showToast("资质审核中 请耐心等候")
                    } else if ("3" == fragment.reportStatus) {
                        // Routes the same way as the approved case; for example, reportStatus "3"
                        // with mAuthStatus "2" opens goToSmall1AccessActivity with REAL_NAME_INFO
                        // and COLLECT true.
                        fragment.mDeliveryData?.putSerializable("REAL_NAME_INFO", fragment.compRealItem)
                        fragment.mDeliveryData?.putBoolean("COLLECT", true)
                        fragment.mDeliveryData?.putString("BUS_CODE", "80060040")
                        when (fragment.mAuthStatus) {
                            "1" -> fragment.activity.let {
                                //个体
                                NavigationManager.goToMerchantAccessActivity(fragment.activity, fragment.mDeliveryData)
                            }
                            "2" -> fragment.activity.let {
                                //小微（对公）
                                NavigationManager.goToSmall1AccessActivity(fragment.activity, fragment.mDeliveryData)
                            }
                            "3" -> fragment.activity.let {
                                //小微（对私）
                                NavigationManager.goTocompanyAccessActivity(fragment.activity, fragment.mDeliveryData)
                            }
                            "4" -> fragment.activity.let {
                                //企业
                                NavigationManager.goToCorporationAccessActivity(fragment.activity, fragment.mDeliveryData)
                            }
                        }

                    } else if ("4" == fragment.reportStatus) {
                        fragment.mDeliveryData?.putString("BUS_CODE", "80060040")
                        // Status "4" opens the same collect screen as "0"; any other reportStatus
                        // opens nothing.
                        fragment.activity.let {
                            NavigationManager.goToCollectActivity(fragment.activity, fragment.mDeliveryData)
                        }
                    }
                }else {
                    // When mBusiImgStatus is "1", reportStatus is not checked at all, and routing
                    // depends only on mAuthStatus.
                    fragment.mDeliveryData?.putSerializable("REAL_NAME_INFO", fragment.compRealItem)
                    fragment.mDeliveryData?.putBoolean("COLLECT", true)
                    when (fragment.mAuthStatus) {
                        "1" -> fragment.activity.let {
                            //个体
                            NavigationManager.goToMerchantAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "2" -> fragment.activity.let {
                            //小微（对公）
                            NavigationManager.goToSmall1AccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "3" -> fragment.activity.let {
                            //小微（对私）
                            NavigationManager.goTocompanyAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                        "4" -> fragment.activity.let {
                            //企业
                            NavigationManager.goToCorporationAccessActivity(fragment.activity, fragment.mDeliveryData)
                        }
                    }

                }
            }
            "卡管理" -> {
                fragment.topName = ""
                fragment.activity.let {
                    // No BUS_CODE is written in this branch, so mDeliveryData is passed on with
                    // whatever keys it already holds.
                    NavigationManager.goToCardBagActivity(fragment.activity, fragment.mDeliveryData)
                }
            }
            else -> {

            }
        }
    }
}
