/*
 * A presenter that is handed the view it reports to.
 */
package com.zentetro.proxyfree.ultimate.vpn.base.base;

public interface MvpPresenter<V extends MvpView> {
    void onAttact(V view);
}
