// Stand-in for the Baidu cloud OCR bank-card result; never produced here, no card number is made up.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
