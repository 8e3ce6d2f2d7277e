/*
 * Calls that every screen offers to its presenter.
 */
package com.zentetro.proxyfree.ultimate.vpn.base.base;

public interface MvpView {
    void showMessage(String message);

    boolean isNetworkConnected();
}
