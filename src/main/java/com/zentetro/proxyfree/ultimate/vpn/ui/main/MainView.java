/*
 * Callbacks the main presenter uses to drive MainActivity: animations, the shown country, the
 * connect button state, traffic speeds, banner slots, a loading hint and the connection flag that
 * governs the back button.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpView;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.google.android.gms.ads.AdView;

interface MainView extends MvpView {
    void setAnimationImage(int res);

    void startAnimation(int resId, int anim, boolean isVisiable);

    void updateCountry(Server server);

    void buttonConnect(int state);

    void updateSpeed(String download, String downUnit, String upload, String upUnit);

    void addBannerMain(AdView adView);

    void addBannerMainDrawer(AdView adView);

    void showLoading();

    void hideLoading();

    void isConnectedServer(boolean isConnected);
}
