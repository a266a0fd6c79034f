// Stand-in for the image compressor's ImageCompressListener: hears on the main thread how a compress() run went.
package com.zennolia.imagecompressor.listener;

import com.zennolia.imagecompressor.bean.ImageInstance;
import com.zennolia.imagecompressor.exception.CompressException;

import java.util.List;

public interface ImageCompressListener {
    void onStart();

    void onSuccess(List<ImageInstance> images);

    /** allOrSingle: true when every image failed, false when only some did; e is the last failure. */
    void onFail(boolean allOrSingle, List<ImageInstance> images, CompressException e);
}
