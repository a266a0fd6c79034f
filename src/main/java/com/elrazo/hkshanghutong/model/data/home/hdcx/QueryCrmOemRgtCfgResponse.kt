/*
 * Response type whose payload carries code, msg and showStatus both at top level and on each entry
 * of the non-null resultList.
 */
package com.elrazo.hkshanghutong.model.data.home.hdcx

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class QueryCrmOemRgtCfgResponse:BaseResponse<QueryCrmOemRgtCfgResponse.QueryCrmOemRgtCfgResponseInfo>(){

    data class QueryCrmOemRgtCfgResponseInfo(
        val code: String ?,
        val msg: String ?,
        val showStatus: String ?,
        val resultList: List<QueryCrmOemRgtCfgItemInfo>
    )

    /**
     * Only this item class implements Serializable; the enclosing payload class does not.
     */
    data class QueryCrmOemRgtCfgItemInfo(
        val code: String ?,
        val msg: String ?,
        val showStatus: String ?
    ): Serializable
}
