// Stand-in for the platform SDK's paid-order listener (ordermoney is in fen).
package com.dalmeza.sdk.callback;

public interface PayStatusCallBack {
    void onSuccess(String orderid, String ordermoney);
}
