/*
 * Declares the MVP contract for the basic merchant business form. The presenter uploads pictures,
 * queries a dictionary and advances to the product step. The view supplies each form field and
 * upload status as a String and receives the upload and dictionary results. The view also serves
 * as a TakePhoto result listener and permission InvokeListener, so photo capture results arrive on
 * the same object that holds the form.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.basic

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

/**
 * Description: 基础类
 */
interface BasiceBusinessContract {
    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun searchDic()
        fun nextProduct()
    }

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        // 门头照
        fun getUploadDoorStatus(): String
        // 门内收银台
        fun getUploadPlaceStatus(): String
        // 营业执照
        fun getUploadLicencePicStatus(): String
        // 手持营业执照
        fun getUploadHandLicencePicStatus(): String
        // 法人身份证正面
        fun getUploadFaceStatus(): String
        // 法人身份证反面
        fun getUploadFaceBackStatus(): String
        // 销售合同
        fun getUploadSalesStatus(): String

        /**
         * These getters all return non-null Strings, so dates, codes and status flags cross this
         * boundary as text.
         */
        fun getAuthTrans(): String

        fun getBusinessScope(): String

        fun getPhone(): String

        fun getLicenceEndTime(): String

        fun getAddress(): String

        fun getLegalPhone(): String

        fun getLegalID(): String

        fun getLegalEndTime(): String

        fun getSearchDicType(): String

        fun getLegalStartTime(): String

        fun getLicenceStartTime(): String

        fun getContact(): String

        fun getLegalName(): String

        fun uploadPicNameType(): String

        fun getName(): String

        fun getIndustryCode(): String

        fun getLicenceType(): String

        fun getLicenceNum(): String

        fun getBusinessAddress(): String

        fun getCurrImagePath(): String


        fun getCurrNameType(): String

        // 新开进入下一步操作
        fun nextProduct()

        // 上传结果处理
        fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        /**
         * Failure receives the same UploadPicInfo type as success, so it gets the response object
         * rather than a plain message.
         */
        fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        // 字典查询结果
        fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo)

        /**
         * The failure text may be null, unlike the upload callbacks, whose response objects are
         * declared non-null.
         */
        fun searchDicFail(s: String?)
    }
}
