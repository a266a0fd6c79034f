/*
 * Shows a screen that offers phone login or registration and fetches welcome data for it.
 * initListener wires both buttons and then asks ChoiceLoginPresenter for welcome data of type "1".
 * The presenter answers through welcomeMouldSuccess or welcomeMouldFail. Failure, initView and
 * exceptionHandlingLayout all route to handlingLayout. Both buttons pass mDeliveryData on to the
 * screen they open.
 */
package com.elrazo.hkshanghutong.view.user.activity.choice

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils

import kotlinx.android.synthetic.main.user_activity_choice_login.*

class ChoiceLoginActivity : BaseActivity<ChoiceLoginContract.View, ChoiceLoginPresenter>(), ChoiceLoginContract.View,
    View.OnClickListener {

    // Request type sent with every welcome fetch from this screen.
    private val type = "1"

    // Saves the QR flag as a string. Only the first image is shown; a missing or empty list falls
    // back to the layout handler.
    override fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo) {
        SPUtils.setValue("isShowStaticQrCode", it.isShowStaticQrCode.toString())
        if (!it.imgList.isNullOrEmpty()) {
            // imgList!! holds because isNullOrEmpty was false just above; a null imgUrl is passed
            // on as an empty string.
            FrescoUtils.loadImage(it.imgList!![0].imgUrl ?: "", mSDV)
        } else {
            handlingLayout()
        }

    }

    override fun welcomeMouldFail(msg: String?) {
        handlingLayout()
    }

    override fun onClick(v: View?) {
        // v!! throws if the callback gets a null view; ids other than the two buttons fall through
        // with no action.
        when (v!!.id) {
            R.id.mPhone -> {
                NavigationManager.goToLoginIdActivity(this, mDeliveryData)
            }
            R.id.mRegister -> {
                NavigationManager.goToRegisterActivity(this, mDeliveryData)
            }
        }
    }

    override fun initView() {
        super.initView()
        handlingLayout()
    }

    override fun initListener() {
        super.initListener()
        mRegister.setOnClickListener(this)
        mPhone.setOnClickListener(this)
        // The fetch starts only after both listeners are set; mPresenter?. skips it if no
        // presenter is attached.
        mPresenter?.welcomeMould(type)
    }

    override fun exceptionHandlingLayout() {
        super.exceptionHandlingLayout()
        handlingLayout()
    }

    private fun handlingLayout() {
    }

    override fun getChildPresent() = ChoiceLoginPresenter()

    override fun getLayoutID() =
        R.layout.user_activity_choice_login

}
