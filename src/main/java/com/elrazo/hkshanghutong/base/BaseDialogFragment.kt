/*
 * Base dialog fragment: a subclass supplies the layout, and the fields are filled before the view
 * exists, usually from a BaseDialogBuilder through setBuilder. onCreateView then runs initView,
 * which finds the close, confirm, cancel and title views by fixed ids and applies text, visibility
 * and colours, and then initListener, which wires clicks to the stored callbacks. onCreateDialog
 * applies the popup style and the cancel flags, and onStart sizes the window. The fields are read
 * only once, when the view is built, so they must be set before the dialog is shown.
 */
package com.elrazo.hkshanghutong.base

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.elrazo.hkshanghutong.R

abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutRes(): Int

    var mShowCloseBtn: Boolean = false
    var mTitle: String? = null
    var mCancelTxt: String? = null
    var mConfirmTxt: String? = null
    var mBooTouchOutSide: Boolean = false
    var mCancelable: Boolean = false
    var mConfirmClick: (() -> Unit)? = null
    var mCancelClick: (() -> Unit)? = null
    var autoDismiss: Boolean = true
        /**
         * The setter gets the JVM name updateAutoDismiss so that it does not clash with the
         * explicit setAutoDismiss below, which would otherwise have the same JVM signature.
         */
        @JvmName("updateAutoDismiss") set

    // callers also write setAutoDismiss(x)
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    var mCloseBtn: View? = null
    var mConfirmBtn: TextView? = null
    var mCancelBtn: TextView? = null
    var mTitleTxt: TextView?=null

    /**
     * Zero means "keep the layout's colour", because initView applies a colour only when it is
     * nonzero.
     */
    var confirmColor:Int=0
    var cancleColor:Int=0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle(DialogFragment.STYLE_NO_TITLE, theme) //theme是自定义的样式
        val view = inflater.inflate(getLayoutRes(), container, false)
        initView(view)
        initListener()
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val dm = DisplayMetrics()
        if (dialog != null) {
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // The width is the screen width minus 50dp, and the height wraps the content. For
            // example, a 1080px screen at density 3.0 gives 1080 - 150 = 930px.
            dialog.window?.setLayout(dm.widthPixels - dip2px(50f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    open fun initView(view: View) {
        mCloseBtn = view.findViewById(R.id.mClose)
        mConfirmBtn = view.findViewById(R.id.mConfirm)
        mCancelBtn = view.findViewById(R.id.mCancel)
        mTitleTxt = view.findViewById(R.id.mTitle)
        // A null or empty title leaves the text already in the layout.
        if (!mTitle.isNullOrEmpty()) {
            mTitleTxt?.text = mTitle
        }
        if (!mCancelTxt.isNullOrEmpty()) {
            mCancelBtn?.text = mCancelTxt
            // Cancel and confirm become visible only when text is given; otherwise they keep their
            // visibility from the layout.
            mCancelBtn?.visibility = View.VISIBLE
        }
        if (!mConfirmTxt.isNullOrEmpty()) {
            mConfirmBtn?.text = mConfirmTxt
            mConfirmBtn?.visibility = View.VISIBLE
        }
        if (mShowCloseBtn) {
            mCloseBtn?.visibility = View.VISIBLE
        } else {
            mCloseBtn?.visibility = View.GONE
        }
        if (confirmColor!=0){
            mConfirmBtn?.setTextColor(confirmColor)
        }
        if (cancleColor!=0){
            mCancelBtn?.setTextColor(cancleColor)
        }
    }

    private fun dip2px(dipValue: Float): Int {
        val scale = activity!!.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 50 * 2.75 =
        // 137.5, plus 0.5, gives 138.
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * mBooTouchOutSide, mCancelable and autoDismiss are not taken from the builder, so they keep
     * their current values unless set directly.
     */
    open fun setBuilder(builder: BaseDialogBuilder) {
        mConfirmClick = builder.mConfirmClick
        mCancelClick = builder.mCancelClick
        mTitle = builder.mTitle
        mCancelTxt = builder.mCancelTxt
        mConfirmTxt = builder.mConfirmTxt
        mShowCloseBtn =  builder.mShowCloseBtn
        confirmColor = builder.mConfirmColor
        cancleColor = builder.mCancleColor
    }

    open fun initListener() {
        mCloseBtn?.setOnClickListener {
            dismiss()
        }
        // Confirm runs its callback before the optional dismiss. Cancel does the reverse: it
        // dismisses first and then runs its callback.
        mConfirmBtn?.setOnClickListener {
            mConfirmClick?.invoke()
            if (autoDismiss) {
                dismiss()
            }
        }
        mCancelBtn?.setOnClickListener {
            dismiss()
            mCancelClick?.invoke()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popup_dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags default to false, so back presses and outside taps do not close the dialog
        // unless the fields are set before showing.
        dialog.setCanceledOnTouchOutside(mBooTouchOutSide)
        dialog.setCancelable(mCancelable)
        return dialog
    }

}
