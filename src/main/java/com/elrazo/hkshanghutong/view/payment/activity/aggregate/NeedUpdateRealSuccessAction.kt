/*
 * Runs the follow-up chosen by the entry last tapped on the aggregate screen, once the real-name
 * check has succeeded. It reads and writes shared state on the given AggregateActivity. topName
 * selects the branch and is cleared in most branches. clickGroupCode and several status fields
 * steer the choice. mDeliveryData is filled with keys before being passed to NavigationManager.
 * Some branches do not navigate directly; instead they start a presenter request or a camera
 * permission request, whose own callbacks continue the flow.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

import android.Manifest
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Implements a no-argument function type so it can be passed wherever such a callback is expected;
 * activity is a public property so ScanPermissionConsumer can reach it.
 */
class NeedUpdateRealSuccessAction(val activity: AggregateActivity) : () -> Unit {

    override fun invoke() {
        // Every branch starts with BUS_CODE set to the clicked group code. Later puts may
        // overwrite it, and branches that never touch it still forward this value.
        activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
        // Matching is on exact strings, so a topName that fits no key, such as one already cleared
        // by an earlier run, leads to no action.
        when (activity.topName) {
            "商户开通" -> {
                activity.topName = ""
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                activity.mDeliveryData?.putBoolean("POS", false)
                activity.mDeliveryData?.putBoolean("COLLECT", false)
                NavigationManager.goToMerchantAccessActivity(activity, activity.mDeliveryData)
            }

            "卡包" -> {
                activity.topName = ""
                NavigationManager.goToCardBagActivity(activity, activity.mDeliveryData)
            }

            "手机POS" -> {
                activity.topName = ""
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                // Nothing is opened here; the presenter's onlinePos result is delivered to
                // onlineSuccess or onLineFail on the view.
                activity.mPresenter?.onlinePos(activity.clickGroupCode)
            }

            "扫一扫" -> {
                activity.topName = ""
                // Camera and external-storage read permissions are requested together;
                // ScanPermissionConsumer receives one Boolean and starts the scanner only when it
                // is true.
                RxPermissions(activity)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(ScanPermissionConsumer(this))
            }

            "支付宝" -> {
                activity.topName = ""
                SPUtils.setValue("isToAliPay", "1")
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                NavigationManager.goToAliPayActivity(activity, activity.mDeliveryData)
            }

            "小额" -> {
                // Leaves the next step to the presenter's bank-card query, whose outcome arrives
                // at queryOnlineOfficeBankcardSuccess or queryOnlineOfficeBankcardFail.
                activity.mPresenter?.queryOnlineOfficeBankcard(activity.clickGroupCode)
            }

            "收款码" -> {
                activity.topName = ""
                // reportStatus picks one of three paths. With "2", the route is chosen by
                // mAuthStatus. Otherwise, mBusiImgStatus "1" also routes by mAuthStatus. In every
                // other case reportStatus alone decides. Example: reportStatus "0" with
                // mBusiImgStatus "0" opens the collect screen.
                if (activity.reportStatus == "2") {
                    activity.mDeliveryData?.putSerializable("REAL_NAME_INFO", activity.compRealItem)
                    activity.mDeliveryData?.putBoolean("COLLECT", true)
                    activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                    // A null mAuthStatus ends the action here with nothing opened, although the
                    // puts above have already changed the delivery data. A value other than "1" to
                    // "4" also opens nothing.
                    val busStatus = activity.mAuthStatus ?: return
                    when (busStatus) {
                        "1" -> {
                            NavigationManager.goToMerchantAccessActivity(activity, activity.mDeliveryData)
                        }

                        "2" -> {
                            NavigationManager.goToSmall1AccessActivity(activity, activity.mDeliveryData)
                        }

                        "3" -> {
                            NavigationManager.goTocompanyAccessActivity(activity, activity.mDeliveryData)
                        }

                        "4" -> {
                            NavigationManager.goToCorporationAccessActivity(activity, activity.mDeliveryData)
                        }
                    }
                } else {
                    if (activity.mBusiImgStatus == "1") {
                        activity.mDeliveryData?.putSerializable("REAL_NAME_INFO", activity.compRealItem)
                        activity.mDeliveryData?.putBoolean("COLLECT", true)
                        // Only statuses "2" to "4" are routed on this path, so "1" or null opens
                        // nothing; BUS_CODE keeps the value set at the top.
                        val busStatus = activity.mAuthStatus ?: return
                        when (busStatus) {
                            "2" -> {
                                NavigationManager.goToSmall1AccessActivity(activity, activity.mDeliveryData)
                            }

                            "3" -> {
                                NavigationManager.goTocompanyAccessActivity(activity, activity.mDeliveryData)
                            }

                            "4" -> {
                                NavigationManager.goToCorporationAccessActivity(activity, activity.mDeliveryData)
                            }
                        }

                    } else {
                        if (activity.reportStatus == "0") {
                            activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                            NavigationManager.goToCollectActivity(activity, activity.mDeliveryData)
                        } else if (activity.reportStatus == "1") {
                            // Status "1" only shows a toast and stays on this screen.
                            activity.showToast("资质审核中 请耐心等候")
                        } else if (activity.reportStatus == "3") {
                            activity.mDeliveryData?.putSerializable("REAL_NAME_INFO", activity.compRealItem)
                            activity.mDeliveryData?.putBoolean("COLLECT", true)
                            // Overwrites BUS_CODE with a fixed code instead of the clicked group
                            // code before routing by mAuthStatus.
                            activity.mDeliveryData?.putString("BUS_CODE", "80060040")
                            val busStatus = activity.mAuthStatus ?: return
                            when (busStatus) {
                                "1" -> {
                                    NavigationManager.goToMerchantAccessActivity(activity, activity.mDeliveryData)
                                }

                                "2" -> {
                                    NavigationManager.goToSmall1AccessActivity(activity, activity.mDeliveryData)
                                }

                                "3" -> {
                                    NavigationManager.goTocompanyAccessActivity(activity, activity.mDeliveryData)
                                }

                                "4" -> {
                                    NavigationManager.goToCorporationAccessActivity(activity, activity.mDeliveryData)
                                }
                            }
                        } else if (activity.reportStatus == "4") {
                            // Status "4" behaves like status "0"; any other reportStatus does
                            // nothing on this path.
                            activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                            NavigationManager.goToCollectActivity(activity, activity.mDeliveryData)
                        }
                    }
                }

            }

            "付款码" -> {
                activity.topName = ""
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                NavigationManager.goToPaymentActivity(activity, activity.mDeliveryData)
            }

            "刷脸付" -> {
                // Starts the same presenter request as the "小额" branch.
                activity.mPresenter?.queryOnlineOfficeBankcard(activity.clickGroupCode)
            }
            "快捷" -> {
                activity.mPresenter?.queryOnlineOfficeBankcard(activity.clickGroupCode)
            }

            "80060090" -> {
                activity.topName = ""
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                NavigationManager.goToIdPayActivity(activity, activity.mDeliveryData)
            }
            "80060011" -> {
                activity.topName = ""
                // Opens the same scan-pay screen as the next branch, but with a fixed BUS_CODE in
                // place of the clicked group code.
                activity.mDeliveryData?.putString("BUS_CODE", "80060010")
                NavigationManager.goToScanPayActivity(activity, activity.mDeliveryData)
            }
            "80060080" -> {
                activity.topName = ""
                activity.mDeliveryData?.putString("BUS_CODE", activity.clickGroupCode)
                NavigationManager.goToScanPayActivity(activity, activity.mDeliveryData)
            }

        }
    }

}
