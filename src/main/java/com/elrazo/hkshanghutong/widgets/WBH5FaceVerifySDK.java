package com.elrazo.hkshanghutong.widgets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView glue for H5 face verification (WeiMiWebViewActivity). No face-verification service is
 * linked in, so it is plain: it recognises a page's request to record a video (the way an H5
 * face check asks for one), records it with the phone's camera app and hands the video back to
 * the page's file chooser. Permission requests of page origins are not recognised as face checks.
 */
public class WBH5FaceVerifySDK {

    /** Request code of the video recording started here. */
    public static final int VIDEO_REQUEST = 0x11;

    private static WBH5FaceVerifySDK instance;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) instance = new WBH5FaceVerifySDK();
        return instance;
    }

    /** Settings an H5 page with camera capture needs: JavaScript, DOM storage, files, inline media. */
    public void setWebViewSettings(WebView webView, Context context) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    /** True when the page's file chooser asks for a video (accept type "video/..."). */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams fileChooserParams, String acceptType) {
        if (acceptType != null && acceptType.startsWith("video")) return true;
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            for (String type : fileChooserParams.getAcceptTypes()) {
                if (type != null && type.startsWith("video")) return true;
            }
        }
        return false;
    }

    /** Whether a permission request of this page origin is a face check: none is known here. */
    public boolean isTencentH5FaceVerify(String origin) {
        return false;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public void setmUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        mUploadCallbackAboveL = uploadCallbackAboveL;
    }

    /** Records a video for a file chooser of the old (before Android 5) form; false if no camera app. */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (uploadMsg != null) mUploadMessage = uploadMsg;
        return startRecording(activity);
    }

    /** Records a video for the page's file chooser; false if no camera app could be started. */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        if (filePathCallback != null) mUploadCallbackAboveL = filePathCallback;
        return startRecording(activity);
    }

    private boolean startRecording(Activity activity) {
        if (activity == null) return false;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Front camera, as a face check wants; camera apps that do not know these extras ignore them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        try {
            activity.startActivityForResult(intent, VIDEO_REQUEST);
            return true;
        } catch (ActivityNotFoundException e) {
            resetReceive();
            return false;
        }
    }

    /**
     * Hands the recorded video (or nothing, when cancelled) to the waiting file chooser. True when
     * the result was this class's recording.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) return false;
        Uri video = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(video == null ? null : new Uri[]{video});
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(video);
        }
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
        return true;
    }

    /** Ends a waiting file chooser with no file, so that the page can ask again. */
    public void resetReceive() {
        if (mUploadCallbackAboveL != null) mUploadCallbackAboveL.onReceiveValue(null);
        if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }
}
