/*
 * Defines the contract between the footer list screen and its presenter. The presenter fetches
 * either a sub-menu list or a paged merchant app list. The view supplies the parent id and load
 * mode for each request. It then receives page data with an end-of-list flag, a failure message or
 * an empty signal.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse

interface FooterItemContract {

    interface Presenter: MvpPresenter<View> {
        /**
         * 获取二级菜单列表
         */
        fun getSonMenuList(isFullScreen: Boolean)

        /**
         * 获取商户应用列表
         */
        fun pageBusShopList(isFullScreen: Boolean)
    }

    interface View: MvpView {
        /**
         * 加载类型
         */
        val loadType: Int

        /**
         * 父项id
         */
        val parentUid: String?

        /**
         * 获取二级菜单Success
         */
        fun getSonMenuListSuccess(info: SonMenuListResponse.SonMenuInfo, noMore: Boolean)

        /**
         * 获取二级菜单Fail
         */
        fun getSonMenuListFail(msg: String?)

        /**
         * 展示空页面
         */
        fun showEmpty()

        /**
         * 获取商户应用
         */
        fun pageBusShopListSuccess(info: PageBusShopListResponse.SonMenuInfo, noMore: Boolean)

        /**
         * 获取商户应用Fail
         */
        fun pageBusShopListFail(msg: String?)
    }

}
