/*
 * Defines the contract between the third home screen and its presenter. The presenter side starts
 * six requests, and the view side has a success and a failure callback for each of six results.
 * Most failure callbacks receive only a nullable message string.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home3

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse

interface Home3Contract {

    interface View :MvpView{

        fun versionSuccess(info : VersionResponse.VersionInfo)

        fun versionFail(msg : String?)

        fun bannerMouldSuccess(info : BannerMouldResponse.BannerMouldInfo)

        fun bannerMouldFail(msg : String?)

        fun queryCltNoticeMagListSuccess(info : QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo)

        fun queryCltNoticeMagListFail(msg : String?)

        fun getHomePageMenuListSuccess(info : HomePageAppMenuInfoResponse.HomePageAppMenuInfo)

        fun getHomePageMenuListFail(msg : String?)

        fun getOfficeSprataBindCardSuccess(info : OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        /**
         * Unlike the other failure callbacks, this one receives the whole info object rather than
         * only its message.
         */
        fun getOfficeSprataBindCardFail(info : OfficeSprataBindCardResponse.OfficeSprataBindCardInfo)

        fun funMenuInfoSuccess(info: AppMenuInfoResponse.MenuInfo)

        fun funMenuInfoFail(msg: String?)
    }

    interface Presenter : MvpPresenter<View>{

        fun version(showLoading:Boolean)

        fun queryCltNoticeMagList(showLoading:Boolean)

        fun getHomePageMenuList(showLoading:Boolean)

        /**
         * Takes no loading flag, unlike the three request methods declared above it.
         */
        fun getOfficeSprataBindCard()

        fun getAppMenuInfo()

        fun funMenuInfo()

    }

}
