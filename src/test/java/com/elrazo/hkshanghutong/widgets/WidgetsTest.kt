/*
 * Exercises the app's custom widgets on a bare Activity built by screenWith. screenWith lays the
 * views out 600 px wide, so a tap near the right edge reaches the end drawable. tap sends an
 * ACTION_UP at a chosen x, at mid-height, straight to onTouchEvent. icon reads the right-hand
 * compound drawable, which the clear and password fields use for their icon. Each test then checks
 * the state after every step: icon, text, transformation method, pad visibility, footer status or
 * MultiStateView state.
 */
package com.elrazo.hkshanghutong.widgets

import android.app.Activity
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's own input and list-state widgets as the screens use them. */
class WidgetsTest : AppTest() {

    /** A screen holding the views, laid out 600 px wide. */
    private fun screenWith(vararg views: View): Activity {
        // The bare Activity is only a host; its content view is replaced by the vertical root
        // built here.
        val host = launch(Activity::class.java)
        val root = LinearLayout(host).apply { orientation = LinearLayout.VERTICAL }
        views.forEach { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
        host.setContentView(root)
        // Measuring and laying out by hand gives the views real sizes at once, which tap relies
        // on. The height is capped at 2000, and the root takes its measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 600, root.measuredHeight)
        idle()
        return host
    }

    private fun tap(v: View, x: Float) {
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it; the assertions expect the
        // widgets to react to it.
        val e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, v.height / 2f, 0)
        v.onTouchEvent(e)
        e.recycle()
    }

    /**
     * Index 2 of compoundDrawables is the right-hand drawable.
     */
    private fun icon(v: TextView) = v.compoundDrawables[2]

    @Test
    fun clearFieldShowsItsIconWhileFocusedWithTextAndTheIconEmptiesIt() {
        // The second field exists only to take the focus away, which shows the icon stays hidden
        // without focus.
        val field = ClearEditText(app)
        val other = EditText(app)
        screenWith(field, other)
        field.requestFocus()
        assertNull(icon(field))
        field.setText("6222021234567890")
        assertNotNull(icon(field))
        // x = 20 lands on the text, while width − 5 (595 in a 600 px field) lands on the icon at
        // the right edge.
        tap(field, 20f) // on the text: nothing changes
        assertEquals("6222021234567890", field.text.toString())
        tap(field, field.width - 5f)
        assertEquals("", field.text.toString())
        assertNull(icon(field))
        other.requestFocus()
        field.setText("abc")
        assertNull("no icon without focus", icon(field))
    }

    @Test
    fun passwordFieldsEyeShowsAndHidesThePassword() {
        // The password input type makes the field start masked with the shared
        // PasswordTransformationMethod instance.
        val field = PwdEditText(app).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        screenWith(field)
        field.setText("abc12345")
        val hidden = icon(field)
        assertSame(PasswordTransformationMethod.getInstance(), field.transformationMethod)
        tap(field, 20f)
        assertSame(PasswordTransformationMethod.getInstance(), field.transformationMethod)
        tap(field, field.width - 5f)
        assertFalse(field.transformationMethod is PasswordTransformationMethod)
        assertTrue(icon(field) !== hidden)
        // Unmasking keeps the cursor at the end: 8 is the length of abc12345.
        assertEquals(8, field.selectionEnd)
        tap(field, field.width - 5f)
        assertSame(PasswordTransformationMethod.getInstance(), field.transformationMethod)
        // Masking again restores the same drawable object as the first masked state.
        assertSame(hidden, icon(field))
    }

    @Test
    fun numberPadTypesDigitsDeletesAndCloses() {
        val field = EditText(app)
        val container = FrameLayout(app)
        val host = screenWith(container, field)
        // The pad becomes the container's first child and stays hidden until the field gains
        // focus.
        val pad = KeyboardUtil(host, container)
        pad.initKeyboard(field)
        // key searches the container depth-first for a TextView whose text equals the label. The
        // !! fails the test if no such key exists.
        fun key(label: String): View {
            fun find(v: View): View? = if (v is TextView && v.text == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(container)!!
        }
        val padView = container.getChildAt(0)
        assertEquals(View.GONE, padView.visibility)
        field.requestFocus()
        assertEquals(View.VISIBLE, padView.visibility)
        // The system keyboard is turned off on focus, so only the pad shows.
        assertFalse(field.showSoftInputOnFocus)
        for (d in listOf("1", "9", "0", "8")) click(key(d))
        assertEquals("1908", field.text.toString())
        // Delete removes the last character: 1908 becomes 190.
        click(key("删除"))
        assertEquals("190", field.text.toString())
        click(key("完成"))
        assertEquals(View.GONE, padView.visibility)
    }

    @Test
    fun listFooterShowsOneStateAndAllowsMoreOnlyWhenIdleOrFailed() {
        val footer = LoadMoreFooterView(app)
        screenWith(footer)
        val loading = footer.findViewById<View>(R.id.loadingView)!!
        val error = footer.findViewById<View>(R.id.errorView)!!
        val end = footer.findViewById<TextView>(R.id.theEndView)!!
        fun shown() = listOf(loading, error, end).filter { it.visibility == View.VISIBLE }
        assertEquals(emptyList<View>(), shown())
        // With no status set, none of the three views shows and more may load. LOADING and THE_END
        // block loading more; ERROR allows it.
        assertTrue(footer.canLoadMore())
        footer.setStatus(LoadMoreFooterView.Status.LOADING)
        assertEquals(listOf(loading), shown())
        assertFalse(footer.canLoadMore())
        var retries = 0
        footer.setOnRetryListener { retries++ }
        footer.status = LoadMoreFooterView.Status.ERROR
        assertEquals(listOf(error), shown())
        assertTrue(footer.canLoadMore())
        // Clicking the error view calls the retry listener once.
        click(error)
        assertEquals(1, retries)
        // The end text is set before THE_END and then appears in theEndView.
        footer.setBottomTxt("已经到底了")
        footer.setStatus(LoadMoreFooterView.Status.THE_END)
        assertEquals(listOf<View>(end), shown())
        assertEquals("已经到底了", end.text.toString())
        assertFalse(footer.canLoadMore())
    }

    @Test
    fun stateViewSwitchesBetweenContentEmptyAndErrorWithRetry() {
        val msv = MultiStateView(app)
        val content = TextView(app).apply { text = "rows" }
        msv.addView(content)
        screenWith(msv)
        // The argument-less toEmpty shows the default empty text. Every expected text ends in a
        // newline, as texts returns it.
        MultiStateUtils.toEmpty(msv)
        assertEquals(MultiStateView.ViewState.EMPTY, msv.viewState)
        assertEquals("暂无数据\n", texts(msv))
        var reloads = 0
        // The click listener is registered before switching to error, and clicking the error view
        // then calls it once.
        MultiStateUtils.setErrorClick(msv, SimpleListener { reloads++ })
        MultiStateUtils.toError(msv)
        assertEquals("加载失败，点击重试\n", texts(msv))
        click(msv.getView(MultiStateView.ViewState.ERROR)!!)
        assertEquals(1, reloads)
        // The overload taking a drawable, text and colour replaces the empty view's text.
        MultiStateUtils.toEmpty(msv, R.drawable.user_icon_clear, "暂无订单", 0xFF333333.toInt())
        assertEquals("暂无订单\n", texts(msv))
        MultiStateUtils.toContent(msv)
        assertEquals("rows\n", texts(msv))
        // a state view the screen set itself is kept
        val own = TextView(app).apply { text = "还没有红包" }
        // A view set for EMPTY directly on the MultiStateView is kept by the next argument-less
        // toEmpty.
        msv.setViewForState(own, MultiStateView.ViewState.EMPTY, false)
        MultiStateUtils.toEmpty(msv)
        assertEquals("还没有红包\n", texts(msv))
    }
}
