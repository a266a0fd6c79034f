/*
 * Response model whose payload is scanCardDialogInfo, a serializable group of key/value text
 * fields.
 */
package com.elrazo.hkshanghutong.model.data.scan

import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import java.io.Serializable

class ScanCardDialogBean : BaseResponse<ScanCardDialogBean.scanCardDialogInfo>() {

    /**
     * Each field is nullable but defaults to an empty string, so readers still need null checks.
     */
    data class scanCardDialogInfo(
    var cardType:String? = "",
    var tvKey1:String? ="",
     var tvValue1:String? ="",
     var bitmap:String? = "",
     var tvKey2:String? ="",
     var tvValue2:String? =""
    ):Serializable
}
