/*
 * Shows a full-screen promotional message with an image, an optional button and a close icon, and
 * reports through OpenRedEnvelopeListener whether the user opened or closed it. When msgOperType
 * is "4" the image itself is the open target; otherwise the button is. Every callback is followed
 * by a dismiss, and neither the back key nor an outside touch can close the dialog.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils

object GetRedEnvelopeDialog {

    fun show(context: Context, item: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo, listener: OpenRedEnvelopeListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.get_red_envelope_dialog_layout, null)
        dialog.setContentView(inflate)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()
        val mConfirm = inflate.findViewById<TextView>(com.pos.fuyu.R.id.mConfirm)
        val mClose = inflate.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val mIconView = inflate.findViewById<SimpleDraweeView>(R.id.mIconView)
        // When imgUrl is null, the image view keeps its inflated state.
        item.imgUrl?.let {
            FrescoUtils.loadImage(it, mIconView)
        }
        mConfirm.text = item.buttonName
        // An empty or null buttonName hides the button, so unless msgOperType is "4" the close
        // icon becomes the only way out.
        if (TextUtils.isEmpty(item.buttonName)) {
            mConfirm.visibility = View.GONE
        } else {
            mConfirm.visibility = View.VISIBLE
        }
        // With "4", the button gets no click listener even when it is visible, so tapping it does
        // nothing.
        if (item.msgOperType == "4") {
            mIconView.setOnClickListener {
                listener.onOpen(item)
                dialog.dismiss()
            }
        } else {
            mConfirm.setOnClickListener {
                listener.onOpen(item)
                dialog.dismiss()
            }
        }
        // The close icon is shown when isButtonShow is "0", or when no other view can close the dialog.
        if (item.isButtonShow == "0" || (item.msgOperType != "4" && TextUtils.isEmpty(item.buttonName))) {
            mClose.visibility = View.VISIBLE
        } else {
            mClose.visibility = View.GONE
        }
        // The listener is attached whether or not the icon is visible; a hidden icon simply cannot
        // be tapped.
        mClose.setOnClickListener {
            listener.onClose(item)
            dialog.dismiss()
        }
    }

    interface OpenRedEnvelopeListener {
        fun onClose(info: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo)
        fun onOpen(info: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo)
    }
}
