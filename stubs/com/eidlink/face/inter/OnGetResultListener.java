// Stand-in for the eID face liveness result callback (Java, so Kotlin callers may override with nullable or non-null types).
package com.eidlink.face.inter;

public interface OnGetResultListener {
    void onSuccess(String faceToken);

    void onFailed(String errorCode, String errorMsg);
}
