// Stand-in for the jxutils HTTP client's RequestCallBack: both methods run on the main thread.
package com.lidroid.jxutils.http.callback;

import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** msg is never null. */
    public abstract void onFailure(HttpException error, String msg);
}
