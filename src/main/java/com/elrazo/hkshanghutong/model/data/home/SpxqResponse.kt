/*
 * Models a BaseResponse whose payload type is SpxqInfo, which nests a list of ActiveListInfo
 * entries; both classes are Serializable, so the whole payload can go through Java serialization.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

//商品详情
class SpxqResponse:BaseResponse<SpxqResponse.SpxqInfo>(){
    /**
     * Prices and counts such as unitAmt, buyMinCnt, buyMaxCnt and discountAmt arrive as nullable
     * strings, so callers must null-check and parse them; only photoList, activeList and
     * photodatail are declared non-null.
     */
    data class SpxqInfo(
        val officeCode: String?,
        val oemCode: String?,
        val code: String?,
        val msg: String?,
        val channelCode: String?,
        val channelName: String?,
        val productType: String?,
        val productNO: String?,
        val unitAmt: String?,
        val unitType: String?,
        val buyMinCnt: String?,
        val buyMaxCnt: String?,
        val productLeftCnt: String?,
        val productSaleCnt: String?,
        val productCode: String?,
        val productName: String?,
        val productDesc: String?,
        val photoList:List<String>,
        val activeList:List<ActiveListInfo>,
        val photodatail:List<String>,
        val discountAmt:String?,
        val marketAmt: String?
    ): Serializable

    /**
     * Every field may be null except endDate, which is declared non-null.
     */
    data class ActiveListInfo(
        val activeCode: String?,
        val activeName: String?,
        val activeDesc: String?,
        val beginDate: String?,
        val endDate:String
    ): Serializable

}
