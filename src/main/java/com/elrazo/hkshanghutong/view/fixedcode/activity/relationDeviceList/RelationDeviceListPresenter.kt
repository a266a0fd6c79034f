/*
 * Builds the signed list and unlink requests from values read back through the view, then
 * dispatches each response by type to the matching view callback. It owns the paging cursor, which
 * resets to 1 unless the view reports load more and advances only after a successful page that is
 * not the last. A response with null data reaches no callback.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.relationDeviceList

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

class RelationDeviceListPresenter : BasePresenter<RelationDeviceListContract.View>(), RelationDeviceListContract.Presenter {

    private var mPage = 1
    private var mPageSize = 20

    override fun deviceInfo(isShowLoading: Boolean) {
        // Only load more (type 3) keeps the counter, so first loads and refreshes always ask for
        // page one.
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params["modelType"] = "2"
        params["merOpenStatus"] = "0"
        params["sn"] = view?.getSn()
        params["pageSize"] = mPageSize.toString()
        params["pageIndex"] = mPage.toString()
        doRequest(service.deviceInlineInfo(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun deviceUnInline(isShowLoading: Boolean) {
        val params = params
        params["sn"] = view?.getSn()
        // Kotlin's default joinToString separator is ", ", so all UIDs travel in one parameter.
        params["uidList"] = view?.getUnBindList()?.joinToString()
        doRequest(service.deviceUnInline(view?.getSignParams(params)!!), isShowLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        when (response) {
            is DevicesInfoResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        // A missing totalPage counts as one page. With totalPage 3, page 1 moves
                        // mPage to 2 and page 2 moves it to 3, with load more still on; on page 3
                        // the two values are equal and the list is marked as ended.
                        val totalPage = response.data?.totalPage ?: 1
                        when {
                            totalPage > mPage -> {
                                mPage += 1
                                view?.deviceInfoSuccess(data.fixedCodeDeviceInfo, false)
                            }
                            totalPage == mPage -> view?.deviceInfoSuccess(data.fixedCodeDeviceInfo, true)
                            totalPage == 1 -> view?.showEmpty()
                            else -> view?.showEmpty()
                        }
                    } else {
                        view?.deviceInfoFail(data.msg)
                    }
                }
            }
            is DeviceInlineResponse -> {
                val data = response.data
                if (data != null) {
                    if (data.code == "0000") {
                        view?.deviceUnInlineSuccess(data)
                    } else {
                        view?.deviceUnInlineFail(data.msg)
                    }
                }
            }
        }
    }

}
