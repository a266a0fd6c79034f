/*
 * Models the reply that lists receiving addresses: BaseResponse is typed with ReceiveAddressInfo,
 * which wraps paging counts and a resultList of AddressInfo entries, one per saved address.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class ReceiveAddressResponse:BaseResponse<ReceiveAddressResponse.ReceiveAddressInfo>(){

    /**
     * All fields here are non-null and the class is not Serializable, unlike the AddressInfo
     * entries it holds.
     */
    data class ReceiveAddressInfo(val officeCode:String,
                                  val code:String,
                                  val msg:String,
                                  val totalPage:Int,
                                  val totalCount:Int,
                                  val resultList:List<AddressInfo>)

    /**
     * Province, city and country names are non-null Strings, while their matching codes are
     * nullable.
     */
    data class AddressInfo(val addrID:String,
                           val linkName:String,
                           val linkPhone:String,
                           val province: String,
                           val city: String,
                           val country: String,
                           val addr:String,
                           val status:String,
                           val provinceCode:String?,
                           val cityCode:String?,
                           val countryCode: String?): Serializable
}
