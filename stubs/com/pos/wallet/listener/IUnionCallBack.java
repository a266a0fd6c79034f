// Stand-in for the union-pay POS wallet payment callback.
package com.pos.wallet.listener;

public interface IUnionCallBack {
    void onSuccess(String result);

    void onError(String errorCode, String msg);
}
