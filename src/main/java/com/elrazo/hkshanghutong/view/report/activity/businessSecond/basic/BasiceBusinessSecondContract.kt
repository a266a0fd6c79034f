/*
 * Defines the contract for the second-step basic merchant information screen. The View supplies
 * merchant, legal person, licence and contact fields plus one upload status per required picture.
 * It receives merchant query, dictionary search and upload results through success and fail
 * callbacks. The presenter's nextProduct validates the fields first and then calls the View's
 * nextProduct, so the View method is the step taken after the checks pass rather than the entry
 * point.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.MerInFoToAppResponse
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface BasiceBusinessSecondContract {
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getSearchDicType(): String//搜索类型
        /**
         * Several getters are declared as non-null String, but the presenter still tests them with
         * isNullOrBlank, so an empty string is what marks missing input.
         */
        fun getName(): String//商户名称
        fun getAddress(): String?//详细地址
        fun getLegalName(): String?//法人姓名
        fun getContact(): String?//联系人
        fun getPhone(): String?//联系电话
        fun getLegalPhone(): String?//法人手机号
        fun getLegalID(): String//法人身份证号
        fun getLegalStartTime(): String//法人证件起始日期
        fun getLegalEndTime(): String//	法人证件截至日期
        fun getLicenceType(): String//营业执照类型
        fun getLicenceNum(): String//营业执照编号
        fun getLicenceStartTime(): String//营业执照起始日期
        fun getLicenceEndTime(): String//营业执照截至日期
        fun getBusinessScope(): String//营业范围
        fun getBusinessAddress(): String//营业地址
        fun getMerInFoToAppSuccess(it: MerInFoToAppResponse.MerInFoToAppItemInfo)//查询商户信息成功
        fun getMerInFoToAppFail(msg: String?)//查询商户信息失败
        fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo)//搜索列表成功回调
        fun searchDicFail(msg: String?)//搜索列表失败回调
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)//上传成功
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)//上传失败


        /**
         * The industry code decides whether getAuthTrans is required: the presenter demands a
         * pre-authorisation mode only for codes 7011 and 7512.
         */
        fun getIndustryCode(): String?//商户行业编码
        fun getAuthTrans(): String?//预授权交易方式
        fun getCurrNameType(): String?
        fun getCurrImagePath(): String?
        fun uploadPicNameType(): String?
        fun getUploadFaceStatus(): String? //上传身份证正面照
        fun getUploadFaceBackStatus(): String?//上传身份证反面照
        fun getUploadLicencePicStatus(): String?//上传营业执照
        fun getUploadHandLicencePicStatus(): String?//上传手持营业执照
        fun getUploadPlaceStatus(): String?//上传营业场所照
        fun getUploadDoorStatus(): String?//上传门头照
        fun getUploadSalesStatus(): String?//上传业务员与店员、法人合照
        fun nextProduct()//下一步
    }

    interface Presenter : MvpPresenter<View> {
        fun searchDic()//搜索列表
        fun nextProduct()//下一步
        fun getMerInFoToApp(merCode: String?, merCodeHK: String?)//查询商户信息
        fun upload() //上传图片
    }
}
