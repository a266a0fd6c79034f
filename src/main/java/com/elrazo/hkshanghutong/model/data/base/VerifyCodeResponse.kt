/*
 * BaseResponse specialised with VerifyCodeInfo, from this same package, as its payload type.
 */
package com.elrazo.hkshanghutong.model.data.base

class VerifyCodeResponse : BaseResponse<VerifyCodeInfo>()
