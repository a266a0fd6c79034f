// Stand-in for TakePhoto 4.x TImage: a taken image, as a file path.
package org.devio.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The image file (a copy in the app's cache for gallery picks), shrunk when compression is enabled. */
    public String getOriginalPath() {
        return originalPath;
    }
}
