// Stand-in for TakePhoto 4.x TakePhoto: picks an image from the gallery or the camera and hands back its file.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {
    /** Opens the system image picker. */
    void onPickFromGallery();

    /** Opens the camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picked images larger than config allows are shrunk; showCompressDialog is not used. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    /** Pass the activity's results on; the listener then hears the outcome. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
