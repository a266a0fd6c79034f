/*
 * Models a paged submenu reply whose BaseResponse payload holds paging totals, the owning office,
 * a share URL, the parent menu title and its menu items.
 */
package com.elrazo.hkshanghutong.model.data.home.share

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class SonMenuListResponse : BaseResponse<SonMenuListResponse.SonMenuInfo>(){

    /**
     * totalPage and totalCount are non-null Ints, unlike the nullable strings around them.
     */
    data class SonMenuInfo(
            val code: String?,
            val msg: String?,
            //当前总页数
            val totalPage: Int,
            //当前条目数
            val totalCount: Int,
            //分享 URL
            val busShareUrl: String?,
            //所属机构号
            val officeCode: String?,
            //所属机构号名称
            val officeName: String?,
            //服务端标题
            val parentMenuName: String?,
            val apps: List<SonMenuItemInfo>
    )

    /**
     * Only items are Serializable, so one entry can be passed on alone; every field, even sort, is
     * a nullable string.
     */
    data class SonMenuItemInfo(
            val busCode: String?,
            //页面標識
            val busFlag: String?,
            //跳转链接地址
            val buttonUrl: String?,
            val clientType: String?,
            //商品图片的链接地址
            val menuImg: String?,
            //商品名称
            val menuName: String?,
            //分享标识
            val shareFlag: String?,
            //分享图片
            val shareImg: String?,
            val sort: String?,
            val uid: String?,
            //分享标题
            val title: String?,
            val typeCode: String?
    ) : Serializable
}
