/*
 * Defines a paged account-detail response whose inner info class groups office identity, two lists
 * of Result rows and paging totals.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.util.ArrayList

class PageMaxAccountDetailResponse : BaseResponse<PageMaxAccountDetailResponse.PageMaxAccountDetailInfo>() {


    /**
     * All fields are non-null, and both lists use the same Result row type.
     */
    data class PageMaxAccountDetailInfo(
        val code: String,//	Response code describe
        val msg: String,
        val officeCode: String,
        val officeName: String,
        val resultList: ArrayList<Result>,//	结果list
        val loanList: ArrayList<Result>,//	放款信息list
        val totalPage: Int,
        val totalCount: Int
    )

    /**
     * actualAmt is held as text rather than a number.
     */
    data class Result(
        val actualAmt: String,//	可用额度
        val phone: String,//	手机号
        val showStr: String//	结果信息
    )

}
