/*
 * Describes a verification response whose payload type, passed to BaseResponse as its generic
 * argument, is the nested record of account, bank, business, certificate and region details. The
 * record only holds values, with no parsing or checks here.
 */
package com.elrazo.hkshanghutong.model.data.verify

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

/**
 * Adds no members of its own; everything except the payload type comes from BaseResponse, whose
 * constructor takes no arguments here.
 */
class SafeVerifyCertificateResponse : BaseResponse<SafeVerifyCertificateResponse.SafeVerifyCertifidataInfo>() {

    /**
     * Every property is a non-null String with no default, so each must be supplied when an
     * instance is built. Regions appear both as codes and as names, such as province and
     * provinceName. The record also has its own code and msg fields.
     */
    data class SafeVerifyCertifidataInfo(
        val accountNo: String,
        val area: String,
        val areaName: String,
        val bankCode: String,
        val bankImg: String,
        val bankImgBack: String,
        val bankName: String,
        val busiCashierPho: String,
        val busiDoorPho: String,
        val busiEtime: String,
        val busiLicHoldPho: String,
        val busiLicPho: String,
        val busiLinkName: String,
        val busiLinkPhone: String,
        val busiMccCode: String,
        val busiMccName: String,
        val busiName: String,
        val busiNbr: String,
        val busiOtherPho: String,
        val busiPlacePho: String,
        val busiStime: String,
        val centerUid: String,
        val certBack: String,
        val certBody: String,
        val certEtime: String,
        val certFace: String,
        val certNo: String,
        val certStime: String,
        val city: String,
        val cityName: String,
        val code: String,
        val email: String,
        val mobile: String,
        val msg: String,
        val officeAddr: String,
        val officeCode: String,
        val openCity: String,
        val openCityName: String,
        val openCounty: String,
        val openCountyName: String,
        val openProvince: String,
        val openProvinceName: String,
        val province: String,
        val provinceName: String,
        val realName: String,
        val reservedMobile: String,
        val subCode: String,
        val subName: String,
        val verifyStatus: String
    )
}
