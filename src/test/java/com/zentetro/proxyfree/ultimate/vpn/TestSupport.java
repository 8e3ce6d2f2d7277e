/*
 * Helpers for the Robolectric tests and Start: fixture server lists, a loopback HTTP server that
 * AppConst.serverListUrl is pointed at, a polling wait that runs the main looper, and a reset of
 * the static fields the app shares. LoadingActivityTest calls reset before each case, since those
 * statics otherwise carry over between cases.
 */
package com.zentetro.proxyfree.ultimate.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.App;

public class TestSupport {
    /** The three servers of src/test/resources/servers.json. */
    public static String serverList() {
        InputStream in = TestSupport.class.getResourceAsStream("/servers.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    public static Server server(String countryShort, String countryLong, int port) {
        // Built by concatenation, so the arguments must not contain quotes or backslashes. The
        // ovpn text is a two-line profile whose remote is loopback on the given port.
        return new Gson().fromJson("{\"countryShort\":\"" + countryShort + "\",\"countryLong\":\"" + countryLong
                + "\",\"ovpn\":\"client\\nremote 127.0.0.1 " + port + "\\n\"}", Server.class);
    }

    /** Serves body as the server list on loopback and points AppConst.serverListUrl at it. */
    public static HttpServer serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 takes
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/servers.json", exchange -> {
            // The length sent is the UTF-8 byte count, not the character count, so non-ASCII
            // bodies arrive whole.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Only the /servers.json path has a handler, so the URL must name it.
        AppConst.serverListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/servers.json";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check so posted main-thread work, such as an AsyncTask's
        // onPostExecute, runs. The sleep gives background threads time to progress. The condition
        // is checked at least once before any timeout.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Clears what the app keeps in statics between screens. */
    public static void reset() {
        // interstitial, isShowInter, isShowNative and serverListUrl keep their values; serve sets
        // the URL on its own.
        App.selectedServer = null;
        App.isGetServerFailed = false;
        AppConst.isShowBanner = false;
        AppConst.banner = "";
        AppConst.nativeAd = "";
        AppConst.bannerBack = "";
    }
}
