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
    /**
     * Results of these calls come back through the View callbacks below.
     */
    interface Presenter : MvpPresenter<View> {
        fun upload()
        fun searchDic()
        /**
         * The View declares its own nextProduct as well; the two are separate methods.
         */
        fun nextProduct()
    }

    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        // 门头照
        val uploadDoorStatus: String
        // 门内收银台
        val uploadPlaceStatus: String
        // 营业执照
        val uploadLicencePicStatus: String
        // 手持营业执照
        val uploadHandLicencePicStatus: String
        // 法人身份证正面
        val uploadFaceStatus: String
        // 法人身份证反面
        val uploadFaceBackStatus: String
        // 销售合同
        val uploadSalesStatus: String

        val authTrans: String

        val businessScope: String

        val phone: String

        val licenceEndTime: String

        val address: String

        val legalPhone: String

        val legalID: String

        val legalEndTime: String

        val searchDicType: String

        val legalStartTime: String

        val licenceStartTime: String

        val contact: String

        val legalName: String

        /**
         * Declared as a function here, but as a getter method named getUploadPicNameType in the
         * account contract.
         */
        fun uploadPicNameType(): String

        val name: String

        val industryCode: String

        val licenceType: String

        val licenceNum: String

        val businessAddress: String

        val currImagePath: String


        val currNameType: String

        // 新开进入下一步操作
        fun nextProduct()

        // 上传结果处理
        fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        // 字典查询结果
        fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo)

        /**
         * Failure gets only a message, while success gets the full SearchDicInfo.
         */
        fun searchDicFail(s: String)
    }
}
