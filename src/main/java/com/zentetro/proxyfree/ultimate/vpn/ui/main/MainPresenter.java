/*
 * Its onResume and onPause register and unregister it with VpnStatus. onActivityResult finishes
 * the two flows it starts: picking a server and granting VPN permission. The field state holds the
 * last mapped level and decides whether a press connects or disconnects. App.selectedServer,
 * shared with other screens, is the server it shows and starts.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.base.base.BasePresenter;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.zentetro.proxyfree.ultimate.vpn.ui.server.ServerActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.Locale;

/**
 * Drives the main screen from the VPN library's state (0 disconnected, 1 connecting, 2 connected)
 * and byte counts; the library reports on its own threads, so each update is moved to the UI
 * thread.
 */
public class MainPresenter<V extends MainView> extends BasePresenter<V> implements IMainPresenter<V>,
        VpnStatus.StateListener, VpnStatus.ByteCountListener {
    static final int REQUEST_SERVER = 1;
    static final int REQUEST_VPN_PERMISSION = 2;
    /**
     * Indexed by state, so its order must stay disconnected, connecting, connected.
     */
    private static final int[] ANIMATIONS = {R.raw.disconnected, R.raw.connecting, R.raw.connected};
    private static final String[] SPEED_UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};
    Activity activity;
    /**
     * Stays 0 until the first update, so a press before any update takes the connect path.
     */
    int state = 0;

    public MainPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getSelectedServer() {
        // App.selectedServer lives only in memory; when it is null, it is restored from the JSON
        // saved under connection_data/selected_server. Gson returns null for a null string, so
        // with nothing saved it stays null and the view is left alone.
        if (App.selectedServer == null) {
            String json = activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
                    .getString("selected_server", null);
            App.selectedServer = new Gson().fromJson(json, Server.class);
        }
        if (App.selectedServer != null) {
            view.updateCountry(App.selectedServer);
        }
    }

    @Override
    public void onResume() {
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void onPause() {
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
    }

    @Override
    public boolean isEnableConnectButton() {
        return App.selectedServer != null;
    }

    @Override
    public void pressLineConnect() {
        // Both connecting and connected stop the tunnel, so the same press also cancels an attempt
        // in progress.
        if (state != 0) {
            OpenVpnApi.stopVpn();
            return;
        }
        // prepare returns an Intent only while the user has not yet allowed this app as a VPN. The
        // start then waits for REQUEST_VPN_PERMISSION in onActivityResult.
        Intent permission = VpnService.prepare(activity);
        if (permission != null) {
            activity.startActivityForResult(permission, REQUEST_VPN_PERMISSION);
        } else {
            OpenVpnApi.startVpn(App.selectedServer.getOvpn());
        }
    }

    @Override
    public void pressLineCountry() {
        activity.startActivityForResult(new Intent(activity, ServerActivity.class), REQUEST_SERVER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VPN_PERMISSION && resultCode == Activity.RESULT_OK) {
            OpenVpnApi.startVpn(App.selectedServer.getOvpn());
        } else if (requestCode == REQUEST_SERVER && data != null && data.hasExtra("data")) {
            view.updateCountry(App.selectedServer);
            if (state != 0) {
                OpenVpnApi.stopVpn();
                OpenVpnApi.startVpn(App.selectedServer.getOvpn());
            }
        }
    }

    @Override
    public void pressItemMenuIp() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.IP_CHECK_URL)));
    }

    @Override
    public void pressItemMenuSpeed() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.SPEED_TEST_URL)));
    }

    @Override
    public void rateApp() {
        try {
            // Tries the store app first; when no app handles market: links,
            // ActivityNotFoundException falls back to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppConst.STORE_APP_URL + activity.getPackageName())));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppConst.STORE_WEB_URL + activity.getPackageName())));
        }
    }

    @Override
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppConst.STORE_WEB_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public void initAds() {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppConst.banner);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                view.addBannerMain(adView);
            }
        });
        // The banner goes into the drawer at once and into the main area only after it loads. With
        // isShowBanner false no load is requested, so onAdLoaded never fires.
        if (AppConst.isShowBanner) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        view.addBannerMainDrawer(adView);
    }

    @Override
    public void updateState(VpnStatus.ConnectionStatus level, String message) {
        activity.runOnUiThread(() -> {
            // Any level other than connected and connecting maps to 0.
            int newState = level == VpnStatus.ConnectionStatus.LEVEL_CONNECTED ? 2
                    : level == VpnStatus.ConnectionStatus.LEVEL_CONNECTING ? 1 : 0;
            // Compared with the old state, which is only overwritten at the end. Leaving connected
            // fades the speed row out before the button changes; entering connected fades it in
            // afterwards.
            if (newState != 2 && state == 2) {
                view.startAnimation(R.id.lineSpeed, android.R.anim.fade_out, false);
            }
            view.buttonConnect(newState);
            if (newState == 2 && state != 2) {
                view.startAnimation(R.id.lineSpeed, android.R.anim.fade_in, true);
            }
            // Reset only on a real change, so repeated reports of the same level don't restart the
            // animation.
            if (newState != state) {
                view.setAnimationImage(ANIMATIONS[newState]);
            }
            view.isConnectedServer(newState == 2);
            state = newState;
        });
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        activity.runOnUiThread(() -> {
            // The diffs feed the display, not the totals, so each figure is the bytes that one
            // count added.
            String[] download = speed(diffIn);
            String[] upload = speed(diffOut);
            view.updateSpeed(download[0], download[1], upload[0], upload[1]);
        });
    }

    /**
     * The figure and unit of a speed, from the bytes that one count adds.
     */
    static String[] speed(long bytes) {
        double value = bytes;
        int unit = 0;
        // Example: 1536 is divided once to 1.5, giving "1.5" and "KB/s"; 0 gives "0.0" and "B/s".
        // The loop stops at GB/s, so larger values show as thousands of GB/s.
        while (value >= 1024 && unit < SPEED_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return new String[]{String.format(Locale.US, "%.1f", value), SPEED_UNITS[unit]};
    }
}
