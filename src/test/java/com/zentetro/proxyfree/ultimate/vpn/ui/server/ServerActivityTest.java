/*
 * Tests the server list screen as MainActivity opens it for a result: stored servers are shown
 * first, a refresh fetches over HTTP, and the chosen server is saved and handed back. setUp serves
 * a three-server list from a local HttpServer via TestSupport, selects France and builds the main
 * activity. openList clicks the server row and builds ServerActivity from the intent that click
 * started. Because that intent is only peeked, a test can later take it and feed the list's result
 * back to main, as the system would.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import static com.zentetro.proxyfree.ultimate.vpn.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.TestSupport;
import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.AppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import de.blinkt.openvpn.core.App;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    /**
     * Local HTTP server answering with TestSupport's list of three servers; it is stopped in
     * tearDown.
     */
    private HttpServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = TestSupport.serve(TestSupport.serverList());
        // France is the selection that a back press must leave unchanged.
        App.selectedServer = TestSupport.server("FR", "France", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Runs ButterKnife's pending re-enable of clicks before Robolectric drops it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ServerActivity openList() {
        main.findViewById(R.id.lineServer).performClick();
        // Peeking leaves the request queued, so a test can later take it with
        // getNextStartedActivityForResult and deliver the list's result.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(ServerActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ServerActivity.class, opened).setup().get();
    }

    @Test
    public void chosenServerIsStoredAndShownOnMain() throws Exception {
        // One stored server makes the list open with that server alone, before any fetch;
        // ignored() drops the save's callback.
        AppDataHelper.getInstance(main).saveServer(Collections.singletonList(TestSupport.server("DE", "Germany", 1)),
                ignored());
        AppConst.isShowBanner = true;
        AppConst.banner = "banner";
        ServerActivity list = openList();
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(1, list.frmAdsServer.getChildCount());

        list.findViewById(R.id.imgRefresh).performClick();
        // Refresh replaces the stored entry with the three fetched servers, and position 2 is the
        // Japan row.
        await(() -> list.adapter.getItemCount() == 3);
        list.recyclerServer.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertTrue(list.isFinishing());
        String stored = list.getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("selected_server", "");
        assertTrue(stored, stored.contains("Japan"));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Hands the list's own result code and intent back to main, as the system would when the
        // list finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Japan", ((TextView) main.findViewById(R.id.txtCountry)).getText().toString());
    }

    @Test
    public void fetchesWhenNothingIsStoredAndBackKeepsTheSelection() throws Exception {
        ServerActivity list = openList();
        // With nothing stored, opening the list fetches from the server, which gives three rows.
        await(() -> list.adapter.getItemCount() == 3);

        list.findViewById(R.id.imgBackServer).performClick();

        assertTrue(list.isFinishing());
        // Back sets no result intent, so main receives result code 0 with no data and keeps
        // France.
        assertNull(shadowOf(list).getResultIntent());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, 0, null);
        assertEquals("France", App.selectedServer.getCountryLong());
        assertEquals("France", ((TextView) main.findViewById(R.id.txtCountry)).getText().toString());
    }

    @Test
    public void aRowOfAnUnlistedCountryShowsNoFlag() throws Exception {
        ServerActivity list = openList();
        await(() -> list.adapter.getItemCount() == 3);

        list.upDateListServer(Collections.singletonList(TestSupport.server("CA", "Canada", 1)));
        // Waits for the rebuilt row to be laid out and bound before its flag is read.
        await(() -> list.recyclerServer.findViewHolderForAdapterPosition(0) != null);

        // A country with no matching flag leaves the row image without a drawable.
        assertNull(((ItemAdapter.ViewHolder) list.recyclerServer.findViewHolderForAdapterPosition(0)).ivFlag.getDrawable());
    }

    /**
     * Callback that ignores both outcomes, for calls whose result the test does not check.
     */
    private static CallBackData<Void> ignored() {
        return new CallBackData<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailed(String failed) {
            }
        };
    }
}
