/*
 * Screen for editing the nickname. A confirm click calls the presenter's changeNickName, which
 * reads the entered text back through getNickName. A success reply shows the server message and
 * closes the screen. A failure shows the message and leaves the screen open, so the user can
 * retry.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo.changeUsername

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import kotlinx.android.synthetic.main.mine_activity_user_info_change_name.*

class ChangeUsernameActivity : BackBaseActivity<ChangeUsernameContract.View, ChangeUsernamePresenter>(), ChangeUsernameContract.View {

    override fun UserResponseSuccess(it: UserResponse.UserInfo) {
        showToast(it.msg)
        // The screen closes only on success.
        finish()
    }

    override fun UserResponseFail(msg: String?) {
        showToast(msg)
    }

    // The text is returned as typed, without trimming, so an empty string is also sent.
    override fun getNickName(): String {
        return mNickName.text.toString()
    }

    override fun getChildPresent(): ChangeUsernamePresenter {
        return ChangeUsernamePresenter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("修改昵称")
    }

    override fun initListener() {
        super.initListener()
        // Clicks reach onMultiClick through the base class's listener handling.
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mConfirm -> {
                mPresenter?.changeNickName()
            }
        }
    }


    override fun getLayoutID(): Int = R.layout.mine_activity_user_info_change_name
}
