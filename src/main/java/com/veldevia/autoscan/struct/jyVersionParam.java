/*
 * Holds four version numbers and a description byte array for jyHHLicense.getVersion, and each
 * starts at zero or null.
 */
package com.veldevia.autoscan.struct;

public class jyVersionParam {
	public int iVersion1;
	public int iVersion2;
	public int iVersion3;
	public int iVersion4;
	public byte[] strDescription;
	
	public jyVersionParam() {
		iVersion1 = 0;
		iVersion2 = 0;
		iVersion3 = 0;
		iVersion4 = 0;
		strDescription = null;
	} 
	
	public void setDescription(byte[] strDes) {
		// A null argument keeps the current description, and otherwise the bytes are copied.
		if (strDes == null) return;
		strDescription = new byte[strDes.length];
		System.arraycopy(strDes, 0, strDescription, 0, strDes.length);		
	}
	
	public void setVersion(int v1,int v2,int v3, int v4) {
		iVersion1 = v1;
		iVersion2 = v2;
		iVersion3 = v3;
		iVersion4 = v4;
	}
}
