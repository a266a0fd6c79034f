/*
 * Defines the data behind a paged message-list response. BaseResponse is parameterized with the
 * inner info class, which carries a response code, a message, paging totals and a list of message
 * items. Only the item class implements Serializable.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

/**
 *@描述 获取消息列表
 */
class PageCltOfficeMsgListResponse : BaseResponse<PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo>() {

    /**
     * Only code and msg are nullable here; the paging totals are plain Ints and the item list is
     * declared non-null.
     */
    data class PageCltOfficeMsgListInfo(
        val code: String?,//	Response code describe
        val msg: String?,
        val totalPage: Int,
        val totalCount: Int,
        val cltOfficeMsgList: List<PageCltOfficeMsgListItemInfo>

    )

    /**
     * Every field is a nullable String, including dates and flag-like values such as isButtonShow
     * and msgStatus.
     */
    data class PageCltOfficeMsgListItemInfo(
        val id: String?,//	主键
        val expireDate: String?,//	到期时间
        val imgUrl: String?,//	图片url
        val linkAddress: String?,//	外链地址
        val msgStatus: String?,//	消息状态
        val msgText: String?,//	消息内容
        val msgTitle: String?,//	消息标题
        val msgType: String?,//	消息类型
        val buttonName: String?,//	按钮name
        val createDate: String?,
        val innerLinkAddress: String?,
        val isButtonShow: String?,
        val msgOperType: String?,
        val menuUid: String?//	菜单ID
    ) : Serializable

}
