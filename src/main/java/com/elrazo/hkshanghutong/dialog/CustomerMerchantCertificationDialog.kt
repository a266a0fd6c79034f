/*
 * Shows a full-width, centred modal dialog with a merchant certification image that Fresco loads
 * from the given URL. The back key and outside taps are both disabled, so the close icon is the
 * only way to dismiss it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * 告知客户商户身份认证二维码
 */
object CustomerMerchantCertificationDialog {

    interface CustomerMerCertListener {
        fun onCertCallBack()
    }

    fun show(context: Context,url:String?) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.collect_dialog_layout_customer_merchant_certific, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.show()

        val mClose = view.findViewById<ImageView>(R.id.mClose)
        val mMerAuthIv = view.findViewById<SimpleDraweeView>(R.id.mMerAuthIv)

        // A null URL leaves the image view empty, but the dialog is still shown.
        url?.let {
            FrescoUtils.loadImage(it,mMerAuthIv)
        }

        // Nothing keeps a reference to the dialog after show returns, so this listener is the only
        // thing that closes it.
        mClose.setOnClickListener { dialog.dismiss() }
    }
}
