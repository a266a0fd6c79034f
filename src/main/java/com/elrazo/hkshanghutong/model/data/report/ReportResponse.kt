/*
 * Response model binding BaseResponse to a single name and imgId pair.
 */
package com.elrazo.hkshanghutong.model.data.report

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class ReportResponse : BaseResponse<ReportResponse.ReportInfo>() {

    data class ReportInfo(val name: String?, val imgId: Int)
}
