/*
 * Models a red envelope detail reply, where BaseResponse carries a RedEnvelopesInfo with its own
 * code, msg and a non-null list of usage records.
 */
package com.elrazo.hkshanghutong.model.data.voucher

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class RedEnvelopesDetailResponse : BaseResponse<RedEnvelopesDetailResponse.RedEnvelopesInfo>() {

    data class RedEnvelopesInfo(val code: String?, val msg: String?, val resultList: List<RedEnvelopesResponseDetail>)

    /**
     * Only channelCodeName and reachAmt have defaults, an empty string, when omitted; amounts stay
     * strings.
     */
    data class RedEnvelopesResponseDetail(val createDate: String?,
                                          val leftAmt: String?,//剩余使用金额
                                          val orderType: String?,//订单类型
                                          var channelCodeName: String? = "",
                                          var reachAmt: String? = "",
                                          val useAmt: String?)//使用金额


}
