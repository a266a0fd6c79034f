/*
 * Screen for sending a business cooperation request: it collects a name, a phone number and an
 * intention text, and hands submission to BusinessCooperationPresenter. The presenter reads the
 * three fields back through the contract properties. The confirm button goes through onMultiClick
 * to saveCltClientOfferInfo. The presenter then calls uploadFeedbackSuccess, which toasts and
 * closes the screen, or uploadFeedbackFail, which toasts the server message. After every edit, the
 * name field is cleaned with StringUtils.clearLimitStr and trimmed.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.businessCooperation

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.business_cooperation_activity.*

class BusinessCooperationActivity : BackBaseActivity<BusinessCooperationContract.View, BusinessCooperationPresenter>(), BusinessCooperationContract.View {

    override fun getChildPresent() = BusinessCooperationPresenter()

    override fun getLayoutID() = R.layout.business_cooperation_activity

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("商务合作")
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The safe call turns a null Editable into a null argument, so clearLimitStr must
                // accept null.
                val text = StringUtils.clearLimitStr(s?.toString())
                // Detach while rewriting the text so the edit does not re-trigger this watcher
                mName.removeTextChangedListener(this)
                // The whole buffer is replaced, so the field always shows the cleaned and trimmed
                // text. For example, typing a trailing space removes it at once.
                s?.replace(0, s.length, text.trim())
                mName.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    // Each property reads the field's current text on every access, so the presenter sees the
    // latest input at submit time.
    override val linkName: String get() = mName.text.toString()

    override val linkPhone: String get() = mPhone.text.toString()

    override val cltText: String get() = et_content.text.toString()

    override fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo) {
        showToast("提交成功")
        finish()
    }

    override fun uploadFeedbackFail(msg: String?) {
        showToast(msg)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            // No checks run here; the presenter shows a toast for the first blank field and skips
            // the request.
            com.pos.fuyu.R.id.mConfirm -> mPresenter?.saveCltClientOfferInfo()
        }
    }
}
