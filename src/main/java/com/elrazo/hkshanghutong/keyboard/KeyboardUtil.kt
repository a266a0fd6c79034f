package com.elrazo.hkshanghutong.keyboard

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The app's own number pad for payment passwords. It is added at the bottom of [container]
 * (hidden until shown) and types into the field it was last shown for; the system keyboard stays
 * closed for the fields given to initKeyboard.
 *
 * The app always passes keyboardType 5 and mode "1": the plain 0–9 pad with a delete key and a
 * key that closes the pad. No other type or mode is drawn differently.
 */
class KeyboardUtil(private val activity: Activity, private val container: View) {

    private var target: EditText? = null
    private val pad: LinearLayout = buildPad()

    init {
        pad.visibility = View.GONE
        attachPad()
    }

    /** Same as initKeyboard(5, "1", editTexts). */
    fun initKeyboard(vararg editTexts: EditText?) = initKeyboard(TYPE_PASSWORD, MODE_DEFAULT, *editTexts)

    /**
     * Makes the fields use this pad: the system keyboard does not open for them, and touching one
     * shows the pad for it.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initKeyboard(keyboardType: Int, mode: String, vararg editTexts: EditText?) {
        for (edit in editTexts) {
            edit ?: continue
            edit.showSoftInputOnFocus = false
            edit.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) show(keyboardType, mode, v as EditText)
                false
            }
            edit.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) show(keyboardType, mode, v as EditText)
            }
        }
    }

    /** Shows the pad typing into the field, which takes the focus; the system keyboard is closed. */
    fun show(keyboardType: Int, mode: String, editText: EditText?) {
        editText ?: return
        target = editText
        if (!editText.hasFocus()) editText.requestFocus()
        KeyboardTool.hideInputForce(activity, editText)
        pad.visibility = View.VISIBLE
    }

    /** Hides the pad. */
    fun hide() {
        pad.visibility = View.GONE
    }

    private fun type(key: String) {
        val edit = target ?: return
        val text = edit.text ?: return
        val end = edit.selectionEnd.takeIf { it >= 0 } ?: text.length
        text.insert(end, key)
    }

    private fun delete() {
        val edit = target ?: return
        val text = edit.text ?: return
        val end = edit.selectionEnd.takeIf { it >= 0 } ?: text.length
        if (end > 0) text.delete(end - 1, end)
    }

    private fun attachPad() {
        val parent = container as? ViewGroup
                ?: activity.findViewById<ViewGroup>(android.R.id.content)
                ?: return
        val params: ViewGroup.LayoutParams = when (parent) {
            is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) }
            is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        parent.addView(pad, params)
    }

    /** Four rows: 1 2 3 / 4 5 6 / 7 8 9 / close 0 delete. */
    private fun buildPad(): LinearLayout {
        val density = activity.resources.displayMetrics.density
        val gap = (density + 0.5f).toInt()
        val keyHeight = (52 * density + 0.5f).toInt()
        val pad = LinearLayout(activity)
        pad.orientation = LinearLayout.VERTICAL
        pad.setBackgroundColor(Color.parseColor("#D2D5DB"))
        pad.setPadding(0, gap, 0, 0)
        pad.isClickable = true
        val rows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf(KEY_HIDE, "0", KEY_DELETE))
        for (row in rows) {
            val line = LinearLayout(activity)
            line.orientation = LinearLayout.HORIZONTAL
            for ((i, key) in row.withIndex()) {
                val keyView = TextView(activity)
                keyView.gravity = Gravity.CENTER
                keyView.textSize = if (key.length == 1) 22f else 16f
                keyView.setTextColor(Color.parseColor("#222222"))
                keyView.text = key
                val digit = key.length == 1
                keyView.background = keyBackground(if (digit) Color.WHITE else Color.parseColor("#ECEEF1"))
                keyView.setOnClickListener {
                    when (key) {
                        KEY_HIDE -> hide()
                        KEY_DELETE -> delete()
                        else -> type(key)
                    }
                }
                val lp = LinearLayout.LayoutParams(0, keyHeight, 1f)
                if (i > 0) lp.leftMargin = gap
                line.addView(keyView, lp)
            }
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = gap
            pad.addView(line, lp)
        }
        return pad
    }

    private fun keyBackground(color: Int): StateListDrawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.parseColor("#C4C7CC")))
        states.addState(intArrayOf(), ColorDrawable(color))
        return states
    }

    companion object {
        /** The password pad (the only type the app uses). */
        const val TYPE_PASSWORD = 5
        const val MODE_DEFAULT = "1"
        private const val KEY_HIDE = "完成"
        private const val KEY_DELETE = "删除"
    }
}
