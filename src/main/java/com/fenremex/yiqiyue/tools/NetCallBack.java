/*
 * Generic result and error callback; both methods also receive the same int what value.
 */
package com.fenremex.yiqiyue.tools;

public interface NetCallBack<T> {
    //成功时被调用
    void onSucceed( T t, int what);
    //失败时被调用
    void onError(Throwable e, int what);

}
