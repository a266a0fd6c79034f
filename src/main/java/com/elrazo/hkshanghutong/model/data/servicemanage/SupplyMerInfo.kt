/*
 * Holds a merchant's supplementary details (bank card, ID, image, and business licence) as mutable
 * strings. Every field defaults to an empty string, so an instance can be built without arguments
 * and filled in afterwards.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

/**
 * As a data class, equals, hashCode and copy cover all twelve fields.
 */
data class SupplyMerInfo(
        var bankcardNo: String = "",            //银行卡号
        var checkFlag: String = "",             //银行卡状态
        var idcardNo: String = "",              //身份证号码
        var imgPath: String = "",               //图片链接
        var imgType: String = "",               //图片类型
        var mercNum: String = "",               //商户编号
        var name: String = "",                  //持卡人姓名
        var platform: String = "",              //platform 显示出金工牌
        var validPeriod: String = "",            //有效期
        var indRegName: String = "",            //工商注册名称
        var busLicNum: String = "",             //营业执照号
        var busLicValidPeriod: String = "",     //营业执照有效期
)
