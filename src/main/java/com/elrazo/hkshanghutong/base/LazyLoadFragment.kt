package com.elrazo.hkshanghutong.base

import android.os.Bundle
import android.view.View

/**
 * A BaseFragment that loads on first sight: initData() and initListener() run once, when the view
 * exists and the fragment is visible to the user (a ViewPager page reports that through
 * setUserVisibleHint). A fragment shown on its own is visible at once and loads in onViewCreated.
 */
abstract class LazyLoadFragment<V : MvpView, P : BasePresenter<V>> : BaseFragment<V, P>() {

    private var isViewReady = false
    private var isLoaded = false

    /**
     * Replaces BaseFragment's immediate initData()/initListener(); Fragment's own onViewCreated
     * does nothing, so it is not called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewReady = true
        loadIfVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        loadIfVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewReady = false
    }

    private fun loadIfVisible() {
        if (isViewReady && !isLoaded && userVisibleHint) {
            isLoaded = true
            initData()
            initListener()
        }
    }

    /**
     * Tells the hosting page whether this page has finished refreshing. Subclasses call it and
     * post their own event (for example StatisticalRefreshFragmentEvent); nothing to do here.
     */
    open fun sendRefreshFragmentViewEvent(refreshFinish: Boolean) {
    }
}
