/*
 * Presenter contract for the server list: load, pick a row, reload, and banner ads.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpPresenter;

public interface IServerPresenter<V extends ServerView> extends MvpPresenter<V> {
    void getServers();

    void clickItem(int position);

    void pressRefreshServer();

    void initAds();
}
