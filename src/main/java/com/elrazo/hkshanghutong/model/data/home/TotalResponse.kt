/*
 * Supplies TotalInfo as the BaseResponse payload type; amount, reward, date and day are nullable
 * strings, so callers must null-check and parse them.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

//总览
class TotalResponse:BaseResponse<TotalResponse.TotalInfo>(){
    data class TotalInfo(
        val title: String?,
        val type: String?,
        val amount: String?,
        val reward: String?,
        val date: String?,
        val day: String?
    )

}
