/*
 * Response type whose BaseResponse payload is a MineBottomInfo entry.
 */
package com.elrazo.hkshanghutong.model.data.mine.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class MineBottomResponse : BaseResponse<MineBottomResponse.MineBottomInfo>() {

    /**
     * Every field is a var; iconImage and name may be null, while the two visibility flags are
     * non-null Booleans.
     */
    data class MineBottomInfo(var iconImage: Int?,
                              var name: String?,
                              var isTopBgVisible: Boolean,
                              var isLineVisible: Boolean)


}
