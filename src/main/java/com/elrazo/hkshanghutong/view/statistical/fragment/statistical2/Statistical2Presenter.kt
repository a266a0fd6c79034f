/*
 * Empty presenter for the second statistics screen; all its behavior comes from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.statistical.fragment.statistical2

import com.elrazo.hkshanghutong.base.BasePresenter

class Statistical2Presenter : BasePresenter<Statistical2Contract.View>(), Statistical2Contract.Presenter
