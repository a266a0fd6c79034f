/*
 * Turns each request of the third home screen into a signed call on the shared service and sends
 * the typed responses back to the view. Each request builds its parameters with getParams, adds
 * any fixed key, passes them through the view's getSignParams and hands the resulting call to
 * doRequest. Replies arrive later in dealResult, which picks the view callback by response type
 * and success code.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home3

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse

class Home3Presenter : BasePresenter<Home3Contract.View>(), Home3Contract.Presenter {

    override fun queryCltNoticeMagList(showLoading:Boolean) {
        val params = getParams()
        // Requires an attached view: when getView() returns null, the !! throws before any request
        // is sent.
        getService().queryCltNoticeMagList(getView()?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun getHomePageMenuList(showLoading:Boolean) {
        val params = getParams()
        // Extra keys must be set before getSignParams runs, because that call receives the
        // finished map.
        params["busFlag"] = "2"
        getService().getHomePageMenuList(getView()?.getSignParams(params)!!).doRequest(showLoading)
    }

    override fun getAppMenuInfo() {
        getService().getAppMenuInfo(getView()?.getSignParams(getParams())!!).doRequest(false)
    }

    override fun getOfficeSprataBindCard() {
        val params = getParams()
        params["fast"] = "1"
        getService().getOfficeSprataBindCard(getView()?.getSignParams(params)!!).doRequest()
    }


    override fun version(showLoading:Boolean) {
        getService().version(getView()?.getSignParams(getParams())!!).doRequest(false)
    }


    override fun funMenuInfo() {
        val params = getParams()
        params["tabLabel"] = "homePage"
        getService().funMenuInfo(getView()?.getSignParams(params)!!).doRequest()
    }

    /**
     * Not declared in the contract, so callers need a Home3Presenter reference rather than the
     * contract type; its result goes to bannerMouldSuccess or bannerMouldFail.
     */
    fun bannerMould(showLoading:Boolean) {
        getService().bannerMould(getView()?.getSignParams(getParams())!!).doRequest(showLoading)
    }


    /**
     * Version results are judged by the outer response code. The other four use the code inside
     * data. If data is null, no callback fires at all.
     */
    override fun dealResult(response: BaseResponse<*>) {
        // A response of any other type matches no branch and produces no callback here. Success
        // means the code string equals "0000". For example, a bind-card reply with any other code
        // goes to getOfficeSprataBindCardFail with the whole info object.
        when (response) {
            is VersionResponse -> response.data?.let {
                if (response.code == "0000") {
                    getView()?.versionSuccess(it)
                } else {
                    getView()?.versionFail(it.msg)
                }
            }
            is BannerMouldResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.bannerMouldSuccess(it)
                } else {
                    getView()?.bannerMouldFail(it.msg)
                }
            }
            is OfficeSprataBindCardResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.getOfficeSprataBindCardSuccess(it)
                } else {
                    getView()?.getOfficeSprataBindCardFail(it)
                }
            }
            is HomePageAppMenuInfoResponse -> response.data?.let {
                if (it.code == "0000") {
                    getView()?.getHomePageMenuListSuccess(it)
                } else {
                    getView()?.getHomePageMenuListFail(it.msg)
                }
            }
            is QueryCltNoticeMagListResponse->response.data?.let {
                if (it.code == "0000") {
                    getView()?.queryCltNoticeMagListSuccess(it)
                } else {
                    getView()?.queryCltNoticeMagListFail(it.msg)
                }
            }
        }
    }
}
