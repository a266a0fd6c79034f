/*
 * Typed BaseResponse whose payload carries nullable holder and certificate strings plus a list of
 * account entries described by OfficeAccountItemInfo.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeAccountInfoResponse : BaseResponse<OfficeAccountInfoResponse.OfficeAccountInfo>() {
    /**
     * Only accountlList is declared non-nullable; every other property may be null and needs a
     * check before use.
     */
    data class OfficeAccountInfo(val officeCode : String?, val realName : String?, val certType : String?, val certDate : String?, val certNo : String?, val status : String?, val code : String?,
                                 val msg : String?,val accountlList : List<OfficeAccountItemInfo>)

    data class OfficeAccountItemInfo(val openProvince : String?, val openCity : String?, val bankCode : String?, val subCode : String?, val accountNo : String?, val reservedMobile : String?, val aliAccount : String?)

}
