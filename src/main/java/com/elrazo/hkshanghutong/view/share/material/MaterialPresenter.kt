/*
 * Requests the share material list and routes the reply back to the view through the contract
 * callbacks.
 */
package com.elrazo.hkshanghutong.view.share.material

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse

/**
 * @desc 获取物料契约类实现
 */
class MaterialPresenter : BasePresenter<MaterialContract.View>(), MaterialContract.Presenter {

    /**
     * 商户物料
     */
    override fun shareMould() {
        // The view signs the request parameters, so a view must be attached when this runs, or
        // getView()!! throws.
        doRequest(getService().shareMould(getParams().run { getView()!!.getSignParams(this) }))
    }

    /**
     * Only ShareMouldResponse is handled. A reply with null data is dropped without any callback.
     * Code "0000" counts as success, and any other code passes bean.msg to shareMouldFail.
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
        }
    }
}
