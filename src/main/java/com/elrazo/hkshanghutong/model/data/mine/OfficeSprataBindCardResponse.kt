/*
 * Describes the reply for a list of bound cards. OfficeSprataBindCardResponse gives BaseResponse
 * the nested OfficeSprataBindCardInfo, whose resultList holds one SprataBindCardInfo per card.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

import java.io.Serializable

class OfficeSprataBindCardResponse : BaseResponse<OfficeSprataBindCardResponse.OfficeSprataBindCardInfo>() {


    /**
     * This is the only class in the file that implements java.io.Serializable, and every field in
     * it is a non-null String.
     */
    data class SprataBindCardInfo(val realName: String,
                                  val type: String,
                                  /**卡号	 */
                                  val accountNo: String,
                                  val status: String,
                                  val name: String,
                                  /**银行卡名	 */
                                  val bankName: String,
                                  /**银行logo */
                                  val iconUrl: String) : Serializable

    data class OfficeSprataBindCardInfo(
            /**	响应码	 */
            val code: String,
            /**描述信息		 */
            val msg: String,
            /**	返回的结果集	 */
            val resultList: List<SprataBindCardInfo>)
}
