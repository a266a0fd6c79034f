/*
 * Text-input helpers: character-class checks, a yuan-amount formatter that edits an Editable in
 * place, and a test for whether a touch landed outside an EditText. decimal makes at most one edit
 * per call and then returns, so reaching the final form, such as "12" becoming "¥12", can take
 * several calls. The other helpers only read their input.
 */
package com.elrazo.hkshanghutong.utils

import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * 判断中英文混合的字符串是否是英文与数字的组合
 */
object EditTextContentUtil {

    /**
     * The result is true only if the string has at least one digit and at least one letter.
     * isLetter also accepts Chinese characters, so "中1" returns true. An empty string returns
     * false.
     */
    fun isContent(content: String): Boolean {
        var hasDigit = false
        var hasLetter = false

        for (char in content) {
            if (char.isDigit()) {
                hasDigit = true
            }
            if (char.isLetter()) {
                hasLetter = true
            }
        }

        return hasDigit && hasLetter
    }

    /**
     * 判断字符是否是中文
     *
     * @param c 字符
     * @return 是否是中文
     */
    fun isChinese(c: Char): Boolean {
        // The punctuation and full-width blocks count as Chinese here, so a full-width comma
        // returns true.
        val ub = Character.UnicodeBlock.of(c)
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * 金额小数点后两位
     */
    fun decimal(edt: Editable?) {
        edt ?: return
        val s = edt.toString()
        val trim = s.trim()
        if (trim.isEmpty())
            return
        //    '¥' 不在第一个位置的情况，删除第一个字符
        if (trim.contains("¥") && trim.indexOf("¥") > 0) {
            // For example, "2¥" loses its first character and becomes "¥".
            edt.delete(0, 1)
            return
        }
        //        .2  这种情况
        if (trim.startsWith(".")) {
            // ".5" becomes "0.5", and a later call prefixes ¥.
            edt.insert(0, "0")
            return
        }
        //    ¥2.2  字符串拼接的特殊字符，只能是第一个位置
        if (trim.startsWith("¥")) {
            //            内容只有拼接的字符 '¥'
            if (trim.length == 1) {
                edt.delete(0, 1)
                return
            }
            //          有多个点，则删除最后一个字符
            if (trim.contains(".") && trim.lastIndexOf(".") != trim.indexOf(".")) {
                edt.delete(trim.length - 1, trim.length)
                return
            }
            // 符号 ¥ ,点 . 后面的就是金额
            val indexOf = trim.indexOf(".")
            //            .前面必须要有值
            if (indexOf <= 1)
                return
            //                小数点后面超过 2位就删除字符
            if (trim.length - indexOf - 1 > 2) {
                edt.delete(indexOf + 3, indexOf + 4)
                return
            }
            return
        }
        //            添加 ¥ 符号
        edt.insert(0, "¥")
    }

    /**
     * 判断点击事件是否在EditText之外
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge counts as outside. A null
            // or non-EditText view always returns false.
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }
}
