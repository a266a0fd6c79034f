/*
 * Carries a byte buffer between Java and native code, and exposes it as a String with the final
 * byte dropped.
 */
package com.veldevia.autoscan.struct;

import java.util.Arrays;

public class BufParam {
	public byte[] DataBuf;  //for normal Value
	
	public BufParam() {
		
		DataBuf = null;
	}
	
	public void set(byte[] strData) {
		// A null argument leaves any earlier buffer in place.
		if (strData == null) return;
		DataBuf = new byte[strData.length];
		System.arraycopy(strData, 0, DataBuf, 0, strData.length);		
	}
	
	public String getData() {
		if (DataBuf == null) return null;
		// The last byte is cut off before decoding, and the String uses the platform default
		// charset.
		byte[] data = Arrays.copyOf(DataBuf, DataBuf.length-1);
		return  new String(data);
	}
}
