/*
 * Each screen is built with setup(), then the main looper runs until the screen finishes or starts
 * another activity. The started intent becomes the next screen. A screen that does neither within
 * TestSupport.await's limit ends the walk silently. A screen that finishes without starting
 * another prints the closing mark.
 */
package com.zentetro.proxyfree.ultimate.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test: boots the app under Robolectric with the server list in the file named
 * by -Dservers, served on loopback, follows the screens from the launcher activity and prints
 * what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // serve also points AppConst.serverListUrl at the loopback server, so it must run before
        // the launcher activity is built.
        HttpServer server = TestSupport.serve(new String(Files.readAllBytes(Paths.get(System.getProperty("servers"))), "UTF-8"));
        try {
            Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
                try {
                    // await throws AssertionError on timeout; here that means the screen stays
                    // open, and the walk stops.
                    TestSupport.await(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null);
                } catch (AssertionError stays) {
                    break;
                }
                // getNextStartedActivity takes the intent that peekNextStartedActivity only looked
                // at.
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    System.out.println("== closed");
                }
            }
        } finally {
            // Stopping in finally frees the port even when a screen throws.
            server.stop(0);
        }
    }

    private static void print(View view) {
        // Only shown, non-empty TextViews print, which includes button labels; other leaves are
        // skipped, and groups recurse in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
