package com.elrazo.hkshanghutong.model.data.report.individualMerchants;

import com.elrazo.hkshanghutong.model.data.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Merchant real-name and settlement details (getMerchantInfo, safeVerifyCertificate).
 * The item is Java so that its values reach Kotlin as platform types: screens assign nullable
 * picker results to it and put its values straight into request maps.
 */
public class CompanyAccountRealNameResponse extends BaseResponse<CompanyAccountRealNameResponse.CompanyAccountRealNameItem> {

    /**
     * Passed between the access screens under "REAL_NAME_INFO". Every value is unparsed text and
     * may be null; dates and statuses are strings as the server sends them.
     */
    public static class CompanyAccountRealNameItem implements Serializable {

        public String code;
        public String msg;

        // 结算卡
        public String accountType;
        public String accountName;
        public String accountNo;
        public String oldAccountNo;
        public String bankCode;
        public String bankName;
        public String subCode;
        public String subName;
        public String reservedMobile;
        public String openProvince;
        public String openProvinceName;
        public String openCity;
        public String openCityName;
        public String openCounty;
        public String openCountyName;
        public String bankImg;
        public String bankImgBack;
        public String verifyCode;

        // 法人/证件
        public String realName;
        public String certNo;
        public String certStime;
        public String certEtime;
        public String certFace;
        public String certBack;
        public String certBody;

        // 商户与营业执照
        public String merCode;
        public String merName;
        public String merType;
        public String centerUid;
        public String verifyStatus;
        public String upgradeStatus;
        public String busiName;
        public String busiNbr;
        public String busiRegCapital;
        public String busiStime;
        public String busiEtime;
        public String busiMccCode;
        public String busiMccName;
        public String busiLicPho;
        public String busiLicHoldPho;
        public String busiDoorPho;
        public String busiCashierPho;
        public String busiPlacePho;
        public String busiOtherPho;
        public String officeAddr;
        public String province;
        public String provinceName;
        public String city;
        public String cityName;
        public String area;
        public String areaName;
        /**
         * 已上传的商户照片（imgCode 对应照片类型）
         */
        public List<ImgInfo> imgInfoList;
    }

    public static class ImgInfo implements Serializable {
        public String imgCode;
        public String imgUrl;
    }
}
