/*
 * Models a paged list of payment options, nesting ScorePayCashierDeskInfo as the BaseResponse type
 * argument.
 */
package com.elrazo.hkshanghutong.model.data.score

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ScorePayCashierDeskResponse : BaseResponse<ScorePayCashierDeskResponse.ScorePayCashierDeskInfo>() {

    /**
     * Only totalPage, totalCount and resultList are declared non-nullable; code and msg may be
     * null.
     */
    data class ScorePayCashierDeskInfo(val code:String?,val msg:String?,val totalPage:Int,val totalCount:Int,
                                       val resultList:List<ScorePayCashierDeskItem>)

    /**
     * Each item field, including amount, is a nullable String.
     */
    data class ScorePayCashierDeskItem(val amount:String?,val payPhotoURL:String?,val payCode:String?,
                                       val payName:String?,val status:String?)
}
