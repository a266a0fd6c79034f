/*
 * Plain data holder for one payment transaction. Every field is a String, set through its setter
 * and read through its getter, with no validation or conversion between them. Fields above
 * channelTradeNo start as "" and the rest start as null, so an untouched record mixes the two.
 * toString dumps every field. StringUtil.objectToMap can read all fields by reflection, after
 * which getToBeSign drops both the null ones and the empty ones.
 */
package com.elrazo.hk_points_ad_sdk.utils;

/**
 * @ClassName: TranDetail
 * @Description: 交易明细
 */
public class TranDetail {
    /**
     * Starting at "" means these getters return an empty string rather than null until a setter
     * runs. StringUtil.isNullOrEmpty treats that value as empty.
     */
    private String tradeId = "";// 流水号
    /**
     * merchNo and shopNumber are separate fields; setting one never touches the other.
     */
    private String merchNo = "";// 商户号
    private String pn = "";// 终端号
    private String originalTradeId = "";// 原流水号 撤销、退货、冲正原交易的流水号
    /**
     * Any string is accepted. Nothing here checks it against TradeConstant values or
     * TransTypeEnum.getTradeType labels, and those two sets use different spellings.
     */
    private String tradeType = "";// 交易类型
    /**
     * Held as text, so no unit, scale or number format is enforced here; parsing and arithmetic
     * belong to the caller.
     */
    private String amount = "";// 交易金额
    /**
     * Both times are plain strings, with no format rule and no check that the end comes after the
     * beginning.
     */
    private String tradeBeginTime = "";// 交易开始时间
    private String tradeEndTime = "";// 交易结束时间
    private String tradeResult = "";// 交易结果
    /**
     * The card number is stored and printed by toString exactly as given; no masking is applied
     * anywhere in this class.
     */
    private String cardNo = "";// 卡号
    private String bankName = "";// 卡类型
    private String f38 = ""; // 授权号
    private String f22 = "";// 输入模式 9-手输 5-EMV芯片 2-刷卡
    private String f11 = ""; // 流水号
    private String expDate = "";// 有效期
    private String batchNo = "";// 批次号
    /**
     * f61 is kept apart from batchNo and f11, and nothing here keeps them in step.
     */
    private String f61 = "";// 交易的批次号/凭证号 Field61
    private String shopNumber = "";// 商户编号
    private String shopName = "";// 商户名称
    private String unionPayCode = "";// 银联码
    private String terminalSn = "";// 终端SN
    private String unionTerminalSn = "";// 银联TerminalSn
    private String acquiringBank = "";// 收单行
    private String bankIssno = "";// 发卡行
    private String unionRefNo = "";// 银联订单号
    private String terminalTxNo = ""; // TerminalTxNo
    private String settleCradNum = "";//999:国际卡，998:二维码交易  国内银联卡同银联标准的前6位BIN号一致
    /**
     * outTradeNo and relativeTradeId start as "" like the other early fields, so an unset one
     * reads as empty rather than null.
     */
    private String outTradeNo = "";//第三方如微信订单号
    private String relativeTradeId = "";//关联原收单流水交易

    /**
     * No initializer from here down, so these fields start as null. Their getters return null
     * until set, and callers must check before calling String methods on them.
     */
    private String channelTradeNo;//通道交易

    private String cardOrg;//发卡机构
    /**
     * The code is kept as text, so compare it with equals against strings such as "2", not as a
     * number.
     */
    private String currency;//货币类型1：人民币 2：港币 3：美元
    private String dccInfo;//DCC交易，币种、当地货币金额，换汇等信息
    private String cardType; //卡种--
    private String payMode; //支付方式--
    /**
     * refundedAmount and remanentAmount have independent setters. Nothing keeps them consistent
     * with amount or updates one when the other changes.
     */
    private String refundedAmount; //已退金额--
    private String remanentAmount; //未退金额--
    /**
     * The full base64 text is included in toString, so the printed form grows with the image size.
     */
    private String receiptImage;//回显小票图片base64
    private String invoiceQrCode;//只在获取三方二维码的时候返回，三方扫码结果
    private String invoiceOrderID;
    @Override
    public String toString() {
        // Concatenates every field in declaration order as name='value'. Values are not escaped,
        // so a quote inside a value prints as is, and unset fields from channelTradeNo onward
        // print as 'null'.
        return "TranDetail{" +
                "tradeId='" + tradeId + '\'' +
                ", merchNo='" + merchNo + '\'' +
                ", pn='" + pn + '\'' +
                ", originalTradeId='" + originalTradeId + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", amount='" + amount + '\'' +
                ", tradeBeginTime='" + tradeBeginTime + '\'' +
                ", tradeEndTime='" + tradeEndTime + '\'' +
                ", tradeResult='" + tradeResult + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", f38='" + f38 + '\'' +
                ", f22='" + f22 + '\'' +
                ", f11='" + f11 + '\'' +
                ", expDate='" + expDate + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", f61='" + f61 + '\'' +
                ", shopNumber='" + shopNumber + '\'' +
                ", shopName='" + shopName + '\'' +
                ", unionPayCode='" + unionPayCode + '\'' +
                ", terminalSn='" + terminalSn + '\'' +
                ", unionTerminalSn='" + unionTerminalSn + '\'' +
                ", acquiringBank='" + acquiringBank + '\'' +
                ", bankIssno='" + bankIssno + '\'' +
                ", unionRefNo='" + unionRefNo + '\'' +
                ", terminalTxNo='" + terminalTxNo + '\'' +
                ", settleCradNum='" + settleCradNum + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", relativeTradeId='" + relativeTradeId + '\'' +
                ", channelTradeNo='" + channelTradeNo + '\'' +
                ", cardOrg='" + cardOrg + '\'' +
                ", currency='" + currency + '\'' +
                ", dccInfo='" + dccInfo + '\'' +
                ", cardType='" + cardType + '\'' +
                ", payMode='" + payMode + '\'' +
                ", refundedAmount='" + refundedAmount + '\'' +
                ", remanentAmount='" + remanentAmount + '\'' +
                ", receiptImage='" + receiptImage + '\'' +
                ", invoiceQrCode='" + invoiceQrCode + '\'' +
                ", invoiceOrderID='" + invoiceOrderID + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference directly, so whatever a setter last stored, null
     * included, is what comes back.
     */
    public String getTradeId() {
        return tradeId;
    }
    /**
     * Setters overwrite without checks. Passing null replaces the "" default, after which the
     * getter returns null and toString prints 'null'.
     */
    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
    public String getMerchNo() {
        return merchNo;
    }
    public void setMerchNo(String merchNo) {
        this.merchNo = merchNo;
    }
    public String getPn() {
        return pn;
    }
    public void setPn(String pn) {
        this.pn = pn;
    }
    public String getOriginalTradeId() {
        return originalTradeId;
    }
    public void setOriginalTradeId(String originalTradeId) {
        this.originalTradeId = originalTradeId;
    }
    public String getTradeType() {
        return tradeType;
    }
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getTradeBeginTime() {
        return tradeBeginTime;
    }
    public void setTradeBeginTime(String tradeBeginTime) {
        this.tradeBeginTime = tradeBeginTime;
    }
    public String getTradeEndTime() {
        return tradeEndTime;
    }
    public void setTradeEndTime(String tradeEndTime) {
        this.tradeEndTime = tradeEndTime;
    }
    public String getTradeResult() {
        return tradeResult;
    }
    public void setTradeResult(String tradeResult) {
        this.tradeResult = tradeResult;
    }
    public String getCardNo() {
        return cardNo;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getF38() {
        return f38;
    }
    public void setF38(String f38) {
        this.f38 = f38;
    }
    public String getF22() {
        return f22;
    }
    public void setF22(String f22) {
        this.f22 = f22;
    }
    public String getF11() {
        return f11;
    }
    public void setF11(String f11) {
        this.f11 = f11;
    }
    public String getExpDate() {
        return expDate;
    }
    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }
    public String getBatchNo() {
        return batchNo;
    }
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
    public String getF61() {
        return f61;
    }
    public void setF61(String f61) {
        this.f61 = f61;
    }
    public String getShopNumber() {
        return shopNumber;
    }
    public void setShopNumber(String shopNumber) {
        this.shopNumber = shopNumber;
    }
    public String getShopName() {
        return shopName;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
    public String getUnionPayCode() {
        return unionPayCode;
    }
    public void setUnionPayCode(String unionPayCode) {
        this.unionPayCode = unionPayCode;
    }
    public String getTerminalSn() {
        return terminalSn;
    }
    public void setTerminalSn(String terminalSn) {
        this.terminalSn = terminalSn;
    }
    public String getUnionTerminalSn() {
        return unionTerminalSn;
    }
    public void setUnionTerminalSn(String unionTerminalSn) {
        this.unionTerminalSn = unionTerminalSn;
    }
    public String getAcquiringBank() {
        return acquiringBank;
    }
    public void setAcquiringBank(String acquiringBank) {
        this.acquiringBank = acquiringBank;
    }
    public String getBankIssno() {
        return bankIssno;
    }
    public void setBankIssno(String bankIssno) {
        this.bankIssno = bankIssno;
    }
    public String getUnionRefNo() {
        return unionRefNo;
    }
    public void setUnionRefNo(String unionRefNo) {
        this.unionRefNo = unionRefNo;
    }
    public String getTerminalTxNo() {
        return terminalTxNo;
    }
    public void setTerminalTxNo(String terminalTxNo) {
        this.terminalTxNo = terminalTxNo;
    }
    public String getSettleCradNum() {
        return settleCradNum;
    }
    public void setSettleCradNum(String settleCradNum) {
        this.settleCradNum = settleCradNum;
    }
    public String getOutTradeNo() {
        return outTradeNo;
    }
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
    public String getRelativeTradeId() {
        return relativeTradeId;
    }
    public void setRelativeTradeId(String relativeTradeId) {
        this.relativeTradeId = relativeTradeId;
    }
    /**
     * Returns null on a record where setChannelTradeNo was never called, because this field has no
     * default.
     */
    public String getChannelTradeNo() {
        return channelTradeNo;
    }

    public void setChannelTradeNo(String channelTradeNo) {
        this.channelTradeNo = channelTradeNo;
    }

    public String getCardOrg() {
        return cardOrg;
    }

    public void setCardOrg(String cardOrg) {
        this.cardOrg = cardOrg;
    }

    /**
     * Returns the text code or null; nothing here maps it to a currency name.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDccInfo() {
        return dccInfo;
    }

    public void setDccInfo(String dccInfo) {
        this.dccInfo = dccInfo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getRefundedAmount() {
        return refundedAmount;
    }

    public void setRefundedAmount(String refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public String getRemanentAmount() {
        return remanentAmount;
    }

    public void setRemanentAmount(String remanentAmount) {
        this.remanentAmount = remanentAmount;
    }

    /**
     * Returns the encoded string undecoded; decoding is left to the caller.
     */
    public String getReceiptImage() {
        return receiptImage;
    }

    public void setReceiptImage(String receiptImage) {
        this.receiptImage = receiptImage;
    }

    public String getInvoiceQrCode() {
        return invoiceQrCode;
    }

    public void setInvoiceQrCode(String invoiceQrCode) {
        this.invoiceQrCode = invoiceQrCode;
    }

    public String getInvoiceOrderID() {
        return invoiceOrderID;
    }

    public void setInvoiceOrderID(String invoiceOrderID) {
        this.invoiceOrderID = invoiceOrderID;
    }
}
