package com.elrazo.hkshanghutong.view.merService.activity.merSelect

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * @desc 服务商-管理服务商--多个商户信息选择
 */
class MerSelectPresenter : BasePresenter<MerSelectContract.View>(),
    MerSelectContract.Presenter {

}
