/*
 * Defines the MVP pair for the merchant-name update screen. The View supplies the platform, the
 * current local image path and the current slot type, and receives upload and update results. The
 * Presenter uploads one image at a time and submits the name with three image paths.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merNameUpdate

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse

interface MerNameUpdateContract {

    interface View : MvpView{

        /**
         * 获取商户平台
         */
        fun getMerPlatform() : String

        /**
         * 更改商户信息成功
         */
        fun updateMerSuccess(msg : String)
        /**
         * 更改商户信息失败
         */
        fun updateMerFail(msg: String)

        fun getCurrImagePath(): String

        fun uploadFileSuccess(it: UploadResponse.UploadInfo)

        fun uploadFileFail(msg: String)

        fun getCurrNameType() : String
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * 更改商户信息
         */
        fun updateMerInfo(merPlatform: String, mercNum : String, mercName : String,doorImgPath : String,storeImgPath : String,cashierImgPath : String)

        fun uploadFile(platform : String)


    }

}
