package com.elrazo.hkshanghutong.view.home.activity.header.hdcx

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveListResponse

interface HdcxContract {
    interface View : MvpView {

        /**
         * 1 is the first load, 2 is pull-to-refresh and 3 is load-more. The presenter keeps the
         * page number only for 3.
         */
        fun getLoadType(): Int

        //显示暂无数据图标
        fun showEmpty()

        //获取可参与活动列表
        fun getActiveListSuccess(it: ActiveListResponse.ActivateListInfo, b: Boolean)

        fun getActiveListFail(msg: String?)

    }

    interface Presenter : MvpPresenter<View> {

        //可参与活动列表接口
        fun getActiveList(b: Boolean)
    }

}

// The screen implements getLoadType() as a function; the presenter reads it as a property.
internal val HdcxContract.View.loadType get() = getLoadType()
