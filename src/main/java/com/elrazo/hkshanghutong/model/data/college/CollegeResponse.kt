/*
 * Binds BaseResponse to CollegeInfo, which holds two nullable String lists; either list may be
 * null, not just empty.
 */
package com.elrazo.hkshanghutong.model.data.college

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class CollegeResponse : BaseResponse<CollegeResponse.CollegeInfo>() {
    data class CollegeInfo(
        val collegeList: List<String>?,
        val questList: List<String>?
    )
}
