// Stand-in for IRecyclerView's RefreshTrigger: a refresh header view told how far it is pulled and when it refreshes.
package com.aspsine.irecyclerview;

public interface RefreshTrigger {
    /** A pull (automatic false) or setRefreshing(true) (automatic true) begins. */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    /** The header is shown moved pixels high; isComplete once it reaches its full height. */
    void onMove(boolean isComplete, boolean automatic, int moved);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onReset();
}
