/*
 * Defines a response whose BaseResponse payload is a QueryMerLackInfo: ten lists of CurrencyItem
 * entries plus code, isFaceAuth and msg strings.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class QueryMerLackResponse :BaseResponse<QueryMerLackResponse.QueryMerLackInfo>(){
     /**
      * Each list defaults to an empty ArrayList and may be left out of a constructor call, but
      * code, isFaceAuth and msg have no defaults and must always be passed.
      */
     data class QueryMerLackInfo(
         var bankCardList : ArrayList<CurrencyItem> = ArrayList(),
         var certBackList : ArrayList<CurrencyItem> = ArrayList(),
         var certFaceList : ArrayList<CurrencyItem> = ArrayList(),
         var certHoldList : ArrayList<CurrencyItem> = ArrayList(),
         var yyzzList : ArrayList<CurrencyItem> = ArrayList(),
         var dnzList : ArrayList<CurrencyItem> = ArrayList(),
         var sytzList : ArrayList<CurrencyItem> = ArrayList(),
         var mtzList : ArrayList<CurrencyItem> = ArrayList(),
         var scyyzzList : ArrayList<CurrencyItem> = ArrayList(),
         var fzzmclList : ArrayList<CurrencyItem> = ArrayList(),
         val code: String,
         val isFaceAuth: String,
         val msg: String
     )

    /**
     * Every field defaults to an empty string except cardType, which starts as "3".
     */
    data class CurrencyItem (
        var cardNum : String = "",
        var cardId : String = "",
        var mercName : String = "",
        var mercNum : String = "",
        var cardType : String = "3",
        var imagPath : String = "",
        var platform : String = ""
    )
}
