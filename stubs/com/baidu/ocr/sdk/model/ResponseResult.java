// Stand-in for the Baidu cloud OCR raw response (the JSON text callers parse).
package com.baidu.ocr.sdk.model;

public class ResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
