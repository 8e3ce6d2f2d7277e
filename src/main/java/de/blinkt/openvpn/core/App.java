package de.blinkt.openvpn.core;

import android.app.Application;

import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;

/**
 * The app's Application; it holds the state that the screens share.
 */
public class App extends Application {
    /** The server that the main screen shows and connects to. */
    public static Server selectedServer;
    /** True when the loading screen closed because the server list could not be had. */
    public static boolean isGetServerFailed = false;
}
