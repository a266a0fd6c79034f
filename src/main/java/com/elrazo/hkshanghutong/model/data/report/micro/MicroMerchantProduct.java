/*
 * A LitePal-persisted record with one string field, a terminal number, read and written through a
 * plain getter and setter.
 */
package com.elrazo.hkshanghutong.model.data.report.micro;

import org.litepal.crud.LitePalSupport;

public class MicroMerchantProduct extends LitePalSupport {
    //云闪付终端号
    private String terminalNo;

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }
}
