/*
 * Contract for the loading screen's presenter: start the ad config fetch and the server list
 * fetch.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpPresenter;
import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpView;

public interface ILoadPresenter<V extends MvpView> extends MvpPresenter<V> {
    void getAds();

    void getServers();
}
