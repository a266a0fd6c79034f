package com.elrazo.hkshanghutong.view.home.activity.header.hbxq

import com.elrazo.hkshanghutong.base.BasePresenter

/**
 * 伙伴详情 presenter层
 */
class HbxqPresenter : BasePresenter<HbxqContract.View>(), HbxqContract.Presenter {


}
