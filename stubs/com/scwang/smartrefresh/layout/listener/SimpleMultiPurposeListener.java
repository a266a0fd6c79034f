// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.listener): the listener the app subclasses.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener {
    /** Called when the user pulls to refresh. */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }
}
