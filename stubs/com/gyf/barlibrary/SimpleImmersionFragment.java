// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): SimpleImmersionFragment.
package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

/** Calls initImmersionBar() each time the fragment becomes visible: resumed, shown again, or its page selected. */
public abstract class SimpleImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initImmersionBar();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            initImmersionBar();
        }
    }
}
