/*
 * Contract between MerBindActivity and its presenter: the view supplies the ID number, card
 * number, image path and OCR type on request, and receives the bind and OCR results back.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merbind

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse

interface MerBindContract {
    interface View: MvpView {
        fun merchantBindSuccess(msg: String)
        fun merchantBindFail(msg: String)
        fun getIdCardNum(): String
        fun getSettleCardNum(): String
        fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)
        fun queryOCRInfoFail(msg: String)
        fun getCurrImagePath(): String
        fun getCurrNameType(): String
    }

    interface Presenter: MvpPresenter<View> {
        fun merchantBind()
        fun queryOCRInfo()
    }
}
