// Stand-in for the image compressor's ImageCompressManager: scales and re-encodes images into the configured outputDir.
package com.zennolia.imagecompressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zennolia.imagecompressor.bean.ImageInstance;
import com.zennolia.imagecompressor.config.CompressConfig;
import com.zennolia.imagecompressor.exception.CompressException;
import com.zennolia.imagecompressor.listener.ImageCompressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImageCompressManager {
    private ImageCompressManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> paths = new ArrayList<>();
        private CompressConfig config = CompressConfig.builder().build();
        private ImageCompressListener listener;

        public Builder paths(List<String> paths) {
            this.paths = paths;
            return this;
        }

        public Builder config(CompressConfig config) {
            this.config = config;
            return this;
        }

        public Builder listener(ImageCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Calls onStart now; compresses on a background thread; then onSuccess or onFail on the main thread. */
        public void compress() {
            final List<ImageInstance> images = new ArrayList<>();
            for (String path : paths) {
                images.add(new ImageInstance(path));
            }
            final CompressConfig cfg = config;
            final ImageCompressListener target = listener;
            final Handler main = new Handler(Looper.getMainLooper());
            if (target != null) {
                target.onStart();
            }
            new Thread(() -> {
                int failed = 0;
                CompressException error = null;
                for (ImageInstance image : images) {
                    try {
                        image.setOutPutPath(compressOne(image.getInputPath(), cfg));
                    } catch (IOException | RuntimeException e) {
                        failed++;
                        error = new CompressException("cannot compress " + image.getInputPath() + ": " + e.getMessage(), e);
                    }
                }
                if (target == null) {
                    return;
                }
                final boolean all = failed == images.size();
                final CompressException e = error;
                if (e == null) {
                    main.post(() -> target.onSuccess(images));
                } else {
                    main.post(() -> target.onFail(all, images, e));
                }
            }, "ImageCompressor").start();
        }
    }

    private static String compressOne(String inputPath, CompressConfig cfg) throws IOException {
        File input = new File(inputPath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image");
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int maxPixel = cfg.getMaxPixel();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = cfg.getBitmapConfig();
        options.inSampleSize = 1;
        while (maxPixel > 0 && longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(inputPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode");
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && side > maxPixel) {
            float scale = (float) maxPixel / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(cfg.getFormat(), quality, bytes);
        if (cfg.getCompressType() != CompressConfig.TYPE_PIXEL && cfg.getFormat() != Bitmap.CompressFormat.PNG) {
            while (bytes.size() > cfg.getTargetSize() && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(cfg.getFormat(), quality, bytes);
            }
        }
        bitmap.recycle();

        File dir = cfg.getOutputDir() != null ? new File(cfg.getOutputDir()) : input.getParentFile();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            throw new IOException("cannot create " + dir);
        }
        String base = input.getName().replaceFirst("\\.[^.]*$", "");
        File output = new File(dir, base + "_" + System.currentTimeMillis() + extension(cfg.getFormat()));
        try (OutputStream out = new FileOutputStream(output)) {
            bytes.writeTo(out);
        }
        if (!cfg.isKeepSource()) {
            input.delete();
        }
        return output.getAbsolutePath();
    }

    private static String extension(Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return ".jpg";
        }
        return ".webp";
    }
}
