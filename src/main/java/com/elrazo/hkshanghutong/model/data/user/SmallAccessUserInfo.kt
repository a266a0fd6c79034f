/*
 * Response type whose payload item holds a merchant's onboarding record: ID validity dates, ID and
 * bank card images, merchant name and category, address parts, shop photos and GPS location.
 */
package com.elrazo.hkshanghutong.model.data.user

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Describe: 进件基本信息
 */
class SmallAccessUserInfo : BaseResponse<SmallAccessUserInfo.SmallAccessUserInfoItem>() {


    /**
     * Every field is a nullable String that defaults to empty, so a no-argument item has all
     * fields empty while parsed data may still leave nulls; Serializable allows Java serialization
     * of the whole item.
     */
    data class SmallAccessUserInfoItem(

        var certStime: String? = "",//证件开始时间
        var certEtime: String? = "",//证件结束时间
        var certFace: String? = "",//身份证正面地址
        var certBack: String? = "",//身份证反面地址
        var certBody: String? = "",//手持身份证
        var bankImg: String? = "",//银行卡正面
        var bankImgBack: String? = "",//银行卡反面
        var busiName: String? = "",//商户名称
        var busiMccCode: String? = "",//商户类型代码
        var province: String? = "",
        var city: String? = "",
        var area: String? = "",
        var officeAddr: String? = "",//商户详细地址
        var busiPlacePho: String? = "",//商户大门照
        var busiDoorPho: String? = "",//商户门店照
        var busiCashierPho: String? = "",//商户收银台照
        var busiMccName: String? = "",//商户类型名称
        var businessAddress: String? = "",//营业地址
        var busiPlaceGroupPho: String? = "",//商户合影照
        var merLocationGps: String? = "",//商户经纬度

    ) : Serializable

}
