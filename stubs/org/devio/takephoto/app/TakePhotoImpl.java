// Stand-in for TakePhoto 4.x TakePhotoImpl: starts the gallery or camera, turns the result into a file and reports it.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 1001;
    private static final int REQUEST_CAPTURE = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        if (pick.resolveActivity(activity.getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
        }
        start(pick, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, shareable(outPutUri));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(capture, REQUEST_CAPTURE);
    }

    /** A file uri given to the camera app goes through the app's FileProvider where it has one. */
    private Uri shareable(Uri uri) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return uri;
        }
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider",
                    new File(uri.getPath()));
        } catch (RuntimeException noProvider) {
            return uri;
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相册或相机");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Only the config is kept here; TakePhoto shows a progress dialog while compressing when
        // showCompressDialog is true.
        compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(null, "选择图片失败");
            return;
        }
        final Uri source = requestCode == REQUEST_PICK ? (data == null ? null : data.getData()) : captureUri;
        if (source == null) {
            listener.takeFail(null, "没有得到图片");
            return;
        }
        final CompressConfig config = compressConfig;
        // copying and shrinking a photo takes a while: off the main thread, answer on it
        new Thread(() -> {
            try {
                File file = toFile(source);
                if (config != null) {
                    file = compress(file, config);
                }
                final TResult result = new TResult(new TImage(file.getAbsolutePath()));
                mainHandler.post(() -> listener.takeSuccess(result));
            } catch (IOException | RuntimeException e) {
                final String msg = "图片处理失败: " + e.getMessage();
                mainHandler.post(() -> listener.takeFail(null, msg));
            }
        }, "TakePhoto").start();
    }

    /** The image as a file the app owns: a camera file as it is, anything else copied into the cache. */
    private File toFile(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri == captureUri) {
            File file = new File(uri.getPath());
            if (!file.isFile() || file.length() == 0) {
                throw new IOException("no photo in " + file);
            }
            return file;
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File copy = new File(dir, "image_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    /**
     * An image longer than maxPixel or larger than maxSize is scaled down and saved as JPEG, lowering the quality
     * until it fits maxSize; a .jpg is rewritten in place, any other file gets a .jpg beside it.
     */
    private static File compress(File file, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            return file;
        }
        int maxPixel = config.getMaxPixel();
        int longest = Math.max(width, height);
        if (file.length() <= config.getMaxSize() && (maxPixel <= 0 || longest <= maxPixel)) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (maxPixel > 0 && longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = maxPixel > 0 ? Math.min(1f, (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight())) : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int rotation = exifRotation(file);
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        String name = file.getName().toLowerCase();
        File target = name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? file : new File(file.getParentFile(), name.replaceFirst("\\.[^.]*$", "") + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target;
    }

    private static int exifRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
