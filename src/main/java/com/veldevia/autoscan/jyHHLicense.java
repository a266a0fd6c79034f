/*
 * Java entry point to the native JY_HHLicense library, which is loaded when the class is first
 * initialised. It uses a single shared instance that is created on the first getInstance call.
 * Callers clear it, set typed values, and then call virefy, which writes its output into a
 * BufParam.
 */
package com.veldevia.autoscan;

import com.veldevia.autoscan.struct.BufParam;
import com.veldevia.autoscan.struct.jyVersionParam;

public class jyHHLicense {
    static{System.loadLibrary ("JY_HHLicense");}
    public static jyHHLicense mInstance = null;

    public static jyHHLicense getInstance()
    {
        if (mInstance == null )
            mInstance = new jyHHLicense();
        return mInstance;
    }

    public native int setValue(int nType,byte[] strValue);
    public native int virefy(BufParam pBufParam);
    public native void clear();
    public native int getVersion(jyVersionParam pParam);
}
