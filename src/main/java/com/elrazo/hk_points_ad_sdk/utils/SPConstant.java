/*
 * Holds string constants named for merchant, terminal, printing and transaction settings, with a
 * second group after the divider for the mPosSDK section. Each field's value is the actual key
 * text, and values differ in case and spelling from their field names, so code must match on the
 * value, not the field name.
 */
package com.elrazo.hk_points_ad_sdk.utils;

public class SPConstant {
	public static final String MINI_TOKEN = "mtoken";			//统一分支SDK要求重新授权token
	public static final String SETDEBT = "setdebt";			//是否记录负利润商户（1：记录）
	public static final String SIGNINFO = "signInfo";			//商户登录签名信息
	/**
	 * Key values mix styles: "versionname" is lower case while the field is VersionName, and
	 * storeId keeps camel case.
	 */
	public static final String VersionName = "versionname";
	public static final String StoreId = "storeId";
	public static final String AGENT_NO = "AGENT_NO";
	public static final String ISTRADE = "isTrade";			//是否取消交易小票打印
	public static final String YunPrint = "yunprint";			//云打印开关
	public static final String YunBobao = "yunbobao";			//云播报开关
	public static final String USERINFO = "userInfo";			//终端登录返回用户信息
	public static final String DOUBLE_EXCEMPTION_STATUS = "DOUBLE_EXCEMPTION_STATUS";			//合作伙伴是否双免

	/**
	 * These flags use lower-case keys, for example isVisiMerchName resolves to "isvisimerchname",
	 * so a lookup written as "isVisiMerchName" would not match.
	 */
	public static final String isVisiMerchName = "isvisimerchname";		//退货时，是否显示商户名
	public static final String isOnlyCouplet = "isonlycouplet";		//退货时，是否凭单退货
	public static final String isPrintSitker = "isprintsitker";		//打印二维码
	public static final String isPrelicense = "isprelicense";		//是否二次验证
	/**
	 * TERMINAL_SN, PN and MCHERUSERID use their own field names as values.
	 */
	public static final String TERMINAL_SN = "TERMINAL_SN";
	public static final String PN = "PN";
	public static final String MCHERUSERID = "MCHERUSERID";		//商户userId

	public static final String OUT_BANK_EN_NAME = "out_bank_en_name";		//外管中文名
	public static final String OUT_BANK_MERCH_NO = "out_bank_merch_no";		//外管商户编号
	public static final String OUT_BANK_STATUS = "out_bank_status";		//外管登录状态
	public static final String DOUBLE_EXCEMPTION_LIMIT = "DOUBLE_EXCEMPTION_LIMIT";		//双免限额


	public static final String MERCH_NO = "MERCH_NO";		//商户号
	public static final String MERCH_NAME = "MERCH_NAME";		//商户名称
	public static final String MERCH_SHORT_NAME = "MERCH_SHORT_NAME";		//商户简称
	public static final String SHOP_NAME = "SHOP_NAME";		//商户用户名





///////////////////////////////////////mPosSDK///////////////////////////////////////////////////
    public static final String ACCESSID = "accessid";
    /**
     * Keys from here on keep mixed case exactly as written, for example "tmkInfo" and
     * "devicePubKey".
     */
    public static final String ACCESSKEY = "accesskey";
    public static final String TMKINFO = "tmkInfo";
    public static final String devicePubKey = "devicePubKey";
    public static final String CARD_PAY_BATCH_NO = "cardPayBatchNo";
    public static final String CARD_PAY_VOUCHER_NO = "cardPayVoucherNo";
    /**
     * The field is TRADEREMARK but the key text is just "remark".
     */
    public static final String TRADEREMARK = "remark";
    public static final String ISSHIFT = "ishift";
    public static final String deviceFirm = "deviceFirm";


}
