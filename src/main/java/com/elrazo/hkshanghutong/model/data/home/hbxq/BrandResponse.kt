package com.elrazo.hkshanghutong.model.data.home.hbxq

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BrandResponse : BaseResponse<BrandResponse.BrandInfo>() {
    /**
     * isCheck is the only mutable field, so selection toggles in place.
     */
    data class BrandInfo(val title: String?,
                         var isCheck: Boolean)
}
