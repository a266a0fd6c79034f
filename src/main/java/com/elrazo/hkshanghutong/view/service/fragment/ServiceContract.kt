/*
 * Defines the contract between the service screen and its presenter. The presenter exposes three
 * requests: home menu, banner configuration and sub-menu list. Each request reports back to the
 * view through a matching success or failure callback, and a failure passes a possibly null
 * message.
 */
package com.elrazo.hkshanghutong.view.service.fragment

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse

interface ServiceContract {

    interface View : MvpView {
        /**
         * 获取首页菜单列表成功
         */
        fun getHomePageMenuListSuccess(info: HomePageAppMenuInfoResponse.HomePageAppMenuInfo)

        /**
         * 获取首页菜单列表失败
         */
        fun getHomePageMenuListFail(msg: String?)

        /**
         * 获取banner配置成功
         */
        fun bannerMouldSuccess(info: BannerMouldResponse.BannerMouldInfo)

        /**
         * 获取banner配置失败
         */
        fun bannerMouldFail(msg: String?)

        /**
         * 获取子菜单列表成功
         */
        fun pageBusShopListSuccess(info: PageBusShopListResponse.SonMenuInfo, first: Boolean)

        /**
         * 获取子菜单列表失败
         */
        fun pageBusShopListFail(msg: String?)
    }

    /**
     * Each showDialog flag decides whether a loading dialog is shown while the request runs.
     */
    interface Presenter : MvpPresenter<View> {
        fun getHomePageMenuList(showDialog: Boolean)

        fun bannerMould(showDialog: Boolean)

        /**
         * The parentUid value selects whose sub-menu entries are fetched.
         */
        fun pageBusShopList(showDialog: Boolean, parentUid: String)
    }

}
