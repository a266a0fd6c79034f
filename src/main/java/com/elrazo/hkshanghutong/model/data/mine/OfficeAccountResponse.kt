/*
 * Models an account response whose payload is one serializable record of string fields describing
 * an account.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * Binds BaseResponse's type parameter to OfficeAccountInfo, so inherited members typed by it carry
 * this record.
 */
class OfficeAccountResponse : BaseResponse<OfficeAccountResponse.OfficeAccountInfo>() {

    /**
     * Amounts and rates are kept as strings, so callers must parse them. Fields from accountType
     * onward are nullable and need null handling; earlier ones are non-null. Serializable lets
     * instances pass through Java serialization.
     */
    data class OfficeAccountInfo(
        val code: String,
        val msg: String,
        val officeCode: String,
        val points: String,
        val accountName: String,
        val totalAmount: String,
        val useAmount: String,
        val drawAmount: String,
        val freezeAmount: String,
        val notArrive: String,
        val drawCnt: String,
        val singleLowest: String,
        val dayMaxAmount: String,
        val dayMaxCnt: String,
        val taxRate: String,
        val accountStatus: String,
        val masterName: String,
        val accountType: String?,
        val earnAmount: String?,
        val drawRate: String?,
        val parentName: String?,
        val parentPhone: String?,
        val singleMaxAmt: String?,
        val drawFee: String?,
        val servicePhone: String?,
        val officeName: String?,
        val authStatus: String?,
        val realName: String?,
        val rgtLevel: String?,
        val rgtName: String?,
        val serviceTitle: String?,
        val isHave: String?
    ): Serializable

}
