/*
 * Requests classroom items page by page and reports each page to the view. mPage holds the next
 * page to request. A request whose view load type is not 3 restarts at page 1, and dealResult
 * moves mPage forward after a page when more pages remain.
 */
package com.elrazo.hkshanghutong.view.college.activity.classroom

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse

class ClassRoomPresenter : BasePresenter<ClassRoomContract.View>(),
        ClassRoomContract.Presenter {

    private var mPage: Int = 1    //目前页面 从1开始
    private var mPageSize: Int = 10 //一页展示条数


    /**
     * Example: a refresh resets mPage to 1 and asks for pageIndex 1 with pageSize 10, while a
     * load-more after page 1 was handled asks for pageIndex 2.
     */
    override fun getClasssroomInfo(showLoading: Boolean) {
        // 3 = 加载更多，其余情况从第一页开始
        if(getView()?.loadType != 3){
            mPage = 1
        }

        val params = getParams().apply {
            put("pageSize",mPageSize.toString())
            put("pageIndex",mPage.toString())
        }
        doRequest(getService().getClassroomInfo(getView()?.getSignParams(params)!!),showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is ClassRoomInfoResponse -> {
                if (null != response.data) {
                    // A code other than 0000 goes to the failure callback with the message; a null
                    // data gives the view no callback at all.
                    if(response.data.code == "0000") {
                        // A missing totalPage counts as a single page.
                        val totalPage = if(response?.data?.totalPage != null) response?.data?.totalPage else 1
                        // Trace with totalPage 3: page 1 reports not-the-end and sets mPage to 2,
                        // page 2 sets it to 3, and page 3 matches totalPage and reports the end.
                        // With totalPage 0 and mPage 1, neither comparison holds and the view is
                        // told to show the empty state.
                        if(totalPage!! > mPage){
                            mPage++
                            getView()?.getClassroomInfoSuccess(response.data,false)
                        }else if(totalPage == mPage){
                            getView()?.getClassroomInfoSuccess(response.data,true)
                        }else if(totalPage == 1){
                            getView()?.showEmpty()
                        }else{
                            getView()?.showEmpty()
                        }
                    }else {
                        getView()?.getClassroomInfoFail(response.data.msg)
                    }
                }
            }
        }
    }
}
