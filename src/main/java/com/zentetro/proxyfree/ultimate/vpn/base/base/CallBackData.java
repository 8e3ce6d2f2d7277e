/*
 * The answer to a request: the data, or a failure message.
 */
package com.zentetro.proxyfree.ultimate.vpn.base.base;

public interface CallBackData<T> {
    void onSuccess(T data);

    void onFailed(String failed);
}
