// Stand-in for the image compressor's ImageInstance: an input image and the compressed file made from it.
package com.zennolia.imagecompressor.bean;

public class ImageInstance {
    private final String inputPath;
    private String outPutPath;

    public ImageInstance(String inputPath) {
        this.inputPath = inputPath;
    }

    public String getInputPath() {
        return inputPath;
    }

    /** null until compressed */
    public String getOutPutPath() {
        return outPutPath;
    }

    public void setOutPutPath(String outPutPath) {
        this.outPutPath = outPutPath;
    }
}
