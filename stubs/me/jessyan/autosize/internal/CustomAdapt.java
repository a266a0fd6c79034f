// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal): the per-activity adaptation settings.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
