// Stand-in for the Baidu cloud OCR ID-card result; never produced here, no field is made up.
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private String name;
    private String idNumber;
    private String gender;
    private String signDate;

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getSignDate() {
        return signDate;
    }
}
