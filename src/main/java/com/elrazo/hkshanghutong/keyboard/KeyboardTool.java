/*
 * Closes the soft keyboard for the window holding a view, and does nothing if either argument is
 * null or the input service is unavailable.
 */
package com.elrazo.hkshanghutong.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardTool {
    public static void hideInputForce(Activity ctx, View editText) {
        if (ctx == null || editText == null) {
            return;
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Zero flags mean the keyboard is hidden even if the user opened it explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
