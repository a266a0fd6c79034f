package com.elrazo.hkshanghutong.view.home.fragment.message.sys

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * @Description:系统通知
 *
 */
class SysPresenter : BasePresenter<SysContract.View>(), SysContract.Presenter {}
