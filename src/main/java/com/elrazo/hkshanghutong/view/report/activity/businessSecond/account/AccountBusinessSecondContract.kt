/*
 * Defines the contract between the second-step settlement account screen and its presenter. The
 * View exposes the entered account fields as strings, grouped into a public account, a private
 * account held by the legal person, and a private account held by someone else, plus picture
 * upload statuses. The Presenter offers dictionary search, record update, card-type lookup,
 * picture upload and merchant query. Each presenter action reports back through a matching success
 * and fail pair on the View. View also extends the TakePhoto result and permission listeners, so
 * the screen that implements it receives photo picking results itself.
 */
package com.elrazo.hkshanghutong.view.report.activity.businessSecond.account

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.report.BusMercIncomeResponse
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse
import com.elrazo.hkshanghutong.model.data.report.UpdateBusMercIncomeResponse
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface AccountBusinessSecondContract {
    /**
     * Only getSearchDicType is declared non-null among the getters here, so code reading the other
     * fields has to handle null as well as blank input.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        fun getSearchDicType(): String//搜索类型
        fun getIsLegalSettle(): String?

        fun getCurrentAccountType(): String?
        fun getCurrentAccountIsLegal(): String?

        fun getOpenBankPublic(): String?//开户行
        fun getAccountPublic(): String?//开户账号
        fun getOpenAddressPublic(): String?//开户地址
        fun getNamePublic(): String?//开户名称

        fun getNamePrivateLegal(): String?//开户名称	法人
        fun getBankPrivateLegal(): String?//开户银行	法人
        fun getCardPrivateLegal(): String?//银行账号	法人
        //开户地址	法人
        fun getOpenAddressPrivateLegal(): String?

        fun getStartTimePrivateLegal(): String?//起始日期	法人
        fun getEndTimePrivateLegal(): String?//截至日期	法人
        fun getPhonePrivageLegal(): String?//法人	手机号
        fun getIdNumPrivateLegal(): String?//证件号	法人
        fun getCurrNameType(): String?

        fun getNamePrivateLegalN(): String?//开户名称	非法人
        fun getBankPrivateLegalN(): String?//开户银行	非法人
        fun getCardPrivateLegalN(): String?//银行账号	非法人
        fun getOpenAddressPrivateLegalN(): String?//开户地址	非法人
        fun getStartTimePrivateLegalN(): String?//起始日期	非法人
        fun getEndTimePrivateLegalN(): String?//截至日期	非法人
        fun getPhonePrivageLegalN(): String?//非法人	手机号
        fun getIdNumPrivateLegalN(): String?//证件号	非法人

        fun getMerCodeHK(): String?


        fun addBusMercIncomeSuccess(it: BusMercIncomeResponse.BusMercIncomeInfo)//保存成功后回调
        /**
         * Save, search and update failures pass only a message, which may be null.
         */
        fun addBusMercIncomeFail(msg: String?)//保存失败后回调
        fun searchDicSuccess(it: SearchDicResponse.SearchDicInfo)//搜索列表成功回调
        fun searchDicFail(msg: String?)//搜索列表失败回调
        fun updateBusMercIncomeSuccess(it: UpdateBusMercIncomeResponse.UpdateBusMercIncomeInfo)//修改成功后回调
        fun updateBusMercIncomeFail(msg: String?)//修改失败后回调
        /**
         * Card-type lookup reports failure with the whole BankInfo rather than a message, so the
         * screen can read the response fields on both outcomes.
         */
        fun QueryCardTypeSuccess(it: BankResponse.BankInfo)//银行卡类型查询成功
        fun QueryCardTypeFail(it: BankResponse.BankInfo)//银行卡类型查询失败
        fun getMerInFoToAppSuccess()//查询商户信息成功
        /**
         * Upload results also carry the full UploadPicInfo on both success and failure.
         */
        fun uploadSuccess(it: UploadPicResponse.UploadPicInfo)//上传成功
        fun uploadFail(it: UploadPicResponse.UploadPicInfo)//上传失败
        fun getUUID(): String?
        fun getCurrImagePath(): String?
        fun getUploadPicNameType(): String?

        fun getUploadFacePublicStatus(): String?//公账户			身份证正面照
        fun getUploadOpenPermitPublicStatus(): String?//公账户			开户许可证
        fun getImgLeaseContract(): String?//公账户			租赁合同
        fun getUploadFacePrivateLegalStatus(): String?//私账户	法人		身份证正面照
        fun getUploadLegalAuthPrivateLegalNStatus(): String?//私账户	非法人		法人授权委托证明
        fun getUploadFacePrivateLegalNStatus(): String?//私账户	非法人		身份证正面照
    }

    /**
     * Every method returns nothing, so results only reach the screen through the View callbacks
     * above, and the screen has to handle both branches of each pair.
     */
    interface Presenter : MvpPresenter<View> {
        fun searchDic()//搜索列表
        fun updateBusMercIncome(businessMerchantInfo: BusinessMerchantInfo)
        fun getQueryCardType(tag: String)
        /**
         * upload takes no arguments, so the picture to send has to be readable from the View,
         * whose getCurrImagePath is the only image path source in this contract.
         */
        fun upload() //上传图片
        fun getMerInFoToApp()//查询商户信息
    }
}
