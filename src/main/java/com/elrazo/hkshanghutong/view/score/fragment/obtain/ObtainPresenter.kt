/*
 * Requests one page at a time with a fixed page size. It advances its page counter only while more
 * pages remain, and tells the view whether the page is the last or whether to show the empty
 * state.
 */
package com.elrazo.hkshanghutong.view.score.fragment.obtain

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse

/**
 *   desc   : 获得积分页Presenter
 */
class ObtainPresenter: BasePresenter<ObtainContract.View>(), ObtainContract.Presenter {

    private var mPage = 1
    private var mPageSize = 10

    override fun dealResult(result: BaseResponse<*>) {

        (result as? ScoActiveOemInfoListResponse)?.let {
            it.data?.let {
                if (it.code == "0000") {

                    var totalPage = it.totalPage ?: 1

                    // With totalPage 3, page 1 moves mPage to 2 with isEnd false and page 2 moves
                    // it to 3. Page 3 equals totalPage and reports isEnd true. A totalPage below
                    // mPage, such as 0, shows the empty state.
                    if (totalPage > mPage) {
                        mPage++
                        view?.getScoActiveOemInfoListSuccess(it,false)
                    }else if(totalPage == mPage){
                        //到达最后一页
                        view?.getScoActiveOemInfoListSuccess(it,true)
                    }else if(totalPage == 1){
                        //只有一页
                        view?.showEmpty()
                    }else{
                        view?.showEmpty()
                    }

                } else {
                    view?.getScoActiveOemInfoListFail(it.msg)
                }
            }
        }
    }

    override fun getScoActiveOemInfoList() {
        // Any load other than type 3 starts over from page 1.
        if(view?.getLoadType() != 3){
            mPage = 1
        }

        val params = params
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()

        doRequest(service.getScoActiveOemInfoList(view?.getSignParams(params)!!))

    }


}
