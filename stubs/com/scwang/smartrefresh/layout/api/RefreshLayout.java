// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api): the refresh layout seen by listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh animation. */
    RefreshLayout finishRefresh();
}
