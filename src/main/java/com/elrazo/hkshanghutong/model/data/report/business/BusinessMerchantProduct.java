/*
 * Stores the product part of a standard merchant application as a LitePal model. It has two
 * private String fields with plain accessors.
 */
package com.elrazo.hkshanghutong.model.data.report.business;

import org.litepal.crud.LitePalSupport;

/**
 * 标准商户进件 产品信息
 */
public class BusinessMerchantProduct extends LitePalSupport {

    //机具终端号列表
    private String terminalSeqNum;
    //选择产品的机具数量
    private String tels;

    public String getTerminalSeqNum() {
        return terminalSeqNum;
    }

    public void setTerminalSeqNum(String terminalSeqNum) {
        this.terminalSeqNum = terminalSeqNum;
    }

    /**
     * Although it holds a quantity, the value is a String, so callers must parse it.
     */
    public String getTels() {
        return tels;
    }

    public void setTels(String tels) {
        this.tels = tels;
    }
}
