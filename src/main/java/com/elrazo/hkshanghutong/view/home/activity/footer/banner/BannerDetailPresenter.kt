/*
 * Presenter for the banner detail screen, adding nothing beyond BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.footer.banner

import com.elrazo.hkshanghutong.base.BasePresenter

class BannerDetailPresenter : BasePresenter<BannerDetailContract.View>(),
    BannerDetailContract.Presenter
