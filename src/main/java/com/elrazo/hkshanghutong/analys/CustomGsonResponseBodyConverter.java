/*
 * Converts an HTTP response body into the target type and unwraps an encrypted envelope when the
 * body carries a sign field. The body is read fully as a string, then either parsed directly or
 * decrypted and verified before the adapter parses it. The body is closed on every path, including
 * failures.
 */
package com.elrazo.hkshanghutong.analys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.elrazo.hkshanghutong.appl.MyApp;
import com.elrazo.hkshanghutong.utils.EncryparamUtils;
import com.elrazo.hkshanghutong.utils.LockUtils;
import com.elrazo.hkshanghutong.utils.MD5Utils;
import com.elrazo.hkshanghutong.utils.MapUtils;
import com.elrazo.hkshanghutong.utils.RSA;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //获取到响应之后，需要解密


        String response = value.string();

        String encryptedResponse;


        //将处理的数据返回

        try {
            JSONObject obj = new JSONObject(response);
            // A missing sign yields the sentinel, which marks a plain response; a body whose sign
            // really equals this value is also treated as plain.
            String sign = obj.optString("sign", "999999999");

            if (!sign.equals("999999999")) {
                // enck is decrypted with RSA using the app private key, and the result is the 3DES
                // key for encd. If the field is missing, get throws and the failure ends as an
                // IOException.
                String enck = (String) obj.get("enck");
                //使用RSA解密
                String encKey = RSA.decrypt(enck, LockUtils.INSTANCE.getAppPri(MyApp.mContext));

                //使用3DES-ECB解密
                encryptedResponse = EncryparamUtils.decryptThreeDESECB((String) obj.get("encd"), encKey);
                //MD5验签
                Boolean signVerified = MD5Utils.verifySign(MapUtils.objToString(encryptedResponse), sign);


                if (signVerified) {
                    return adapter.fromJson(encryptedResponse);
                } else {
                    throw new IOException("Response sign verification failed");
                }
            } else {
                return adapter.fromJson(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            value.close();
        }
    }

}
