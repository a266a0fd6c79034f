/*
 * Binds BaseResponse to a certificate-verification payload, so callers get VerifyCertificateInfo
 * as typed data.
 */
package com.elrazo.hkshanghutong.model.data.mine

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class VerifyCertificateResponse : BaseResponse<VerifyCertificateResponse.VerifyCertificateInfo>() {
	/**
	 * Every field is nullable, so readers must handle a null verifyStatus.
	 */
	data class VerifyCertificateInfo(val code: String?,
	                              val msg: String?,
	                              val verifyStatus: String?) {
	}
}
