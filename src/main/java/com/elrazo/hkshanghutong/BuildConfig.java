package com.elrazo.hkshanghutong;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrazo.hkshanghutong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channel";
  public static final int VERSION_CODE = 209;
  public static final String VERSION_NAME = "2.0.9";
  public static final String BASE_URL_DEV = "http://192.168.10.73:12080/app-api/";
  public static final String BASE_URL_PRD = "https://gateway.pay.example/app-api/";
  public static final String BASE_URL_DEV_H5 = "http://192.168.10.73/portal-h5-dev/#/";
  public static final String BASE_URL_PRD_H5 = "https://h5.pay.example/portal-h5/#/";
  public static final String BASE_URL_XZ_H5 = "http://192.168.126.72/portal-h5-dev/#/";
  public static final String BASE_URL_XZ = "http://192.168.126.235:12080/app-api/";
  public static final String BASE_URL_UAT_H5 = "http://203.0.113.15/portal-h5-sit/#/";
  public static final String BASE_URL_UAT = "http://203.0.113.15:12080/app-api/";
  public static final String BASE_URL_PIC_DEV = "http://192.168.10.73:12081/app-api/";
  public static final String API_HOST = "https://gateway.pay.example/app-api/";
  public static final String BASE_URL_DEV_H5_NEW = "http://192.168.10.73/portal-h5-dev/";
  public static final String BASE_URL_PRD_H5_NEW = "https://h5.pay.example/portal-h5/";
  public static final String BASE_URL_PIC_PRD = "https://appapi.pay.example/app-api/";
  public static final String BASE_URL_PIC_XZ = "http://192.168.126.235:12081/app-api/";
  public static final String BASE_URL_PIC_UAT = "http://203.0.113.15:12081/app-api/";
  public static final String BASE_URL_UAT_H5_NEW = "http://203.0.113.15/portal-h5-sit/";
  public static final String BASE_WEB_URL = "https://wap-client.web.example/";
}
