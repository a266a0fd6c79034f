// Stand-in for the Baidu cloud OCR general response (business licence); never produced here.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
