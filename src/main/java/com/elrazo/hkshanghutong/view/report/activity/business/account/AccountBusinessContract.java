/*
 * Contract for the account step of a business merchant entry form. The View exposes form fields
 * for a private legal-person account and for a public account. It also gives upload statuses, the
 * current image path and type, and the dictionary search type. The Presenter offers four requests:
 * upload, card type query, branch dictionary search and the merchant income submission. Each
 * request has a success and a failure callback on the View.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.account;

import com.elrazo.hkshanghutong.base.MvpPresenter;
import com.elrazo.hkshanghutong.base.MvpView;
import com.elrazo.hkshanghutong.model.data.mine.BankResponse;
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse;
import com.elrazo.hkshanghutong.model.data.report.BusMercIncomeResponse;
import com.elrazo.hkshanghutong.model.data.report.BusinessMerchantInfo;
import com.elrazo.hkshanghutong.model.data.report.SearchDicResponse;
import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.permission.InvokeListener;

/**
 * Description: 账户信息接口类
 * (Java, because AccountBusinessActivity overrides these getters as getX() functions and also reads
 * them as properties.)
 */
public interface AccountBusinessContract {
    /**
     * Because View extends both TakePhoto listener interfaces, an implementer must also handle
     * photo results and permission requests.
     */
    interface View extends MvpView, TakePhoto.TakeResultListener, InvokeListener {
        // 添加对私法人
        String getNamePrivateLegal();

        /**
         * Each field of the private legal-person form has a second getter with an N suffix, so an
         * implementer must supply both sets.
         */
        String getNamePrivateLegalN();

        String getCardPrivateLegal();
        String getCardPrivateLegalN();

        String getBankPrivateLegal();

        String getBankPrivateLegalN();

        String getOpenAddressPrivateLegal();
        String getOpenAddressPrivateLegalN();

        String getIdNumPrivateLegal();
        String getIdNumPrivateLegalN();

        String getStartTimePrivateLegal();
        String getStartTimePrivateLegalN();

        String getPhonePrivageLegal();
        String getPhonePrivageLegalN();

        String getEndTimePrivateLegal();
        String getEndTimePrivateLegalN();
        String getIsLegalSettle();

        // 当前账户是否为法人
        String getCurrentAccountIsLegal();
        // 是否是对公账户 类型
        String getCurrentAccountType();
        // 图片路径
        String getCurrImagePath();

        /** 添加对公法人*/
        // 开户名称  -- 对公法人
        String getNamePublic();

        String getAccountPublic();
        String getOpenBankPublic();
        // 开户地址
        String getOpenAddressPublic();

        String getUploadFacePublicStatus();

        /** 效验类-----》查询本行支行接口相关字段 */
        String getSearchDicType();

        // 当前图片类型
        String getCurrNameType();
        // 上传图片名称类型
        String getUploadPicNameType();

        // 上传 结果处理
        void uploadSuccess(UploadPicResponse.UploadPicInfo uploadPicInfo);

        /**
         * Upload failure receives the same info type as upload success, not a message string like
         * searchDicFail and addBusMercIncomeFail.
         */
        void uploadFail(UploadPicResponse.UploadPicInfo uploadPicInfo);

        /**
         * 效验类-----》查询本行支行接口
         */
        // 成功
        void searchDicSuccess(SearchDicResponse.SearchDicInfo searchDicInfo);

        // 失败
        void searchDicFail(String msg);

        /*************对私法人************/
        // 成功
        void QueryCardTypeSuccess(BankResponse.BankInfo bankInfo);

        // 失败
        void QueryCardTypeFail(BankResponse.BankInfo bankInfo);

        /*************上传状态************/
        // 身份证正面
        String getUploadFacePrivateLegalStatus();
        // 身份证（非法人）
        String getUploadFacePrivateLegalNStatus();
        // 法人委托书
        String getUploadLegalAuthPrivateLegalNStatus();
        // 开户许可证
        String getUploadOpenPermitPublicStatus();

        // 新增商户资料入网录入信息
        void addBusMercIncomeSuccess(BusMercIncomeResponse.BusMercIncomeInfo busMercIncomeInfo);

        void addBusMercIncomeFail(String string);
    }

    interface Presenter extends MvpPresenter<View> {
        void upload(); // 上传的方法

        /**
         * The card type is the only value passed in here. Its results come back through
         * QueryCardTypeSuccess and QueryCardTypeFail, whose names begin with a capital letter.
         */
        void getQueryCardType(String type);
        // 查询本行支行接口
        void searchDic();

        // 新增商户资料入网录入信息
        void addBusMercIncome(BusinessMerchantInfo businessMerchantInfo);
    }
}
