/*
 * Contract the main screen calls into: lifecycle forwarding (onResume, onPause, onActivityResult),
 * actions from the connect line, the country line and the drawer menu, plus the initial server and
 * ad setup.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import android.content.Intent;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpPresenter;
import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpView;

public interface IMainPresenter<V extends MvpView> extends MvpPresenter<V> {
    void getSelectedServer();

    void onResume();

    void onPause();

    boolean isEnableConnectButton();

    void pressLineConnect();

    void pressLineCountry();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pressItemMenuIp();

    void pressItemMenuSpeed();

    void rateApp();

    void shareApp();

    void initAds();
}
