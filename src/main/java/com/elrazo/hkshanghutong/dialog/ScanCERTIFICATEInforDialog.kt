/*
 * Shows a bottom sheet with a preview of a scanned card image, loaded from a file path, next to
 * its recognized key and value text. The user can either retake the photo or submit. The cardType
 * string decides which row is filled: "0" shows and fills the second row, "1" hides the second row
 * and fills the first, editable row, and any other value leaves the layout's defaults. Both
 * buttons call ConfirmScanListener first and then dismiss, so the caller reacts before the dialog
 * closes.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.scan.ScanCardDialogBean
import com.elrazo.hkshanghutong.widgets.ClearEditText
import java.io.File

object ScanCERTIFICATEInforDialog {
    fun show(context: Context, scanCardInfo: ScanCardDialogBean.scanCardDialogInfo, listener: ConfirmScanListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.scan_certificate_info_dialog, null)
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //获取控件对象
        val mScanImg = inflate.findViewById<ImageView>(R.id.mScanImg) //图片
        val mClose = inflate.findViewById<TextView>(R.id.mClose) //重新拍摄
        val mConfirm = inflate.findViewById<TextView>(R.id.mConfirm) //确认提交
        val mLLItem2 = inflate.findViewById<LinearLayout>(R.id.mLL2)
        val mTvKey1 = inflate.findViewById<TextView>(R.id.mTvKey1)
        val mTvKey2 = inflate.findViewById<TextView>(R.id.mTvKey2)
        val mTvValue1 = inflate.findViewById<ClearEditText>(R.id.mTvValue1)
        val mTvValue2 = inflate.findViewById<TextView>(R.id.mTvValue2)
        if (scanCardInfo.cardType=="0"){
            mLLItem2.visibility = View.VISIBLE
            mTvKey2.setText(scanCardInfo.tvKey2)
            mTvValue2.setText(scanCardInfo.tvValue2)
        }else if(scanCardInfo.cardType=="1"){
            mLLItem2.visibility = View.GONE
            mTvKey1.setText(scanCardInfo.tvKey1)
            mTvValue1.setText(scanCardInfo.tvValue1)
        }

        //监听事件
        //重新拍摄
        mClose.setOnClickListener {
            listener.resumePhotograph()
            dialog.dismiss()
        }
        //确认提交
        mConfirm.setOnClickListener {
            listener.confirmScan()
            dialog.dismiss()
        }
        // scanCardInfo.bitmap is treated as a local file path and wrapped as a file Uri. The null
        // check covers a layout that has no mScanImg view.
        if (mScanImg != null) {
            mScanImg.setImageURI(Uri.fromFile(File(scanCardInfo.bitmap)))
        }
        dialog.show()
    }

    //点击图片拍照事件
    interface ConfirmScanListener {
        /**
         * Neither callback takes arguments, so the dialog passes no field values back to the
         * listener.
         */
        fun confirmScan();
        fun resumePhotograph();
    }
}
