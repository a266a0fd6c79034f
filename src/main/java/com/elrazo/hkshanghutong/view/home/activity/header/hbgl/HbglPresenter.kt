package com.elrazo.hkshanghutong.view.home.activity.header.hbgl

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * 合伙人管理
 */
class HbglPresenter : BasePresenter<HbglContract.View>(),
         HbglContract.Presenter
