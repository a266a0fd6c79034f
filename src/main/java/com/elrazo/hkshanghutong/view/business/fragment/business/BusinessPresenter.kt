/*
 * Empty presenter; all behaviour comes unchanged from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business

import com.elrazo.hkshanghutong.base.BasePresenter

class BusinessPresenter : BasePresenter<BusinessContract.View>(), BusinessContract.Presenter {

}
