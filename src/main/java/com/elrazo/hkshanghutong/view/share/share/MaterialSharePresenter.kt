/*
 * Issues the three sharing-screen requests and sends each reply to the matching view callback. All
 * three requests go through doRequest, and their replies come back to the single dealResult, which
 * tells them apart by response type. Each request builds its parameters signed by the view, so a
 * view must be attached whenever a request method is called.
 */
package com.elrazo.hkshanghutong.view.share.share

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

/**
 * @desc 获取物料契约类实现
 */
class MaterialSharePresenter : BasePresenter<MaterialShareContract.View>(), MaterialShareContract.Presenter {

    override fun officeInfo() {
        // getView()!! throws if no view is attached when the parameters are built.
        doRequest(getService().officeInfo(getParams().run { getView()!!.getSignParams(this) }))
    }

    /**
     * 生成二维码
     */
    override fun getdevelopCodeUrl() {
        doRequest(getService().getdevelopCodeUrl(getParams().run { getView()!!.getSignParams(this) }))
    }

    /**
     * 商户物料
     */
    override fun shareMould() {
        doRequest(getService().shareMould(getParams().run { getView()!!.getSignParams(this) }))
    }

    /**
     * Each branch follows the same rule: null data produces no callback, code "0000" goes to the
     * success callback, and any other code passes bean.msg to the failure callback. Response types
     * other than these three are ignored.
     */
    override fun dealResult(response: BaseResponse<*>) {
        when(response){
            is ShareMouldResponse->{
                response.data?.let {bean->
                    when(bean.code){
                        "0000"->{
                            getView()?.shareMouldSuccess(bean)
                        }
                        else->{
                            getView()?.shareMouldFail(bean.msg)
                        }
                    }
                }
            }
            is DevelopCodeUrlResponse->{
                response.data?.let {bean->
                    when(bean.code){
                        "0000"->{
                            getView()?.getdevelopCodeUrlSuccess(bean)
                        }
                        else->{
                            getView()?.getdevelopCodeUrlFail(bean.msg)
                        }
                    }
                }
            }
            is OfficeInfoResponse->{
                response.data?.let {bean->
                    when(bean.code){
                        "0000"->{
                            getView()?.officeInfoSuccess(bean)
                        }
                        else->{
                            getView()?.officeInfoFail(bean.msg)
                        }
                    }
                }
            }
        }
    }
}
