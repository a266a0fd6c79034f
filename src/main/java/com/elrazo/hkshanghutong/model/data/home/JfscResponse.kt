/*
 * Binds BaseResponse to JfscInfo: a source string, a title and three boolean flags that must be
 * supplied and may change later.
 */
package com.elrazo.hkshanghutong.model.data.home

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class JfscResponse : BaseResponse<JfscResponse.JfscInfo>() {
    data class JfscInfo(
            val src: String?,
            val title: String?,
            var level: Boolean,
            var level2: Boolean,
            var level3: Boolean)
}
