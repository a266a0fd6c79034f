/*
 * Presenter base for paged lists. onLoadData adds page index and size to the shared parameters,
 * asks the subclass's requestData for an observable and passes it to doRequest. List responses
 * arriving in dealResult move the page counter forward and tell the view whether more pages
 * remain. Other responses go to dealOtherResult.
 */
package com.elrazo.hkshanghutong.base

import com.elrazo.hkshanghutong.model.data.base.BaseListResponse
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
abstract class BaseRecyclerPresent<R,D : BaseListResponse<R>,T : BaseRecyclerContract.View<R>> : BasePresenter<T>() ,BaseRecyclerContract.Presenter<T>{

    /**
     * Next page to request. It starts at 1, and only dealResult moves it forward.
     */
    private var mPage: Int = 1
    private var mPageSize = 10

    abstract fun requestData(params : Map<String, String?>) : Observable<D>

    override fun onLoadData() {
        // 非加载更多时从第一页开始
        if (view?.loadType != 3) {
            mPage = 1
        }
        val params = getParams()
        params.put("pageIndex", mPage.toString())
        params.put("pageSize", mPageSize.toString())
        doRequest(requestData(params = params))
    }

    override fun dealResult(response: BaseResponse<*>) {
        super.dealResult(response)
        if(response is BaseListResponse<*>){
            val baseListResponse = response as BaseListResponse<R>
            val totalPage = baseListResponse.data?.totalPage?:0
            // Example: totalPage 3 and mPage 1 give mPage 2 and isEnd false. At mPage 3 the equal
            // branch reports isEnd true without moving forward. A missing totalPage counts as 0
            // and shows empty.
            if(totalPage > mPage){
                mPage += 1
                view?.showResult(baseListResponse.data?.resultList as? MutableList<R>, false)
            }else if(totalPage == mPage){
                //已经是最后一页
                view?.showResult(baseListResponse.data?.resultList as? MutableList<R>, true)
            }else if(totalPage < mPage){
                if(totalPage == 0){
                    view?.showEmpty()
                }else{
                    view?.showEmpty()
                }
            }
        }else{
            dealOtherResult(response = response)
        }
    }

    open fun dealOtherResult(response : BaseResponse<*>){

    }

}
