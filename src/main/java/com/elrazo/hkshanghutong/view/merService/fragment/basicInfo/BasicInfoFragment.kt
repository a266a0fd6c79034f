/*
 * Shows a merchant's basic information and drives the unregister flow. setData fills the labels,
 * keeps the merchant code, the platform and the joined terminal serial numbers, and wires the
 * click handlers. Tapping unregister opens a face-auth dialog; confirming it builds a callback URL
 * and asks the presenter for a face-auth page. A successful reply opens that page in a web view
 * once the permissions are granted, and failures show a toast.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.basicInfo

import android.Manifest
import android.text.TextUtils

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.FaceAuth2Dialog
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.fragment_basicinfo.*

import java.net.URLEncoder

class BasicInfoFragment : BaseFragment<BasicInfoContract.View, BasicInfoPresenter>(), BasicInfoContract.View {

    /**
     * These are filled by setData and read later by goToFaceAuth when it builds the callback URL;
     * they stay empty if setData has not run.
     */
    private var merCode = ""
    private var termSerialNo = ""
    private var merPlatform = ""

    override fun initData() {

    }

    override fun getChildPresent(): BasicInfoPresenter = BasicInfoPresenter()

    fun setData(merBaeInfo: MerchantBaseInfoResponse.MerchantBaseInfo, merCode: String, merPlatform: String) {
        /*开户日期*/
        mTvNetTime.text = merBaeInfo.createHisTime
        /*商户状态*/
        mTvMerState.text = merBaeInfo.useStatus
        /*法人姓名*/
        mTvName.text = merBaeInfo.legalPerson
        /*法人电话*/
        mTvPhone.text = merBaeInfo.legalPhone
        /*商户名称*/
        mTvMerName.text = merBaeInfo.mercName
        /*设备SN号*/
        this.merCode = merCode
        this.merPlatform = merPlatform
        if (merBaeInfo.list.isNotEmpty()) {
            // The serial numbers of all terminals are joined with commas, so A1 and B2 become
            // "A1,B2"; an empty list leaves the previous value.
            termSerialNo = merBaeInfo.list.joinToString(",") { it.termSerialNo }
        }
        /*营业地点*/
        val area: String = if (!TextUtils.isEmpty(merBaeInfo.areaName) and (merBaeInfo.areaName != "null")) {
            "-${merBaeInfo.areaName}"
        } else {
            ""
        }
        // The place is built as province, then "-city", then "-area", and each part is dropped
        // when it is empty or the literal text "null"; province P, city C and a missing area give
        // "P-C".
        val prov: String = if (!TextUtils.isEmpty(merBaeInfo.provName) and (merBaeInfo.provName != "null")) {
            "${merBaeInfo.provName}"
        } else {
            ""
        }
        val city: String = if (!TextUtils.isEmpty(merBaeInfo.cityName) and (merBaeInfo.cityName != "null")) {
            "-${merBaeInfo.cityName}"
        } else {
            ""
        }
        mTvPlace.text = "$prov$city$area"
        /*营业地址*/
        mTvBusinessAddress.text = merBaeInfo.address
        /*更改商户名称*/
        mTvMerNameEdit.setOnClickListener { NavigationManager.goToMerNameUpdateActivity(activity, mReceiverData) }

        /*注销*/
        mTvUnRegister.setOnClickListener {
            // Unregistering starts with face authentication rather than a direct cancellation
            // request.
            goToFaceAuth()
        }
    }

    /*人脸识别*/
    private fun goToFaceAuth() {
        FaceAuth2Dialog.show(activity!!, object : FaceAuth2Dialog.PolicyListener {
            override fun goToRealName() {
                // Each query value is URL-encoded so the commas in the serial list and any
                // characters in the token survive, and the whole URL is sent as callBackUrl.
                val url = Constants.URL.FACE_RECOGNITION_URL +
                        "mercNum=" + URLEncoder.encode(merCode) +
                        "&termSerialNo=" + URLEncoder.encode(termSerialNo) +
                        "&merPlatform=" + URLEncoder.encode(merPlatform) +
                        "&token=" + URLEncoder.encode(getToken())
                mPresenter?.getFaceAuthUrl(false, url)
            }

        })
    }

    /*换取人脸识别的url*/
    override fun getFaceAuthUrlSuccess(it: FaceAuthUrlResponse.FaceAuthUrlInfo) {
        goToWeb("商户注销", it.data)
    }

    override fun getFaceAuthUrlFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The server message is not shown; a fixed notice appears and the host activity is closed.
     */
    override fun cancelMerInfoSuccess(msg: String) {
        showToast("您已提交注销申请，请稍后查询！")
        activity!!.finish()
    }

    override fun cancelMerInfoFail(msg: String?) {
        showToast(msg)
    }


    /**
     * 跳转WebView
     * @param title
     * @param url
     */
    private fun goToWeb(title: String, url: String?) {
        // Title and URL go into the delivery bundle handed to the web view activity; if that
        // bundle is null, nothing is stored.
        mDeliveryData?.putString("web_title", title)
        mDeliveryData?.putString("web_url", url)
        // RxPermissions emits true only when every requested permission is granted, so a single
        // refusal shows the toast instead.
        RxPermissions(activity!!)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        NavigationManager.goToWeiMiWebViewActivity(activity, mDeliveryData)
                    } else {
                        showToast("请授予相关权限")
                    }
                }
    }

    override fun getLayoutRes(): Int =
            R.layout.fragment_basicinfo

}
