/*
 * Checks the loading screen against a loopback server list. With a good list it stores all three
 * servers, selects and saves Germany, opens MainActivity and finishes. With a missing or malformed
 * list it finishes, sets App.isGetServerFailed and opens nothing. Two more cases call the
 * presenter's ad config step directly through its Async task's onPostExecute. They check that the
 * config keys fill the AppConst ids and flags, and that a config lacking keys still leads on to
 * the main screen.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import static com.zentetro.proxyfree.ultimate.vpn.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zentetro.proxyfree.ultimate.vpn.TestSupport;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.AppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.blinkt.openvpn.core.App;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    /**
     * Every case must assign it, since tearDown stops it unconditionally.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Clears the shared statics so a selection, failure flag or ad id from an earlier case
        // can't leak in.
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void storesListAndFirstServerThenOpensMain() throws Exception {
        server = TestSupport.serve(TestSupport.serverList());
        // setup() runs create through resume; the wait below lets the background fetch and its
        // main-thread answer run.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // getNextStartedActivity takes the intent that peek only saw.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Germany", App.selectedServer.getCountryLong());
        // The selection is saved under the same file and key that MainPresenter.getSelectedServer
        // reads back, as Gson JSON.
        String selected = activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
                .getString("selected_server", "");
        assertTrue(selected, selected.contains("\"countryShort\":\"DE\""));
        List<Server> stored = new ArrayList<>();
        // getServer answers before returning, so stored is already filled on the next line.
        AppDataHelper.getInstance(activity).getServer(callBack(stored));
        assertEquals(3, stored.size());
        assertFalse(App.isGetServerFailed);
    }

    @Test
    public void closesWhenTheListIsMissingOrMalformed() throws Exception {
        // "{}" parses but has no servers array, so AppDataHelper fails in the Gson step. "not
        // json" makes HttpJsonParser answer null. Both paths reach onFailed.
        for (String body : new String[]{"{}", "not json"}) {
            server = TestSupport.serve(body);
            LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

            await(activity::isFinishing);

            assertTrue(App.isGetServerFailed);
            assertEquals(null, shadowOf(activity).peekNextStartedActivity());
            // Stops each round's server before the next serve replaces the field.
            server.stop(0);
        }
    }

    @Test
    public void adConfigAnswerSetsIdsAndFlags() throws Exception {
        server = TestSupport.serve(TestSupport.serverList());
        // The activity is only built, not set up, so onCreate never runs; the presenter is tested
        // on its own.
        LoadPresenter<LoadView> presenter = new LoadPresenter<>(Robolectric.buildActivity(LoadingActivity.class).get());
        JSONObject config = new JSONObject("{\"ad_banner_id\":\"b\",\"ad_inter_id\":\"i\",\"ad_native_id\":\"n\","
                + "\"ad_banner_back_id\":\"bb\",\"is_show_inter\":true,\"is_show_banner\":true,\"is_show_native\":false}");

        // Async is an inner class, hence presenter.new; its protected onPostExecute is reachable
        // from this package and applies the config without any request.
        presenter.new Async().onPostExecute(config);

        assertEquals("b", AppConst.banner);
        assertEquals("i", AppConst.interstitial);
        assertEquals("n", AppConst.nativeAd);
        assertEquals("bb", AppConst.bannerBack);
        assertTrue(AppConst.isShowInter && AppConst.isShowBanner);
        assertFalse(AppConst.isShowNative);
    }

    @Test
    public void adConfigMissingAKeyStillOpensMain() throws Exception {
        server = TestSupport.serve(TestSupport.serverList());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).get();
        LoadPresenter<LoadView> presenter = new LoadPresenter<>(activity);

        // Only two keys are present; the test expects those applied and the missing ones not to
        // stop the flow.
        presenter.new Async().onPostExecute(new JSONObject("{\"ad_banner_id\":\"b\",\"is_show_banner\":true}"));
        // Called by hand because the activity was never set up.
        presenter.getServers();

        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("b", AppConst.banner);
        assertTrue(AppConst.isShowBanner);
    }

    /**
     * Collects a successful list into the given list; any failure throws an AssertionError
     * carrying the message, which fails the test.
     */
    static CallBackData<List<Server>> callBack(List<Server> into) {
        return new CallBackData<List<Server>>() {
            @Override
            public void onSuccess(List<Server> data) {
                into.addAll(data);
            }

            @Override
            public void onFailed(String failed) {
                throw new AssertionError(failed);
            }
        };
    }
}
