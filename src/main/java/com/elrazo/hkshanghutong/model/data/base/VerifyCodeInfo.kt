package com.elrazo.hkshanghutong.model.data.base

/**
 * Payload of VerifyCodeResponse: "0000" means the code was sent, otherwise msg tells why not.
 */
data class VerifyCodeInfo(
        val code: String?,
        val msg: String?
)
