/*
 * Builds the paged device request and turns its response into view calls. getActiveDevice reads
 * the mode, dates and code from the view, rejects a reversed date range and requests the page in
 * mPage. dealResult then advances mPage to the next page to fetch and decides whether that page
 * was the last.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.standard

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

class StandardPresenter :BasePresenter<StandardContract.View>(),StandardContract.Presenter{
    private var mPage=1
    private val mPageSize=10

    override fun getActiveDevice(isShowLoading: Boolean) {
       // Only load-more keeps the current page; first loads and refreshes start again at page 1.
       if(this.getView()?.getLoadType()!=3){
           mPage=1
       }

        // checkParams returns true when the range is reversed; in that case no request is sent and
        // the list shows empty.
        if(checkParams()){
            getView()?.showEmpty()
            return
        }

        val mParams =getParams().apply {
            this["beDate"]=getView()?.getStartTime()+"-"+getView()?.getEndTime()
            this["activeCode"]=getView()?.getActiveCode()
            this["isActiveStatus"]="0"
            this["pageIndex"]=(mPage).toString()
            this["pageSize"]=mPageSize.toString()
        }
        doRequest(getService().getActiveDevice(getView()?.getSignParams(mParams)!!),isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is ActiveDevicelResponse ->{
                response.data?.let { data->
                    when(data.code){
                       "0000" ->{
                           val totalPage = data.totalPage
                           when{
                                 (totalPage?:1)>mPage->{
                                     ++mPage
                                     getView()?.getActiveDeviceSuccess(data,false)
                                 }
                               (totalPage)==mPage->{
                                   getView()?.getActiveDeviceSuccess(data,true)
                               }

                               totalPage==1->{
                                   getView()?.showEmpty()
                               }

                               else ->{
                                   getView()?.showEmpty()
                               }

                           }

                       }

                        else ->{
                            // Any code other than "0000" passes the server message to the view's
                            // failure callback.
                            getView()?.getActiveDeviceFail(data.msg)
                        }
                    }
                }
            }
        }
    }

    private fun checkParams(): Boolean {
        getView()?.let {
            val startStr = it.getStartTime()
            val endStr = it.getEndTime()
            // Both dates must be numeric strings; a null or non-numeric value throws here.
            if(Integer.parseInt(startStr!!)> Integer.parseInt(endStr!!)){
                getView()?.showToast("起始日期不能大于结束日期")
                return true
            }
        }
        return false
    }

}
