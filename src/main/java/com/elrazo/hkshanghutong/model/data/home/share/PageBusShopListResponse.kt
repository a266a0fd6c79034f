package com.elrazo.hkshanghutong.model.data.home.share

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Response whose payload is one SonMenuInfo page of shop items.
 */
class PageBusShopListResponse : BaseResponse<PageBusShopListResponse.SonMenuInfo>() {

    /**
     * Not Serializable, unlike its items, so only SonMenuItemInfo objects can be put into a
     * serialized form. Status and text fields are nullable, but totalPage, totalCount and the item
     * list are declared non-null.
     */
    data class SonMenuInfo(
        //应用状态码
        val code: String?,
        //应用消息
        val msg: String?,

        //面板总数
        val totalPage: Int,
        //产品总数
        val totalCount: Int,

        //产品服务机构跳转链接
        val busShareUrl: String?,
        //产品服务机构号
        val officeCode: String?,
        //产品服务机构名
        val officeName: String?,
        //产品名称
        val parentMenuName: String?,
        //产品唯一值（用于获取分享链接）
        val busUid: String?,
        //产品信息集合
        val busShopInfoVOList: List<SonMenuItemInfo>
    )

    /**
     * Every field is a String, including codes and flags, so compare against "1" rather than 1.
     * Because sort is text, "10" orders before "2". Only the var fields can be changed after
     * parsing.
     */
    data class SonMenuItemInfo(
        //图片
        val menuImg: String?,
        val shareFlag: String?,//是否能分享
        //超级管理员中心UID
        val channelUid: String?,
        //排序依据  升序
        val sort: String?,
        //产品UID
        val shopUid: String?,
        //产品类型CODE 16服务机构 17运维中心 18运营中心 19超级管理员
        val typeCode: String?,
        //服务机构站内信息
        val goodsAdv: String?,
        //服务机构UID
        val busUid: String?,
        //服务机构CODE
        val busCode: String?,
        //是否店主专享0 不是 1是 2申请中但已购买 3申请中
        val clientType: String?,
        //分享链接
        val goodsUrl: String?,
        //服务机构利润权益数(52.4%)
        val busRgtProfitAmt: String?,
        //服务机构详情展示HTML格式
        val detailImg: String?,
        //服务机构价格
        var goodsPrice: String?,
        //总利润数(7000元)
        val totalProfitAmt: String?,
        //商户服务机构状态1上架 0预览 99下架 100售罄
        val upStatus: String?,
        //商品名称
        var goodsName: String?,
        //超级管理员中心CODE
        val channelCode: String?,
        //商品描述
        val goodsDesc: String?,
        //是否推荐 0否 1是
        val isBest: String?,
        //是否主菜单1是 0否
        val isMainMenu: String?,
        //权益名称
        val rgtName: String?,
        //权益级别
        val rgtLevel: String?,
        val busRgtProfitAmtUnit: String?,
        val totalProfitAmtUnit: String?,
        val totalProfitAmtStr: String?,
        var goodsPriceUnit: String?,//需要客户端添加值
        var goodsPriceStr: String?,//需要客户端添加值
        var goodsPriceDetailStr: String?,//需要客户端添加值
        var busRgtProfitAmtStr: String?//需要客户端添加值
    ) : Serializable
}
