/*
 * Declares the response for an address looked up by coordinates, typed over the nested
 * AddrByGpsInfo record.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * 根据经纬度获取地址信息
 */
class AddrByGpsResponse : BaseResponse<AddrByGpsResponse.AddrByGpsInfo>() {
    /**
     * Each region level carries both a code and a name; all nine properties are non-null Strings.
     */
    data class AddrByGpsInfo(
        val code: String,
        val msg: String,
        val provinceCode: String,
        val provinceName: String,
        val cityCode: String,
        val cityName: String,
        val countyCode: String,
        val countyName: String,
        val addrDetail: String
    ) : Serializable
}
