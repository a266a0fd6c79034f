/*
 * Models the channel list reply as a BaseResponse typed with OfficeBusChannelInfo, which wraps a
 * list of OfficeBusChannelItem entries.
 */
package com.elrazo.hkshanghutong.model.data.order

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class OfficeBusChannelListResponse : BaseResponse<OfficeBusChannelListResponse.OfficeBusChannelInfo>(){

    /**
     * Unlike AliPayInfo, every field here is a non-null var.
     */
    data class OfficeBusChannelInfo (
            var brandChannelVoList: List<OfficeBusChannelItem>,
            var msg: String,
            var code: String
    )

    data class OfficeBusChannelItem (
           var channelCode: String,
           var channelName: String,
           var uid: String
    )
}
