/*
 * Drives MainActivity under Robolectric through its connect button, drawer menu, ad slots and
 * back-press dialog, and checks the views and the intents it starts. Before each test, setUp
 * resets shared state via TestSupport, marks VPN permission as granted and gives the selected
 * server the port of a local listening socket. OpenVpnApi reports connected only after a
 * background TCP connect to that socket succeeds, so connection tests wait with await rather than
 * asserting at once. tearDown stops the VPN and closes the socket so no connection state carries
 * into the next test.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import static com.zentetro.proxyfree.ultimate.vpn.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.TestSupport;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.net.ServerSocket;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Listening socket whose port the selected server gets; a connect check succeeds while it is
     * open and is refused once it is closed.
     */
    private ServerSocket remote;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Robolectric answers that permission is still to be asked unless told otherwise.
        ShadowVpnService.setPrepareResult(null);
        // Port 0 lets the OS pick a free port, so no fixed port has to be available.
        remote = new ServerSocket(0);
        App.selectedServer = TestSupport.server("JP", "Japan", remote.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        // stopVpn bumps OpenVpnApi's session count, so a connect check still running from this
        // test reports nothing, and it resets the shared VpnStatus to not connected.
        OpenVpnApi.stopVpn();
        remote.close();
        // Runs ButterKnife's pending re-enable of clicks before Robolectric drops it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStoredSelection() {
        // With no server in memory, the activity has to read the one stored as JSON under
        // connection_data/selected_server; commit writes it synchronously before the activity is
        // built.
        App.selectedServer = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("connection_data", Context.MODE_PRIVATE).edit()
                .putString("selected_server", new Gson().toJson(TestSupport.server("FR", "France", 1))).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("France", activity.txtCountry.getText().toString());
        // getCreatedFromResId gives the resource each flag drawable was loaded from.
        assertEquals(R.mipmap.ic_flag_france, shadowOf(activity.imgFlagMain.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_flag_france, shadowOf(activity.imgFlagMain2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void connectsShowsSpeedAndDisconnects() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Connect", activity.txtButtonConnect.getText().toString());

        activity.lineConnect.performClick();
        // startVpn reports connecting synchronously before its background check starts, so this
        // holds without waiting.
        assertEquals("Connecting…", activity.txtButtonConnect.getText().toString());
        // Connected is reported from the background thread once the TCP connect to the remote
        // socket succeeds.
        await(() -> activity.isVPNConnected);
        assertEquals("Disconnect", activity.txtButtonConnect.getText().toString());
        assertEquals(View.VISIBLE, activity.lineSpeed.getVisibility());

        // The connecting state reset lastIn and lastOut to zero, so the diffs equal the totals: 3
        // × 1024 × 1024 = 3,145,728 bytes in, expected as 3.0 MB/s, and 1500 bytes out, expected
        // as 1.5 KB/s.
        VpnStatus.updateByteCount(3 * 1024 * 1024, 1500);
        await(() -> "MB/s".contentEquals(activity.txtDownloadUnit.getText()));
        assertEquals("3.0", activity.txtDownloadSpeed.getText().toString());
        assertEquals("1.5", activity.txtUploadSpeed.getText().toString());
        assertEquals("KB/s", activity.txtUploadUnit.getText().toString());

        activity.lineConnect.performClick();
        // No await here: the disconnect is expected to take effect on the click's own thread.
        assertFalse(activity.isVPNConnected);
        assertEquals("Connect", activity.txtButtonConnect.getText().toString());
        assertEquals(View.GONE, activity.lineSpeed.getVisibility());
    }

    @Test
    public void refusedRemoteEndsDisconnected() throws Exception {
        // Closing the socket first makes the connect refused, so the state goes from connecting
        // back to not connected.
        remote.close();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.lineConnect.performClick();
        assertEquals("Connecting…", activity.txtButtonConnect.getText().toString());
        await(() -> "Connect".contentEquals(activity.txtButtonConnect.getText()));
        assertFalse(activity.isVPNConnected);
    }

    @Test
    public void asksVpnPermissionFirst() throws Exception {
        Intent permission = new Intent("android.net.vpn.PREPARE");
        // A non-null prepare result means permission is still needed, so the click must start that
        // intent for a result instead of connecting.
        ShadowVpnService.setPrepareResult(permission);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.lineConnect.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.net.vpn.PREPARE", asked.getAction());
        assertEquals("Connect", activity.txtButtonConnect.getText().toString());

        // Granting the request with RESULT_OK is what lets the connection start.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
        await(() -> activity.isVPNConnected);
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // getNextStartedActivity takes intents off the queue in order, so each check sees the
        // intent started by the action just before it.
        activity.navViewMain.getMenu().performIdentifierAction(R.id.ip, 0);
        assertEquals(AppConst.IP_CHECK_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.navViewMain.getMenu().performIdentifierAction(R.id.speed, 0);
        assertEquals(AppConst.SPEED_TEST_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.navViewMain.getMenu().performIdentifierAction(R.id.share, 0);
        // Share starts a chooser-style intent that carries the actual share intent under
        // EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppConst.STORE_WEB_URL + activity.getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));
        activity.navViewMain.getMenu().performIdentifierAction(R.id.rate, 0);
        assertEquals(AppConst.STORE_APP_URL + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPage() {
        String web = AppConst.STORE_WEB_URL + RuntimeEnvironment.getApplication().getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL resolves to an activity. With checkActivities on, starting an
        // intent that has no resolver throws ActivityNotFoundException, so the store-app link
        // cannot open and the web page is expected instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.presenter.rateApp();

        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsBannerAndDrawerAdOnlyWhenBannersAreOn() {
        // Ad unit ids are set for both activities, so only isShowBanner differs between them.
        AppConst.banner = "banner";
        AppConst.nativeAd = "native";
        MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, off.frmAdsMain.getChildCount());
        assertEquals(0, off.frmAdsMainDrawer.getChildCount());

        AppConst.isShowBanner = true;
        MainActivity on = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(on.frmAdsMain.getChildAt(0) instanceof AdView);
        // The drawer slot shows the native ad's headline once the posted load answer has run.
        assertEquals("Ad", ((TextView) on.frmAdsMainDrawer.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void backWhileDisconnectedAsksAndExitFinishes() {
        AppConst.isShowBanner = true;
        // A back-banner id lets the exit dialog load its own banner.
        AppConst.bannerBack = "back";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's banner answers through a post to the main looper, so that post is run
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = ((FrameLayout) dialog.findViewById(R.id.frmAdsDialog)).getChildAt(0);
        assertEquals("Ad", ((AdView) banner).getText().toString());

        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWhileConnectedLeaves() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.lineConnect.performClick();
        await(() -> activity.isVPNConnected);

        activity.onBackPressed();

        // While connected, back leaves at once without any confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
