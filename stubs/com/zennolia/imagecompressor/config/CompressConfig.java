// Stand-in for the image compressor's CompressConfig: how and where images are compressed.
package com.zennolia.imagecompressor.config;

import android.graphics.Bitmap;

public class CompressConfig {
    /** comPressType: scale to maxPixel only */
    public static final int TYPE_PIXEL = 1;

    private final boolean keepSource;
    private final int compressType;
    private final int maxPixel;
    private final int targetSize;
    private final Bitmap.CompressFormat format;
    private final Bitmap.Config bitmapConfig;
    private final String outputDir;

    private CompressConfig(Builder b) {
        keepSource = b.keepSource;
        compressType = b.compressType;
        maxPixel = b.maxPixel;
        targetSize = b.targetSize;
        format = b.format;
        bitmapConfig = b.bitmapConfig;
        outputDir = b.outputDir;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isKeepSource() {
        return keepSource;
    }

    public int getCompressType() {
        return compressType;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getTargetSize() {
        return targetSize;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public static class Builder {
        private boolean keepSource = true;
        private int compressType = 2;
        private int maxPixel = 1280;
        private int targetSize = 200 * 1024;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private String outputDir;

        /** false deletes each input file once its compressed copy is written. */
        public Builder keepSource(boolean keepSource) {
            this.keepSource = keepSource;
            return this;
        }

        /** 1 (TYPE_PIXEL): only scale down to maxPixel; any other: scale, then lower the quality to targetSize. */
        public Builder comPressType(int compressType) {
            this.compressType = compressType;
            return this;
        }

        /** longest side in pixels */
        public Builder maxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        /** largest output size in bytes */
        public Builder targetSize(int targetSize) {
            this.targetSize = targetSize;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format, Bitmap.Config bitmapConfig) {
            this.format = format;
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder outputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }

        public CompressConfig build() {
            return new CompressConfig(this);
        }
    }
}
