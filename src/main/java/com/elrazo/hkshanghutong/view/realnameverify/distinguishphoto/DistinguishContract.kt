/*
 * Sets the link between the OCR recognition screen and its presenter. queryOCRInfo takes no
 * arguments, so the presenter gets the image path and name type from the View's getters. It then
 * reports back through the success or failure callback.
 */
package com.elrazo.hkshanghutong.view.realnameverify.distinguishphoto

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse

interface DistinguishContract {
    interface Presenter : MvpPresenter<DistinguishContract.View> {
        //获取 OCR 识别结果
        open fun queryOCRInfo()
    }

    interface View : MvpView {
        //获取 OCR 识别结果成功
        open fun queryOCRInfoSuccess(it: OCRInfoResponse.OCRInfo)

        //获取 OCR 识别结果失败
        open fun queryOCRInfoFail(msg: String)

        open fun getCurrImagePath(): String?

        open fun getCurrNameType(): String?
    }
}
