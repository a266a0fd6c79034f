/*
 * Presenter with no members of its own; everything comes from BasePresenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.picture

import com.elrazo.hkshanghutong.base.BasePresenter

class BannerPicturePresenter : BasePresenter<BannerPictureContract.View>(),BannerPictureContract.Presenter{

}
