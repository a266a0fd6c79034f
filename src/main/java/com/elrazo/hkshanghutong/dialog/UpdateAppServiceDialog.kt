/*
 * Shows a non-cancelable update prompt built from an UpdateAppResponseInfo and drives a download
 * through NewUpdateAppService. Pressing confirm hides the buttons, shows the progress bar, stores
 * a new service in the shared newUpdateAppService field and starts the download with a local
 * Handler. The service reports back through that handler with message codes 0, 1 and 2, which
 * update the progress, restore the buttons and call breakpoint, or switch confirm to an install
 * label.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.updateApp.UpdateAppResponse
import com.elrazo.hkshanghutong.view.main.update.NewUpdateAppService
import com.vector.update_app.view.NumberProgressBar

object UpdateAppServiceDialog {
    /**
     * Shared across show calls, replaced on each confirm click, and read by the handler when it
     * gets code 1.
     */
    var newUpdateAppService: NewUpdateAppService?=null
    fun show(context: Context, updateInfo: UpdateAppResponse.UpdateAppResponseInfo) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.update_app_service_dialog,null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        window.setLayout(-1,-2)

        dialog.show()
        val mConfirm = view.findViewById<TextView>(com.pos.fuyu.R.id.mConfirm)
        val mProgressBar = view.findViewById<NumberProgressBar>(R.id.progressBar)
        val mClose = view.findViewById<TextView>(com.pos.fuyu.R.id.mClose)
        val mUpdateTitle = view.findViewById<TextView>(R.id.mUpdateTitle)
        val mUpdateContent = view.findViewById<TextView>(R.id.mUpdateContent)

        mUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance())
        mProgressBar.reachedBarHeight = 20f
        mProgressBar.unreachedBarHeight = 20f
        mProgressBar.setProgressTextColor(context.resources.getColor(R.color.common_theme_color))
        mProgressBar.setReachedBarColor(context.resources.getColor(R.color.common_theme_color))

        mUpdateTitle.setText("发现新版本 V"+updateInfo.version)
        mUpdateContent.setText(updateInfo.desc)
        // An updType of "0" shows the close button and any other value hides it, and because the
        // dialog cannot be cancelled, the user then can only press confirm.
        if (updateInfo.updType.equals("0")){
            mClose.visibility = View.VISIBLE
        }else{
            mClose.visibility = View.GONE
        }
        // Created without a Looper argument, so it binds to the looper of the thread calling show
        // and runs handleMessage there.
        val handler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 ->                         //设置进度条
                        mProgressBar.progress = msg.arg1
                    // Applies the same close-button rule as above, then passes the package URL to
                    // breakpoint on the current service, if there is one.
                    1 -> {
                        mConfirm.visibility = View.VISIBLE
                        if (updateInfo.updType.equals("0")){
                            mClose.visibility = View.VISIBLE
                        }else{
                            mClose.visibility = View.GONE
                        }
                        mProgressBar.visibility = View.GONE
                        newUpdateAppService?.breakpoint(updateInfo.packageUrl)
                    }
                    2 -> {
                        mConfirm.visibility = View.VISIBLE
                        mProgressBar.visibility = View.GONE
                        mConfirm.setText("立即安装")
                    }
                }
            }
        }
        // Each click builds a fresh service, so clicking again after code 1 or 2 starts another
        // download.
        mConfirm.setOnClickListener {
            mConfirm.visibility = View.GONE
            mClose.visibility = View.GONE
            mProgressBar.visibility = View.VISIBLE
            newUpdateAppService = NewUpdateAppService(
                context,
                updateInfo.packageUrl,
                NewUpdateAppService.DOWNLOAD_TYPE_MAIN_APK
            )
            newUpdateAppService?.startDownload(true, handler, updateInfo.version)
        }
        mClose.setOnClickListener {
            dialog.dismiss()
        }
    }
}
