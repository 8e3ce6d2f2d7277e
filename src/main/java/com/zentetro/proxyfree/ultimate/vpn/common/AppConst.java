package com.zentetro.proxyfree.ultimate.vpn.common;

public class AppConst {
    // Ad unit ids and show flags, written by LoadPresenter from the ad config.
    public static String banner = "";
    public static String interstitial = "";
    public static String nativeAd = "";
    public static String bannerBack = "";
    /**
     * All flags start false, so nothing shows until the ad config is loaded.
     */
    public static boolean isShowInter = false;
    public static boolean isShowBanner = false;
    public static boolean isShowNative = false;

    /**
     * Address of the server list, a JSON object whose "servers" array holds the Server entries; a
     * setting, so that a run can point it at a server of its own.
     */
    public static String serverListUrl = "https://vpn-servers.example/api/servers.json";

    public static final String IP_CHECK_URL = "https://www.whatismyip.com/";
    public static final String SPEED_TEST_URL = "https://www.speedtest.net/";
    /**
     * Both store prefixes take the package name; the market: form needs a store app, and the web
     * form is the fallback.
     */
    public static final String STORE_APP_URL = "market://details?id=";
    public static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
}
