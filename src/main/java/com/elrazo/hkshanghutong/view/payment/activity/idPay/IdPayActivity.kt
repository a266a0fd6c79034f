/*
 * Runs a payment screen where the user enters an amount, picks a bound bank card, grants
 * permissions and is located before the presenter submits the payment, with a face check if the
 * server asks for one. On start, initData fills the default card and loads the channel
 * explanation. The confirm button checks the amount and card, then asks for camera, storage and
 * audio permission. openLocation then asks for location permission, stores the coordinates and
 * calls onlinePay. The amount, card id, account number, channel code and coordinates are kept in
 * fields that the contract getters hand back. If onlinePaySuccess reports isFaceAuth "1", a
 * confirm dialog starts the face SDK, and its token is sent to checkFaceAuth with the server's
 * tradeNum.
 */
package com.elrazo.hkshanghutong.view.payment.activity.idPay

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FastChoiceCardListDialog
import com.elrazo.hkshanghutong.dialog.IDPayPhoneDialog
import com.elrazo.hkshanghutong.model.data.idpay.OnlineIdPayResponse
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.utils.AMapLocationUtils
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_id_pay.*

class IdPayActivity : BackBaseActivity<IdPayContract.View, IdPayPresenter>(), IdPayContract.View, FastChoiceCardListDialog.FastChoiceCardListener, AMapLocationUtils.AMapLocalListener {

    // Chooses what queryOnlineOfficeBankcardSuccess does. When true, as set by initData, the first
    // card of type "1" is picked silently. When false, as set by tapping mChoiceCard, the card
    // picker dialog opens.
    private var isFirst = false
    private var onlinePayInfo: OnlineIdPayResponse.OnlinePayInfo? = null
    private var dataList: ArrayList<OnlineBindCardInfoMultiItemEntity> = ArrayList()
    // Card chosen either by default or in the picker. bankID must be non-empty before confirm goes
    // on, and it is what getBankCode returns.
    private var accountNo: String? = ""
    private var bankID: String? = ""
    // Default channel code, replaced in initData by the BUS_CODE extra when present.
    // getMerchantChannelListSuccess matches channels against it.
    private var channelBusCode = "80060090"
    // Set only from a non-blank explanation response. It is put into mDeliveryData when the right
    // title text is tapped.
    private var bankImgUrl: String? = ""
    private var orderCode: String? = ""
    override fun getLayoutID(): Int {
        return R.layout.activity_id_pay
    }

    // Both images are optional. A blank imgUrl leaves mPayPreocessingIV untouched, and a blank
    // bankImgUrl means the right title action is never set up.
    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        if (!it.imgUrl.isNullOrBlank()) {
            GlideUtils.loadFitCenterImage(this, it.imgUrl.toString(), mPayPreocessingIV)
        }

        if (!it.bankImgUrl.isNullOrBlank()) {
            bankImgUrl = it.bankImgUrl
            setRightTitleTV()
        }
    }

    // Turns the action bar's right text into a link that opens the explanation image screen,
    // passing bankImgUrl through mDeliveryData.
    private fun setRightTitleTV() {
        mABC.rightTextView.text = "银行限额"
        mABC.rightTextView.setTextColor(ContextCompat.getColor(this, R.color.handling_fee_font_color))
        mABC.rightTextView.setOnClickListener {
            mDeliveryData?.putString("BANK_IMG_URL", bankImgUrl)
            NavigationManager.goToPayExplanationImageActivity(this, mDeliveryData)
        }
    }

    override fun getChannelExplainResponseFail(msg: String?) {
        showToast(msg)
    }

    private fun getAppDetailSettingIntent(): Intent {
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.action = Intent.ACTION_VIEW
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        return localIntent
    }

    private var latitude = ""
    private var longitude = ""

    override fun getLongitude(): String {
        return longitude
    }


    override fun getLatitude(): String {
        return latitude
    }


    // Runs the location permission and location flow again. On success it stores new coordinates
    // and calls onlinePay again.
    override fun repositioning() {
        openLocation()
    }

    // On success only the message is logged. No further step follows here.
    override fun checkFaceAuthResultSuccess(it: UpdateFaceAuthResponse.UpdateFaceAuthInfo) {
        LogUtils.d("检查用户刷脸是否成功", it.msg)
    }

    override fun checkFaceAuthResultFail(msg: String) {
        showToast(msg)
    }

    override fun getOrderCode(): String? {
        return orderCode.toString()
    }

    // For each channel whose code equals channelBusCode, it builds a settle card label and opens
    // the manage detail screen with that item. For example, bank name "ABC" and number ending
    // "7890" give "ABC(7890)". A null or empty number gives an empty label.
    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        val settBankName = it.settBankName
        val settBankNbr = it.settBankNbr
        var merchantChannelListItem: MerchantChannelListResponse.MerchantChannelItemInfo
        for (i in 0 until it.channelList.size) {
            if (it.channelList[i].channelCode == channelBusCode) {
                merchantChannelListItem = it.channelList[i]
                val settleCard = if (!settBankNbr.isNullOrEmpty()) {
                    settBankName + "(" + settBankNbr!!.takeLast(4) + ")"
                } else {
                    ""
                }
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", settleCard)
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", merchantChannelListItem)
                NavigationManager.goToPayManageDetailActivity(this, mDeliveryData)
            }
        }
    }

    override fun getMerchantChannelListFail(msg: String?) {
        showToast(msg)
    }

    // Called by FastChoiceCardListDialog when a card is picked. It replaces accountNo and bankID
    // and shows the bank name with the last four digits, for example "…1234" shows "Bank (1234)".
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        accountNo = item.accountNo
        bankID = item.id
        val smallAccount = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        mChoiceCard.text = item.bankName + " (" + smallAccount + ")"

    }

    // Picker entry for adding a card. It opens the add card screen with the current delivery data.
    override fun addCard() {
        NavigationManager.goToAddCardBagActivity(this, mDeliveryData)
    }

    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // The list is rebuilt from scratch on every response, so entries from an earlier picker
        // opening do not pile up.
        dataList.clear()
        // In default mode the loop returns at the first card with type "1". If none has that type,
        // accountNo and bankID keep their previous values.
        if (isFirst) {
            for (i in 0 until it.resultList.size) {
                if (it.resultList[i].cardType == "1") {
                    accountNo = it.resultList[i].cardNumber
                    bankID = it.resultList[i].id
                    val smallAccount = accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
                    mChoiceCard.text = it.resultList[i].bankName + " (" + smallAccount + ")"
                    return
                }
            }
        } else {
            // Picker mode maps each result card into a list item of itemTpe 1. Fee and limit
            // fields are left empty, and the card's own type is kept.
            var data: OnlineBindCardInfoMultiItemEntity
            for (i in 0 until it.resultList.size) {
                data = OnlineBindCardInfoMultiItemEntity()
                data.accountNo = it.resultList[i].cardNumber
                data.amount = ""
                data.bankName = it.resultList[i].bankName
                data.bankBackImg = it.resultList[i].logoImageUrl
                data.id = it.resultList[i].id
                data.smallDrawFee = ""
                data.smallSingleLowest = ""
                data.bigDrawFee = ""
                data.bigSingleLowest = ""
                data.type = it.resultList[i].cardType
                data.itemTpe = 1
                dataList.add(data)
            }
            // A trailing item with type "2" and itemTpe 2 is always added after the cards, so the
            // picker has a last row even when resultList is empty.
            val data1 = OnlineBindCardInfoMultiItemEntity()
            data1.accountNo = ""
            data1.amount = ""
            data1.bankName = ""
            data1.bankBackImg = ""
            data1.id = ""
            data1.smallDrawFee = ""
            data1.smallSingleLowest = ""
            data1.bigDrawFee = ""
            data1.bigSingleLowest = ""
            data1.type = "2"
            data1.itemTpe = 2
            dataList.add(data1)
            // The current accountNo goes to the dialog alongside the list. Picks come back through
            // choiceCard or addCard.
            FastChoiceCardListDialog.show(this, accountNo, "1", dataList, this)
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    override fun getChildPresent(): IdPayPresenter {
        return IdPayPresenter()
    }

    // The response is kept so that the face callback can read tradeNum later. The face step starts
    // only when isFaceAuth is exactly "1" and the user confirms the dialog.
    override fun onlinePaySuccess(it: OnlineIdPayResponse.OnlinePayInfo) {
        onlinePayInfo = it

        if (it.isFaceAuth == "1") {
            CommonDialogFragment.CommonDialogBuilder().setMessage("您即将开启刷脸流程,点击开启继续！").setTitle("温馨提示").setCancelBtn().setConfirmBtn {
                startFace()
            }.isAutoDismiss(true).build().show(supportFragmentManager, "test")
        }
    }


    override fun onlinePayFail(msg: String?) {
        showToast(msg)
    }

    private fun startFace() {
        // Sets up the SDK before start, with the flags and mode value as given.
        FaceSdkManager.setModel(true, true, true, true, 1)
        FaceSdkManager.start(this, object : OnGetResultListener {
            override fun onSuccess(faceToken: String?) {
                LogUtils.d("刷脸成功：", faceToken)

                // Request for checkFaceAuth. authOrder ties the face result to the payment's
                // tradeNum, and a missing response gives the text "null".
                val map = HashMap<String, String>()
                map["faceToken"] = faceToken.toString()
                map["authUse"] = "2"
                map["authOrder"] = onlinePayInfo?.tradeNum.toString()
                mPresenter?.checkFaceAuth(map)
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                // Three known error codes map to fixed messages. Any other code is shown appended
                // to a generic failure message.
                if (errorCode == "0600002") {
                    showToast("人脸识别失败")
                } else if (errorCode == "0600003") {
                    showToast("网络异常")
                } else if (errorCode == "0600001") {
                    showToast("动态权限请求失败,请给予相应权限")
                } else {
                    showToast("人脸识别失败$errorCode")
                }
            }
        })
    }


    // Returns the raw field text. The confirm handler rewrites the field with the formatted amount
    // before submitting.
    override fun getAmount(): String {
        return mAmount.text.toString()
    }

    override fun getBankCode(): String? {
        return bankID
    }

    override fun getAccountNo(): String? {
        return accountNo
    }


    override fun getChannelBusCode(): String {
        return channelBusCode
    }

    override fun initView() {
        super.initView()
        mTvPhone.text = "支持机型及系统"
        mTvPhone.setOnClickListener {
            IDPayPhoneDialog.show(this)
        }
    }

    // Order matters here. isFirst is set before the bank card query so that the response picks a
    // default card instead of opening the picker.
    override fun initData() {
        super.initData()
        setActionBarCommonTitle(mReceiverData?.getString("HOME_TITLE"))
        channelBusCode = mReceiverData?.getString("BUS_CODE") ?: "80060090"
        this.isFirst = true
        mPresenter?.queryOnlineOfficeBankcard()
        mPresenter?.getChannelExplain(false)
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mChoiceCard -> {
                isFirst = false
                mPresenter?.queryOnlineOfficeBankcard()
            }
            // The argument true is passed to the presenter as given. The result arrives in
            // getMerchantChannelListSuccess.
            R.id.mPayPreocessingFees -> {
                mPresenter?.getMerchantChannelList(true)
            }
            R.id.mConfirm -> {
                // The length check uses StringUtils.isPassNum with limit 5 on the raw text, before
                // any formatting.
                if (!StringUtils.isPassNum(getAmount(), 5)) {
                    showToast("金额超出限制")
                    return
                }
                if (getAmount().isBlank()) {
                    mAmount.setText(BigDecimalUtils.formatAmount("0"))
                } else {
                    mAmount.setText(BigDecimalUtils.formatAmount(getAmount()))
                }

                if (mAmount.text.toString().toDouble() == 0.0) {
                    showToast("请输入正确交易金额")
                    return
                }
                // Checks that a card was selected, by default or in the picker.
                if (TextUtils.isEmpty(bankID)) {
                    showToast("请选择银行卡")
                    return
                }

                // Camera, storage and audio are all requested in one call. The consumer gets true
                // only if every one is granted, and only then does the location step run.
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(t: Boolean) {
                                if (t) {

                                    openLocation()
                                } else {
                                    showToast("请在系统设置授权APP 相机，存储等权限")
                                }
                            }
                        })


            }
        }
    }


    // On M and above, location permission is asked first, and location starts only if it is
    // granted. On success, the coordinates are stored as strings before onlinePay, so the
    // presenter's getLatitude and getLongitude calls return them.
    private fun openLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions(this)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(object : Consumer<Boolean> {
                        override fun accept(t: Boolean) {
                            if (t) {
                                AMapLocationUtils.getInstance(this@IdPayActivity, object : AMapLocationUtils.AMapLocalListener {
                                    override fun onLocationSuccess(longitude: Double, latitude: Double) {
                                        this@IdPayActivity.longitude = longitude.toString()
                                        this@IdPayActivity.latitude = latitude.toString()
                                        mPresenter?.onlinePay()
                                    }

                                    override fun onLocationFail(errorCode: Int, errorInfo: String) {
                                        showToast(errorInfo)
                                    }
                                }).start()
                            } else {
                                showMyToast("请为了您的环境安全，请开启定位权限！")

                            }
                        }
                    })
        } else {
            // Below M there is no runtime prompt here. If starting location throws, location
            // permissions are requested with request code 1, and this method does not retry on its
            // own.
            try {
                AMapLocationUtils.getInstance(this, object : AMapLocationUtils.AMapLocalListener {
                    override fun onLocationSuccess(longitude: Double, latitude: Double) {
                        this@IdPayActivity.longitude = longitude.toString()
                        this@IdPayActivity.latitude = latitude.toString()
                        mPresenter?.onlinePay()
                    }

                    override fun onLocationFail(errorCode: Int, errorInfo: String) {
                        showToast(errorInfo)
                    }
                }).start()
            } catch (e: Exception) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }

        }
    }

    // A long toast, used for the location permission refusal and for this class's own location
    // failure.
    fun showMyToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }


    // Wires the three clickable views to onMultiClick through this activity.
    override fun initListener() {
        super.initListener()
        mChoiceCard.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        mPayPreocessingFees.setOnClickListener(this)
    }

    // Does the same as the anonymous listeners in openLocation: it stores both coordinates as
    // strings and then submits the payment through the presenter.
    override fun onLocationSuccess(longitude: Double, latitude: Double) {
        this@IdPayActivity.latitude = latitude.toString()
        this@IdPayActivity.longitude = longitude.toString()
        mPresenter?.onlinePay()
    }

    override fun onLocationFail(errorCode: Int, errorInfo: String) {
        showMyToast(errorInfo.toString())
    }
}
