/*
 * A configurable dialog fragment. A nested Builder writes texts, flags and callbacks into a fresh
 * fragment's private fields, and onCreateView inflates one shared layout and shows only the views
 * whose flag or text was set. Button clicks run the stored callback first and then dismiss when
 * autoDismiss is on. The optional edit row runs a send-button countdown: CountTimeUtils holds
 * running timers keyed by type, and the fragment, registered on EventBus from onAttach to
 * onDestroyView, relabels the button from each TimeTaskEvent on the main thread.
 */
package com.elrazo.hkshanghutong.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fields are read only once, in onCreateView, so any setter called after the view exists does
 * not change the dialog already shown.
 */
class CustomDialogFragment : DialogFragment() {

    /**
     * This size is applied to both the plain and the spanned message; only the two-argument
     * setMessage changes it from 12.
     */
    private var mTextSize = 12F
    /**
     * Because this is a val fixed at true, onCreateDialog always makes the dialog cancelable with
     * the back key.
     */
    private val mCancelable = true
    private var hasPositiveButton: Boolean = false
    private var hasNegativeButton: Boolean = false
    private var textPositiveButton: String? = null
    private var textNegativeButton: String? = null
    private var title: String? = null
    private var textMessage: String? = null
    /**
     * This field is public and Builder.setTextMessageMore writes it directly, unlike the other
     * texts, which go through setters.
     */
    var textMessageMore: String? = null
    private var spannedMessage: Spanned? = null
    private var onPositiveButtonClickListener: (() -> Unit)? = null
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var onNegativeButtonClickListener: (() -> Unit)? = null
    private var onSendBtnClickListener: (() -> Unit)? = null
    private var clickCloseListener: (() -> Unit)? = null
    private var mStrCheckBox: String? = null
    private var showProgress = false
    private var showNextCheck = false
    private var showEditLayout = false
    private var showCloseBtn = false
    private var mBooTouchOutSide = false
    /**
     * This is the key looked up in CountTimeUtils.getTimes() and compared with TimeTaskEvent.type,
     * so dialogs sharing a type share one countdown.
     */
    private var type: String? = null
    /**
     * When true, the positive and negative handlers dismiss after their callback. When false, the
     * dialog stays open and the callback decides.
     */
    private var autoDismiss: Boolean = true

    /**
     * These views stay null until initView runs inside onCreateView, and nothing clears them in
     * onDestroyView.
     */
    var mAlertTitle: TextView? = null
    var mAlertMessage: TextView? = null
    var mAlertMessage2: TextView? = null
    var mBtnNegative: Button? = null
    var mButtonSpace: View? = null
    var mBtnPositive: Button? = null
    var mProgressBar: ProgressBar? = null
    var mLayoutCheckBox: LinearLayout? = null
    var mBtnCheckBox: CheckBox? = null
    var mTxtCheckBox: TextView? = null
    var mEditLayout: View? = null
    var mEditText: EditText? = null
    var mSendBtn: TextView? = null
    var mAlertMessageMore: TextView? = null
    var mBtnClose: LinearLayout? = null

    /**
     * Calling this before onCreateView throws a NullPointerException, because mEditText is still
     * null then.
     */
    fun getEditText(): String {
        return mEditText!!.text.toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStyle(DialogFragment.STYLE_NO_TITLE, this.theme)
        // attachToRoot is false, so the view is returned unattached and DialogFragment places it
        // in the dialog.
        val view = inflater.inflate(R.layout.dialog_base_layout, container, false)
        initView(view)
        if (hasNegativeButton) {
            mBtnNegative!!.visibility = View.VISIBLE
            mBtnNegative!!.text = textNegativeButton
            mBtnNegative!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onNegativeButtonClickListener != null) {
                        onNegativeButtonClickListener?.invoke()
                    }
                    // The callback always runs before the dismiss, so it can still read the views,
                    // for example through getEditText.
                    if (autoDismiss) {
                        dismiss()
                    }
                }
            })
        }

        if (hasPositiveButton) {
            mBtnPositive!!.visibility = View.VISIBLE
            mBtnPositive!!.text = textPositiveButton
            mBtnPositive!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onPositiveButtonClickListener != null) {
                        onPositiveButtonClickListener?.invoke()
                    }
                    if (autoDismiss) {
                        dismiss()
                    }
                }
            })
        }

        // The spacer appears only when both buttons are set, so a single button gets no gap.
        if (hasPositiveButton && hasNegativeButton) {
            mButtonSpace!!.visibility = View.VISIBLE
        }

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the title view as the
        // layout declares it.
        if (!TextUtils.isEmpty(title)) {
            mAlertTitle!!.visibility = View.VISIBLE
            mAlertTitle!!.text = title
        }

        if (!TextUtils.isEmpty(textMessage)) {
            mAlertMessage?.visibility = View.VISIBLE
            mAlertMessage?.text = textMessage
            // The TextView textSize property takes sp units, so the default of 12F means 12sp.
            mAlertMessage?.textSize = mTextSize
        }
        if (!TextUtils.isEmpty(textMessageMore)) {
            mAlertMessageMore?.visibility = View.VISIBLE
            mAlertMessageMore?.text = textMessageMore
        }

        // The spanned message goes to a second view. It can show together with the plain message
        // and uses the same size.
        if (spannedMessage != null) {
            mAlertMessage2?.visibility = View.VISIBLE
            mAlertMessage2?.text = spannedMessage
            mAlertMessage2?.textSize = mTextSize
        }

        if (showProgress) { //显示下载进度条
            mProgressBar?.visibility = View.VISIBLE
        }

        if (showNextCheck) { //不再提示
            mLayoutCheckBox?.visibility = View.VISIBLE
            mBtnCheckBox?.setOnCheckedChangeListener(onCheckedChangeListener)
            // With an empty label, the checkbox keeps the text from the layout while still
            // becoming visible.
            if (!TextUtils.isEmpty(mStrCheckBox)) {
                mTxtCheckBox!!.text = mStrCheckBox
            }
        }

        if (showEditLayout) {
            mEditLayout?.visibility = View.VISIBLE
            mSendBtn?.visibility = View.VISIBLE
            mSendBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (onSendBtnClickListener != null) {
                        onSendBtnClickListener?.invoke()
                    }
                    // The keyboard closes after every send click, whether or not a listener is
                    // set. The activity cast fails if the fragment has no activity.
                    KeyBoardUtils.closeKeybord(mEditText, activity as Context)
                }
            })
            // If a timer for this type is still running, for example when the dialog is reopened
            // with 42 left, the button shows "42s" and stays unclickable. Later ticks then arrive
            // through onTimeDownEvent.
            if (!CountTimeUtils.getTimes().containsKey(type)) { //如果没有，则开始倒计时，否则不开始倒计时
                startTimerCount()
            } else {
                val time =
                    CountTimeUtils.getTimes().get(type)?.count
                mSendBtn?.text = "${time}s"
                mSendBtn?.isClickable = false
            }
        }

        if (showCloseBtn) {
            mBtnClose?.visibility = View.VISIBLE
            // The close button dismisses first and then calls its callback. This is the reverse of
            // the order used by the positive and negative buttons.
            mBtnClose?.setOnClickListener {
                dismiss()
                if (clickCloseListener != null) {
                    clickCloseListener?.invoke()
                }
            }
        }


        return view
    }

    fun initView(view: View) {
        mAlertTitle = view.findViewById(R.id.alert_title)
        mAlertMessage = view.findViewById(R.id.alert_message)
        mAlertMessage2 = view.findViewById(R.id.alert_message2)
        mBtnNegative = view.findViewById(R.id.btn_negative)
        mButtonSpace = view.findViewById(R.id.button_space)
        mBtnPositive = view.findViewById(R.id.btn_positive)
        mProgressBar = view.findViewById(R.id.update_progress)
        mLayoutCheckBox = view.findViewById(R.id.alert_checkbox_layout)
        mBtnCheckBox = view.findViewById(R.id.alert_checkbox_btn)
        mTxtCheckBox = view.findViewById(R.id.alert_checkbox_text)
        mEditLayout = view.findViewById(R.id.dialog_edit_layout)
        mEditText = view.findViewById(R.id.dialog_edit)
        mSendBtn = view.findViewById(R.id.dialog_send_btn)
        mAlertMessageMore = view.findViewById(R.id.alert_message_more)
        mBtnClose = view.findViewById(R.id.dialog_btn_close)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment receives events only between onAttach and onDestroyView. EventBus requires
        // the @Subscribe method below to exist for this registration to succeed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog is built with
        // popup_dialog.
        setStyle(STYLE_NO_TITLE, R.style.popup_dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside cancels the dialog only if the Builder enabled it, while back-key cancel
        // is always on.
        dialog.setCanceledOnTouchOutside(mBooTouchOutSide)
        dialog.setCancelable(mCancelable)
        return dialog
    }

    //region builder
    class Builder {
        /**
         * Each Builder owns exactly one fragment. create() returns that same instance every time,
         * so calling create twice does not make a second dialog.
         */
        internal var mDialogFragment: CustomDialogFragment = CustomDialogFragment()
        /**
         * This is the default click for buttons left without a listener. Its tag check only has an
         * effect when autoDismiss is false, because with autoDismiss on, the button handler
         * dismisses right after it anyway.
         */
        val defaultClick = {
            if ("update" != mDialogFragment.tag) {
                mDialogFragment.dismiss()
            }
        }

        fun setPositiveButton(
            text: String,
            onClickListener: () -> Unit = defaultClick
        ): Builder {
            mDialogFragment.setPositiveButton(text, onClickListener)
            return this
        }

        fun setNegativeButton(
            text: String,
            onClickListener: () -> Unit = defaultClick
        ): Builder {
            mDialogFragment.setNegativeButton(text, onClickListener)
            return this
        }

        /**
         * Setting a checkbox also turns on showNextCheck, so the row becomes visible with this
         * label and listener.
         */
        fun setCheckButton(
            text: String,
            onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
        ): Builder {
            mDialogFragment.setCheckBoxButton(text, onCheckedChangeListener)
            return this
        }

        /**
         * This only stores the listener. The send row appears only after setShowEditLayout(true,
         * type).
         */
        fun setSendButton(
            clickListener: () -> Unit
        ): Builder {
            mDialogFragment.setOnSendBtnClickListener(clickListener)
            return this
        }

        fun setTitle(title: String?): Builder {
            mDialogFragment.setTitle(title)
            return this
        }

        fun setMessage(message: String?): Builder {
            mDialogFragment.setMessage(message)
            return this
        }

        fun setTextMessageMore(messageOne: String?): Builder {
            mDialogFragment.textMessageMore = messageOne
            return this
        }

        /**
         * The size given here also applies to any spanned message.
         */
        fun setMessage(message: String, text_size: Float): Builder {
            mDialogFragment.setMessage(message, text_size)
            return this
        }

        fun setSpannedMessage(spannedMessage: Spanned): Builder {
            mDialogFragment.setSpannedMessage(spannedMessage)
            return this
        }



        fun setShowProgress(show: Boolean): Builder {
            mDialogFragment.setShowProgress(show)
            return this
        }

        /**
         * This maps to mBooTouchOutSide, which defaults to false and is applied in onCreateDialog.
         */
        fun setCanceledOnTouchOutside(enable: Boolean): Builder {
            mDialogFragment.setmBooTouchOutSide(enable)
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            mDialogFragment.setAutoDismiss(autoDismiss)
            return this
        }

        /**
         * type names the countdown, so two dialogs using the same type see the same remaining
         * seconds.
         */
        fun setShowEditLayout(
            showEditLayout: Boolean,
            type: String
        ): Builder {
            mDialogFragment.setShowEditLayout(
                showEditLayout,
                type
            )
            return this
        }

        fun setShowCloseBtn(
            showCloseBtn: Boolean,
            onClickListener: () -> Unit = defaultClick
        ): Builder {
            mDialogFragment.setShowCloseBtn(showCloseBtn, onClickListener)
            return this
        }

        fun create(): CustomDialogFragment {
            return mDialogFragment
        }
    }
    //endregion

    //region private setter

    fun setShowCloseBtn(
        showCloseBtn: Boolean,
        onClickListener: () -> Unit
    ) {
        this.showCloseBtn = showCloseBtn
        clickCloseListener = onClickListener
    }

    //update dialog
    fun updateProgress(progress: Int) {
        // This throws before the view exists. The value is interpreted against the ProgressBar's
        // max from the layout.
        mProgressBar!!.progress = progress
    }

    fun setOnSendBtnClickListener(
        onSendBtnClickListener: (() -> Unit)
    ) {
        this.onSendBtnClickListener = onSendBtnClickListener
    }


    /**
     * The private setters are reached only through Builder. Each one also raises its has- or show-
     * flag, which is what makes onCreateView reveal the view.
     */
    private fun setNegativeButton(text: String, onClickListener: (() -> Unit)?) {
        textNegativeButton = text
        onNegativeButtonClickListener = onClickListener
        hasNegativeButton = true
    }

    private fun setCheckBoxButton(text: String, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        mStrCheckBox = text
        this.onCheckedChangeListener = onCheckedChangeListener
        showNextCheck = true
    }

    private fun setPositiveButton(text: String, click: (() -> Unit)?) {
        textPositiveButton = text
        onPositiveButtonClickListener = click
        hasPositiveButton = true
    }



    private fun setTitle(title: String?) {
        this.title = title
    }

    fun setmBooTouchOutSide(mBooTouchOutSide: Boolean) {
        this.mBooTouchOutSide = mBooTouchOutSide
    }

    fun setShowProgress(showProgress: Boolean) {
        this.showProgress = showProgress
    }

    private fun setMessage(message: String?) {
        this.textMessage = message
    }

    private fun setMessage(message: String?, textSize: Float) {
        this.textMessage = message
        this.mTextSize = textSize
    }

    /**
     * The flag and the key are stored together, because onCreateView reads type as soon as the
     * edit row is shown.
     */
    fun setShowEditLayout(showEditLayout: Boolean, type: String) {
        this.showEditLayout = showEditLayout
        this.type = type
    }

    private fun setSpannedMessage(spannedMessage: Spanned?) {
        this.spannedMessage = spannedMessage
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /**
     * The button is disabled before checking the map, so it stays unclickable even when a timer
     * for this type is already running. The label changes only when an event arrives.
     */
    fun startTimerCount() {
        mSendBtn?.isClickable = false
        if (!CountTimeUtils.getTimes().containsKey(type)) {
            val timeEvent = TimeTaskEvent()
            timeEvent.type = type
            //单位秒
            val countTimeUtils = CountTimeUtils()
            // The start value is 60, which the code's own comment marks as seconds. The event
            // carries this dialog's type, so only matching dialogs react to its ticks.
            countTimeUtils.startNormalCountDownTime(60, timeEvent, null)
        }
    }

    // This method will be called when a TimeTaskEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeDownEvent(event: TimeTaskEvent) {
        // Events for other types are ignored. A count of 0 restores the label and makes the button
        // clickable again, and any other count shows as, for example, "37s".
        if (event.type == type) {
            if (event.count == 0L) {
                mSendBtn?.text = "获取验证码"
                mSendBtn?.isClickable = true
            } else {
                mSendBtn?.text = "${event.count}s"
            }
        }
    }
    //endregion
}
