package com.elrazo.hkshanghutong.view.home.fragment.message.share

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * @Description:分润通知
 *
 */
class SharePresenter : BasePresenter<ShareContract.View>(), ShareContract.Presenter {}
