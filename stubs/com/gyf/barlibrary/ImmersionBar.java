// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written from the app's callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Collects the status-bar settings and applies them to the window in init(): the content is laid
 * out under a status bar of the chosen colour (transparent unless set), with dark or light icons;
 * fitsSystemWindows(true) pads the page (the fragment's view, or the activity's content view)
 * below the status bar.
 */
public class ImmersionBar {

    private final Activity activity;
    private final Fragment fragment;
    @ColorRes
    private int statusBarColor;
    private boolean darkFont;
    private Boolean fitsSystemWindows;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(@NonNull Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(@NonNull Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity(), fragment);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, statusBarColor));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (fitsSystemWindows != null) {
            View page = fragment != null ? fragment.getView() : null;
            if (page == null) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                page = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            }
            if (page != null) {
                page.setFitsSystemWindows(fitsSystemWindows);
                page.requestApplyInsets();
            }
        }
    }

    /** Every with() call makes a fresh builder and nothing is kept per activity, so there is nothing to release. */
    public void destroy() {
    }
}
