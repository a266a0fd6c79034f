/*
 * Shows the trim page layout and creates its presenter; beyond that it only defers to the base
 * fragment's data setup.
 */
package com.elrazo.hkshanghutong.view.service.fragment.trimPage

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment

class TrimPageFragment : BaseFragment<TrimPageContract.View, TrimPagePresenter>(), TrimPageContract.View {
    override fun getLayoutRes(): Int = R.layout.item_trim_page

    override fun getChildPresent(): TrimPagePresenter = TrimPagePresenter()

    override fun initData() {
        super.initData()
    }
}
