package com.elrazo.hkshanghutong.model.data.home.hbxq

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BrandResponse : BaseResponse<BrandResponse.BrandInfo>() {
    /**
     * check is the only mutable field, so selection toggles in place; callers read it as isCheck().
     */
    data class BrandInfo(val title: String?,
                         var check: Boolean) {
        fun isCheck(): Boolean = check
    }
}
