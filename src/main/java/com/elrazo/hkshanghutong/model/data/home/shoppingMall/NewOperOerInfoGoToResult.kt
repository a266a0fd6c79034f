/*
 * Binds BaseResponse to the nested OperOrderInfos record as its payload type.
 */
package com.elrazo.hkshanghutong.model.data.home.shoppingMall

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class NewOperOerInfoGoToResult :BaseResponse<NewOperOerInfoGoToResult.OperOrderInfos>(){
   /**
    * Every field is a nullable String that defaults to empty, and the record implements
    * Serializable.
    */
   data class OperOrderInfos(
        val productName:String? = "",
        val orderCode:String? = "",
        val totalAmt:String? = "",
        val buyCnt:String? = "",
        val orderTime:String? = "")
        :Serializable
}
