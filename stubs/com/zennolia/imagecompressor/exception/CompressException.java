// Stand-in for the image compressor's CompressException: why an image could not be compressed.
package com.zennolia.imagecompressor.exception;

public class CompressException extends Exception {
    public CompressException(String message, Throwable cause) {
        super(message, cause);
    }
}
