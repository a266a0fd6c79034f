// Stand-in for XTabLayout (com.androidkun.xtablayout): material's TabLayout with XTabLayout's own Tab and listener types.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/**
 * Every tab this layout makes (newTab, setupWithViewPager) is an XTabLayout.Tab, so the listeners
 * receive XTabLayout.Tab. Layouts style it with material's tab* attributes.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(@NonNull Context context) {
        super(context);
    }

    public XTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /** Tabs are not pooled, so that a pooled plain TabLayout.Tab never comes back here. */
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }

    @NonNull
    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Nullable
    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public static class Tab extends TabLayout.Tab {
        @NonNull
        @Override
        public Tab setText(@Nullable CharSequence text) {
            super.setText(text);
            return this;
        }
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }
}
