/*
 * Models a paged merchant listing, in which a nullable MerchantInfo payload carries page counts
 * and merchant items, and each item may hold its own device list.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * The payload type given to BaseResponse is nullable, so readers must handle a response that has
 * no MerchantInfo.
 */
class MerchantResponse : BaseResponse<MerchantResponse.MerchantInfo?>() {
    data class MerchantInfo(
        val code: String?,
        val msg: String?,
        val officeCode: String?,
        val developType: String?,
        val totalCount: Int,
        val totalPage: Int,
        val resultList: List<MerchantItemInfo>)

    /**
     * Implements Serializable, as MerchantDeviceInfo does but MerchantInfo does not; deviceList
     * may be null rather than empty.
     */
    data class MerchantItemInfo(
        val merCode: String?,
        val mbrName: String?,
        val sunOfficeCode: String?,
        val realName: String?,
        val developDate: String?,
        val mobile: String?,
        val status: String?,
        val merCodeHK: String?,
        val merType: String?,
        val deviceList: List<MerchantDeviceInfo>?
    ):Serializable

    data class MerchantDeviceInfo(
        val channelCode: String?,
        val channelName: String?,
        val productCode:String?,
        val productName: String?,
        val productType: String?,
        val batchNo: String?,
        val productSN: String?,
        val merOpenStatus: String?,
        val status: String?
    ):Serializable

}
