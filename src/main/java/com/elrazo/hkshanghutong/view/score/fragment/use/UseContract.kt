/*
 * Declares the callbacks for the my-points page, which loads one response without paging and
 * receives either its data or the failure message.
 */
package com.elrazo.hkshanghutong.view.score.fragment.use

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse

/**
 *   desc   : 我的积分页 View
 */
interface UseContract {

    interface View : MvpView{

        fun getScoActiveOemInfoListSuccess(data: ScoActiveOemInfoListResponse.ScoActiveOemInfo)

        fun getScoActiveOemInfoListFail(msg:String?)
    }

    interface Presenter : MvpPresenter<View>{
        fun getScoActiveOemInfoList()
    }
}
