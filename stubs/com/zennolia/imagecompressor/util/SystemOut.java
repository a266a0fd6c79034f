// Stand-in for the image compressor's SystemOut: debug lines to standard output.
package com.zennolia.imagecompressor.util;

public final class SystemOut {
    private SystemOut() {
    }

    public static void println(String msg) {
        System.out.println(msg);
    }
}
