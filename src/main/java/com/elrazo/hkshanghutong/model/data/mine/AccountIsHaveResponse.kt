package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

/**
 * isHave is YES only for exactly one account; NO means none or several; may be null.
 */
class AccountIsHaveResponse : BaseResponse<AccountIsHaveResponse.AccountIsHaveInfo>() {

    /**
     * code	String	200	返回码
    msg	String	| 提示消息
    isHave	是否有账户（YES-只有一个账户 NO-没有或者多个账户）
     */
    data class AccountIsHaveInfo (
        val code: String,
        val msg: String,
        val isHave: String?
    ): Serializable

}
