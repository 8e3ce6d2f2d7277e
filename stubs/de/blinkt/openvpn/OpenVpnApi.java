// Stand-in for the OpenVPN library, which drives a tunnel device and no registry here serves:
// only what this app calls.
package de.blinkt.openvpn;

import java.net.InetSocketAddress;
import java.net.Socket;

import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus;

/**
 * Takes an OpenVPN profile and reports the states a connection would go through. It tunnels
 * nothing: connected means that the profile's remote host and port accept a TCP connection.
 */
public class OpenVpnApi {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    /** Counts starts and stops, so that a check that a stop overtook reports nothing. */
    private static int session;

    public static synchronized void startVpn(String profile) {
        int started = ++session;
        VpnStatus.updateState(ConnectionStatus.LEVEL_CONNECTING, "Connecting");
        new Thread(() -> {
            ConnectionStatus level;
            String message;
            try (Socket socket = new Socket()) {
                String[] remote = remote(profile);
                socket.connect(new InetSocketAddress(remote[1], remote.length > 2 ? Integer.parseInt(remote[2]) : 1194),
                        CONNECT_TIMEOUT_MS);
                level = ConnectionStatus.LEVEL_CONNECTED;
                message = "Connected to " + remote[1];
            } catch (Exception ex) {
                level = ConnectionStatus.LEVEL_NOTCONNECTED;
                message = "Connection failed: " + ex.getMessage();
            }
            synchronized (OpenVpnApi.class) {
                if (started == session) {
                    VpnStatus.updateState(level, message);
                }
            }
        }).start();
    }

    public static synchronized void stopVpn() {
        session++;
        VpnStatus.updateState(ConnectionStatus.LEVEL_NOTCONNECTED, "Disconnected");
    }

    /** The words of the profile's "remote host [port]" line. */
    private static String[] remote(String profile) {
        for (String line : profile.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length > 1) {
                return words;
            }
        }
        throw new IllegalArgumentException("no remote in the profile");
    }
}
