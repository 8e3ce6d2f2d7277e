// Stand-in for the OpenVPN library, which drives a tunnel device and no registry here serves:
// only what this app calls.
package de.blinkt.openvpn.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection state and byte counts, told to the listeners on the thread that reports them.
 */
public class VpnStatus {
    public enum ConnectionStatus {
        LEVEL_NOTCONNECTED, LEVEL_CONNECTING, LEVEL_CONNECTED
    }

    public interface StateListener {
        void updateState(ConnectionStatus level, String message);
    }

    public interface ByteCountListener {
        /** in and out are totals; diffIn and diffOut are the bytes since the last count. */
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static volatile String message = "";
    private static long lastIn;
    private static long lastOut;

    /** A new listener is told the current state at once. */
    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
        listener.updateState(level, message);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static void updateState(ConnectionStatus newLevel, String newMessage) {
        level = newLevel;
        message = newMessage;
        if (newLevel != ConnectionStatus.LEVEL_CONNECTED) {
            lastIn = 0;
            lastOut = 0;
        }
        for (StateListener listener : stateListeners) {
            listener.updateState(newLevel, newMessage);
        }
    }

    /** Called by the tunnel with its byte totals. */
    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }
}
