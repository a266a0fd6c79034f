package com.elrazo.hkshanghutong.model.data.pos;

/**
 * Trade result of the mobile POS, parsed with fastjson from the JSON the POS screen forwards
 * ("MOBILE_POS_TRADE_RESULT"). Amount and time are unparsed text.
 */
public class MobilePosPayResult {

    private String settleAmt;
    private String txnTime;
    private String accNo;
    private String transactionNum;

    public String getSettleAmt() {
        return settleAmt;
    }

    public void setSettleAmt(String settleAmt) {
        this.settleAmt = settleAmt;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(String transactionNum) {
        this.transactionNum = transactionNum;
    }
}
