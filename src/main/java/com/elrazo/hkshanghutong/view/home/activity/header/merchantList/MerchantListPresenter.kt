/*
 * Presenter with no behaviour of its own; the merchant list activity creates it in
 * getChildPresent.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.merchantList

import com.elrazo.hkshanghutong.base.BasePresenter

class MerchantListPresenter : BasePresenter<MerchantListContract.View>(), MerchantListContract.Presenter {
}
