// Stand-in for IRecyclerView's OnRefreshListener: called when the list is pulled down to refresh.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
