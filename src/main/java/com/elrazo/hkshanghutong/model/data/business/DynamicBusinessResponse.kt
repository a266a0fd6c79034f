package com.elrazo.hkshanghutong.model.data.business

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import java.util.ArrayList

/**
 * 描述	    动态业务数据封装
 */
class DynamicBusinessResponse:BaseResponse<DynamicBusinessResponse.DynamicBusinessInfo>() {

    /**
     * @param apps 动态业务数据列表
     * @param  title 动态业务标题
     */
    data class DynamicBusinessInfo(
        val title : String?,
        var apps:ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo>
    )
}
