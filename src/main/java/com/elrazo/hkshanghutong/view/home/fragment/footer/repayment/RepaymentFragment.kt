/*
 * Shows a repayment image that also acts as the button. On first load it asks the presenter for
 * the agent link. On success it stores the link and loads the returned image into that same view.
 * A tap by a logged-in user opens the stored link in a web page.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.repayment

import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager

class RepaymentFragment : LazyLoadFragment<RepaymentContract.View, RepaymentPresenter>(),
    RepaymentContract.View {

    private var jumpUrl: String = ""

    override fun getChildPresent(): RepaymentPresenter {
        return RepaymentPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_repayment
    }

    override fun initData() {
        mPresenter?.queryCreditCardAgentJumpUrl()
        // Until the success callback runs, jumpUrl is still empty, so an early tap opens the web
        // page with an empty URL. Tourists get the login dialog instead.
        requireView().findViewById<SimpleDraweeView>(R.id.mConfirm).setOnClickListener {
            if (isTourist()) {
                showGotoLoginDialog()
            } else {
                mReceiverData?.putString("web_title", "")
                mReceiverData?.putString("web_url", jumpUrl)
                NavigationManager.goToWebViewActivity(activity, mReceiverData)
            }
        }
    }

    override fun queryCreditCardAgentJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?) {
        // A null jumpUrl leaves an empty URL; the string template turns a null fileUrl into the literal text "null".
        jumpUrl = it!!.jumpUrl?.toString() ?: ""
        //图片
        FrescoUtils.loadImage("${it.fileUrl}",requireView().findViewById<SimpleDraweeView>(R.id.mConfirm))

    }

    /**
     * Only shows a toast; jumpUrl and the image stay as they were.
     */
    override fun queryCreditCardAgentJumpUrlFail(msg: String?) {
        showToast(msg)
    }


}
