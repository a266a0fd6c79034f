/*
 * Defines the calls between a bank-card camera screen and its presenter. The view supplies the
 * upload name type, the current image path and the OCR status. It also takes TakePhoto results and
 * permission callbacks. It hears whether an upload or a save of the scan result succeeded; both
 * failure callbacks still carry the response info object.
 */
package com.elrazo.hkshanghutong.view.camera.activity

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface BankCamerContract {
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        //获取证件类型
        fun getUploadPicNameType(): String

        //获取扫描的图片路径
        fun getCurrImagePath(): String

        //获取识别状态
        fun getOcrStatus(): String

        //上传图片成功
        fun uploadSuccess(info: UploadPicResponse.UploadPicInfo)

        //上传失败
        fun uploadFail(info: UploadPicResponse.UploadPicInfo)

        //保存扫描产生信息成功
        fun saveOcrResultSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)

        //保存扫描结果失败
        fun saveOcrResultFail(info: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo)
    }

    /**
     * The presenter exposes an upload and a save of the OCR result, with no parameters; it pulls
     * any inputs through the view's getters.
     */
    interface Presenter : MvpPresenter<View> {
        fun upload()

        fun saveOcrResult()
    }
}
