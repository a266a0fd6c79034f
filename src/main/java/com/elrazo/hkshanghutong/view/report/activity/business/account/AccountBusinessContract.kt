package com.elrazo.hkshanghutong.view.report.activity.business.account

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

/**
 * Description: 账户信息接口类
 */
interface AccountBusinessContract {
    /**
     * Also receives TakePhoto results and permission invocations for the picture uploads.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        // 添加对私法人
        val namePrivateLegal: String

        /**
         * Per the upload status comments, names ending in N hold the non-legal-person version of
         * the same field.
         */
        val namePrivateLegalN: String

        val cardPrivateLegal: String
        val cardPrivateLegalN: String

        val bankPrivateLegal: String

        val bankPrivateLegalN: String

        val openAddressPrivateLegal: String
        val openAddressPrivateLegalN: String

        val idNumPrivateLegal: String
        val idNumPrivateLegalN: String

        val startTimePrivateLegal: String
        val startTimePrivateLegalN: String

        val phonePrivageLegal: String
        val phonePrivageLegalN: String

        val endTimePrivateLegal: String
        val endTimePrivateLegalN: String
        /**
         * Returned as a String rather than a Boolean, so callers must compare against the exact
         * value the View produces.
         */
        fun getIsLegalSettle(): String

        // 当前账户是否为法人
        val currentAccountIsLegal: String
        // 是否是对公账户 类型
        val currentAccountType: String
        // 图片路径
        val currImagePath: String

        /** 添加对公法人*/
        // 开户名称  -- 对公法人
        val namePublic: String

        /**
         * Public account fields have no N variant; only the private legal person fields do.
         */
        val accountPublic: String
        val openBankPublic: String
        // 开户地址
        val openAddressPublic: String

        val uploadFacePublicStatus: String

        /** 效验类-----》查询本行支行接口相关字段 */
        val searchDicType: String

        // 当前图片类型
        val currNameType: String
        // 上传图片名称类型
        fun getUploadPicNameType(): String

        // 上传 结果处理
        fun uploadSuccess(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        /**
         * Failure gets the same UploadPicInfo type as success, so error details come from that
         * object.
         */
        fun uploadFail(uploadPicInfo: UploadPicResponse.UploadPicInfo)

        /**
         * 效验类-----》查询本行支行接口
         */
        // 成功
        fun searchDicSuccess(searchDicInfo: SearchDicResponse.SearchDicInfo)

        // 失败
        fun searchDicFail(msg : String)

        /*************对私法人************/
        // 成功
        fun QueryCardTypeSuccess(bankInfo: BankResponse.BankInfo)

        // 失败
        fun QueryCardTypeFail(bankInfo: BankResponse.BankInfo)

        /*************上传状态************/
        // 身份证正面
        val uploadFacePrivateLegalStatus: String
        // 身份证（非法人）
        val uploadFacePrivateLegalNStatus: String
        // 法人委托书
        val uploadLegalAuthPrivateLegalNStatus: String
        // 开户许可证
        val uploadOpenPermitPublicStatus: String

        // 新增商户资料入网录入信息
        fun addBusMercIncomeSuccess(busMercIncomeInfo: BusMercIncomeResponse.BusMercIncomeInfo)

        /**
         * Failure carries only a message string, unlike the success result object.
         */
        fun addBusMercIncomeFail(string: String)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Takes no arguments; the View exposes currImagePath and the picture name type for it.
         */
        fun upload() // 上传的方法

        /**
         * The result returns through QueryCardTypeSuccess or QueryCardTypeFail.
         */
        fun getQueryCardType(type: String)
        // 查询本行支行接口
        fun searchDic()

        // 新增商户资料入网录入信息
        fun addBusMercIncome(businessMerchantInfo: BusinessMerchantInfo)
    }
}
