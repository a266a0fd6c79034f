/*
 * Builds the device-list and link requests from values the view supplies, and turns responses into
 * view callbacks. mPage is the only state: it is reset on fetches other than load-more and
 * advanced in dealResult after a page arrives, so a load-more only fetches the next page once the
 * previous page's result has been handled.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.chooseRelationDevice

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse

class ChooseRelationDevicePresenter : BasePresenter<ChooseRelationDeviceContract.View>(), ChooseRelationDeviceContract.Presenter {

    private var mPage = 1
    private val mPageSize = 20

    override fun deviceInfo(showLoading : Boolean) {
        if (view?.getLoadType() != 3) {
            mPage = 1
        }
        val params = params
        params.put("modelType","2")
        params.put("merOpenStatus","1")
        params.put("sn",view?.getSn())
        params.put("pageSize",mPageSize.toString())
        params.put("pageIndex", mPage.toString())
        doRequest(service.deviceInfo(view?.getSignParams(params)!!),showLoading)
    }

    override fun deviceInline(showLoading : Boolean) {
        val params = params
        // An empty selection stops here with a toast and sends no request.
        if (view?.getBindList()?.isEmpty() == true) {
            view?.showToast("请选择您要关联的设备")
            return
        }
        params.put("sn", view?.getSn())
        // joinToString separates with ", " by default, so ["a","b"] is sent as "a, b".
        params.put("uidList", view?.getBindList()?.joinToString())
        doRequest(service.deviceInline(view?.getSignParams(params)!!),showLoading)
    }

    override fun dealResult(response: BaseResponse<*>) {
        if (response is DevicesInfoResponse) {
            val data = response.data
            data?.apply {
                if (code == "0000") {
                    // A missing totalPage counts as 1. With totalPage 3, page 1 sets mPage to 2
                    // with isEnd false, page 2 sets it to 3, and page 3 matches and ends the list;
                    // a totalPage below mPage, such as 0, reaches showEmpty.
                    val totalPage = response.data?.totalPage ?: 1
                    when {
                        totalPage > mPage -> {
                            mPage++
                            view?.deviceInfoSuccess(fixedCodeDeviceInfo, false)
                        }
                        totalPage == mPage -> {
                            view?.deviceInfoSuccess(fixedCodeDeviceInfo, true)
                        }
                        totalPage == 1 -> {
                            view?.showEmpty()
                        }
                        else -> {
                            view?.showEmpty()
                        }
                    }
                } else {
                    view?.deviceInfoFail(msg)
                }
            }
        } else if(response is DeviceInlineResponse) {
            val data = response.data
            data?.let {
                view?.deviceInlineSuccess(it)
            }
        }
    }
}
