/*
 * Models the account change type response: BaseResponse carries the nested info as its payload,
 * which holds a code, a message, a face auth flag and two type lists.
 */
package com.elrazo.hkshanghutong.model.data.income

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class AccountChangeTypeListResponse : BaseResponse<AccountChangeTypeListResponse.AccountChangeTypeListInfo>() {
    data class AccountChangeTypeListInfo(
            val code: String,
            val expendTypeList: List<ExpendTypeListBean>,
            val isFaceAuth: String,
            val msg: String,
            val revenueTypeList: List<ExpendTypeListBean>//收入
    )

    /**
     * Entries of both expendTypeList and revenueTypeList, each pairing a type value with its
     * display typeName.
     */
    data class ExpendTypeListBean(
            val type: String,
            val typeName: String
    )
}
