/*
 * Pairs the notice-list view and presenter. The presenter's single query method drives paging,
 * while the view reports back through success, failure or empty callbacks.
 */
package com.elrazo.hkshanghutong.view.home.fragment.announcement

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse

/**
 *@desc：消息公告
 */
interface AnnouncementContract{
    /**
     * getLoadType lets the presenter read the view's current load mode before each request.
     */
    interface View : MvpView{
        /**
         * 查询消息公告成功，应该刷新单元格内容
         */
        fun queryCltNoticeMagListSuccess(info: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo, isLastPage: Boolean)

        /**
         * 查询消息公告失败
         */
        fun queryCltNoticeMagListFail(msg: String?)

        /**
         * 展示空界面
         */
        fun showEmpty()

        /**
         * 获取加载类型
         */
        fun getLoadType(): Int
    }

    /**
     * The presenter consults View.getLoadType on every query, so the view must set its load type
     * before calling it.
     */
    interface Presenter : MvpPresenter<View>{
        /**
         * 查询消息公告
         * @param isShowLoading 是否显示 Loading 框
         */
        fun queryCltNoticeMagList(isShowLoading : Boolean)
    }
}
