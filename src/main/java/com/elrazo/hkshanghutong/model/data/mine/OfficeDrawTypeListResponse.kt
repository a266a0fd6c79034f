/*
 * Models a BaseResponse payload listing withdrawal types, each item holding display fields plus
 * account details such as real name, account number and bank name.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeDrawTypeListResponse : BaseResponse<OfficeDrawTypeListResponse.OfficeDrawTypeListInfo>(){

    data class OfficeDrawTypeListInfo(
            val code: String?,
            val msg: String?,
            val resultList : MutableList<OfficeDrawTypeItemInfo>
    )

    /**
     * isSelect is mutable and part of the data class equals and hashCode, so toggling it changes
     * that item's equality.
     */
    data class OfficeDrawTypeItemInfo(
            val code: String?,
            val name: String?,
            val iconUrl: String?,
            var isSelect: Boolean,
            val realName: String?,
            val accountNo: String?,
            val bankName: String?,
            val type: String?,
            val status: String?
    )
}
