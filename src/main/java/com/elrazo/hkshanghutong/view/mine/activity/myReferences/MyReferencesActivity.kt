/*
 * Shows the user's referrer name and masked phone number, lets the user dial the referrer, and
 * lets them submit a new referrer code when the server allows it. initData fills the screen from
 * the OFFICE_ACCOUNT_INFO extra, hides the "修改推荐人" action-bar entry and asks the presenter for
 * office info. officeInfoSuccess then decides whether that entry is shown. Tapping the entry opens
 * a code dialog that stores its result in referCode, and the presenter reads it back through
 * updateReferCode. After a successful update, a result dialog either closes the screen or
 * re-requests the account so that the name and phone are refreshed.
 */
package com.elrazo.hkshanghutong.view.mine.activity.myReferences

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.UpdateReferencesCodeDialog
import com.elrazo.hkshanghutong.dialog.UpdateReferencesCodeResultDialog
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.mine_activity_my_references_activity.*

class MyReferencesActivity : BackBaseActivity<MyReferencesContract.View, MyReferencesPresenter>(), MyReferencesContract.View {
    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        // updateReferStatus "0" is the only value that shows the change-referrer entry; any other
        // value, including null, hides it.
        if(it.updateReferStatus == "0"){
            mABC.rightTextView.visibility = View.VISIBLE
        }else{
            mABC.rightTextView.visibility = View.GONE
        }
    }

    override fun officeInfoFail(msg: String) {
        showToast(msg)
    }

    override fun updateReferInfoSuccess(msg: String) {
        mABC.rightTextView.visibility = View.GONE//隐藏修改推荐人入口
        // The result dialog has two exits: finish this screen, or stay and call
        // officeAccount(true), which lets officeAccountSuccess replace the shown name and phone.
        UpdateReferencesCodeResultDialog.show(this, "", object : UpdateReferencesCodeResultDialog.UpdateReferencesCodeResultListener {
            override fun onFinsih() {
                this@MyReferencesActivity.finish()
            }

            override fun onCancle() {
                //重新请求接口
                mPresenter?.officeAccount(true)
            }
        })
    }

    override fun updateReferInfoFail(msg: String) {
        showToast(msg)
    }

    // The presenter reads this in updateReferInfo to fill referDevelopCode; it returns whatever
    // the dialog last stored, or "" before any input.
    override fun updateReferCode(): String? {
        return referCode
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        // phone keeps the full number for the dial intent, while the label shows the masked form.
        this.phone = it.parentPhone
        // The regex masks the middle four of eleven digits, so 13812345678 becomes 138****5678; a
        // number with no such run is shown unchanged.
        mPhone.text = it.parentPhone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        mName.text = it.parentName

    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
    
    }

    override fun getChildPresent(): MyReferencesPresenter {
        return MyReferencesPresenter()
    }


    var referCode: String? = ""
    private var phone: String? = ""

    override fun getLayoutID(): Int = R.layout.mine_activity_my_references_activity


    override fun initListener() {
        super.initListener()
        llPhone.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        val title = mReceiverData?.getString("TITLENAME")
        // Falls back to "我的推荐人" when the TITLENAME extra is null or empty.
        var titleNmae = if (TextUtils.isEmpty(title)) "我的推荐人" else title
        // The reply arrives in officeInfoSuccess, which sets the entry's visibility and overrides
        // the GONE set below.
        mPresenter?.officeInfo()//获取信息

        mABC.rightTextView.setTextColor(Color.parseColor("#2953FF"))
        mABC.rightTextView.text = "修改推荐人"

        setActionBarCommonTitle(titleNmae)
        // The caller's account supplies the first name and phone, so the screen is filled before
        // any request answers.
        this.mOfficeAccountInfo = mReceiverData?.getSerializable("OFFICE_ACCOUNT_INFO") as OfficeAccountResponse.OfficeAccountInfo
        this.phone = mOfficeAccountInfo?.parentPhone
        mPhone.text = mOfficeAccountInfo?.parentPhone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        mName.text = mOfficeAccountInfo?.parentName
        mABC.rightTextView.visibility = View.GONE//隐藏修改推荐人入口
        mABC.rightTextView.setOnClickListener {
            //修改推荐人
            UpdateReferencesCodeDialog.show(this, "", object : UpdateReferencesCodeDialog.UpdateReferencesCodeListener {
                override fun onUpdate(code: String) {
                    // The code is stored before the request because the presenter pulls it from
                    // the view instead of taking it as an argument.
                    this@MyReferencesActivity.referCode = code
                    mPresenter?.updateReferInfo()
                }
            })
        }

    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.llPhone -> {
                // A null or blank number stops here with a toast, so no empty tel: URI is
                // launched.
                if (phone.isNullOrBlank()){
                    showToast("未获取到电话号码")
                    return
                }
                // The dialler opens whether or not CALL_PHONE is granted.
                RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe {
                    /**
                     * 打开拨号界面
                     */
                    startActivity(Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone))
                    )

                }
            }
        }
    }

    // Holds the account passed in by the launching intent; only initData reads it.
    private var mOfficeAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null

}
