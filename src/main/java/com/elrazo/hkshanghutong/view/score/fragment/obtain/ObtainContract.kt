/*
 * Declares the callbacks for the paged list on the obtain-points page: the view reports its load
 * type and receives each page.
 */
package com.elrazo.hkshanghutong.view.score.fragment.obtain

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse

/**
 *   desc   : 获得积分页View
 */
interface ObtainContract {

    interface View : MvpView{

        fun getLoadType(): Int

        /**
         * isEnd is true when this page is the last one, so the view can turn load more off.
         */
        fun getScoActiveOemInfoListSuccess(data: ScoActiveOemInfoListResponse.ScoActiveOemInfo,isEnd:Boolean)

        fun getScoActiveOemInfoListFail(msg:String?)

        fun showEmpty()
    }

    interface Presenter : MvpPresenter<View>{

        fun getScoActiveOemInfoList()

    }
}
