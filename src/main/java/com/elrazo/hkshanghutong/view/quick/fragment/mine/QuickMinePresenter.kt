package com.elrazo.hkshanghutong.view.quick.fragment.mine

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * Makes no requests of its own. It exists to satisfy the presenter type BaseFragment requires.
 */
class QuickMinePresenter : BasePresenter<QuickMineContract.View>(), QuickMineContract.Presenter
