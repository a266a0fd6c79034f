// Stand-in for the Baidu cloud OCR result callback (Java, so Kotlin callers may override with nullable or non-null types).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
