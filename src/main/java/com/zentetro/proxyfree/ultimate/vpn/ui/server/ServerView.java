/*
 * Callbacks the presenter uses to give the server screen a new server list or a loaded banner ad.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpView;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.google.android.gms.ads.AdView;

import java.util.List;

public interface ServerView extends MvpView {
    void upDateListServer(List<Server> list);
    void addBanner(AdView adView);
}
