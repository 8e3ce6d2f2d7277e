/*
 * Loads the server list for the server screen, records the server the user taps and builds the
 * banner ad. Lists arrive through IAppDataHelper callbacks and are both pushed to the view and
 * kept in servers, so a tapped position indexes the same list the adapter shows. clickItem puts
 * the pick in App.selectedServer, saves it as JSON in the connection_data preferences and finishes
 * the activity with a result intent. pressRefreshServer reloads through getData alone, while
 * getServers tries getServer first.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.zentetro.proxyfree.ultimate.vpn.base.base.BasePresenter;
import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.AppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.data.IAppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import de.blinkt.openvpn.core.App;

import java.util.ArrayList;
import java.util.List;

public class ServerPresenter<V extends ServerView> extends BasePresenter<V> implements IServerPresenter<V> {
    Activity activity;

    IAppDataHelper appDataHelper;
    /**
     * Starts empty, so there is no row to tap before the first list arrives; each load replaces it
     * by reference.
     */
    List<Server> servers;

    public ServerPresenter(Activity activity) {
        this.activity = activity;
        servers = new ArrayList<>();
        appDataHelper = AppDataHelper.getInstance(activity);
    }

    @Override
    public void getServers() {
        // An empty server list triggers a second fetch through getData; a non-empty one is shown
        // as-is. A failure is shown in a toast, leaving the list as it was.
        appDataHelper.getServer(new CallBackData<List<Server>>() {
            @Override
            public void onSuccess(List<Server> data) {
                if (data.isEmpty()) {
                    appDataHelper.getData(new CallBackData<List<Server>>() {
                        @Override
                        public void onSuccess(List<Server> data) {
                            view.upDateListServer(data);
                            servers = data;
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    view.upDateListServer(data);
                    servers = data;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void clickItem(int position) {
        // Throws if position is outside the last delivered list.
        App.selectedServer = servers.get(position);
        Log.e("TAG", "clickItem: "+ App.selectedServer.getCountryLong() );
        SharedPreferences preferences = activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Gson turns the Server into JSON under the selected_server key, and commit writes it
        // before finish runs.
        editor.putString("selected_server", new Gson().toJson(App.selectedServer));
        editor.commit();
        // The intent that started this activity is reused to carry the result back.
        Intent intent = activity.getIntent();
        intent.putExtra("data", "ok");
        // The result code is RESULT_CANCELED; the caller must look at the data extra, not the
        // result code, to see a choice.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public void pressRefreshServer() {
        // Unlike getServers, this goes straight to getData and never tries getServer first.
        Toast.makeText(activity, "Reloading server ...", Toast.LENGTH_SHORT).show();
        appDataHelper.getData(new CallBackData<List<Server>>() {
            @Override
            public void onSuccess(List<Server> data) {
                view.upDateListServer(data);
                servers = data;
                Toast.makeText(activity, "Reloaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initAds() {
        // A new AdView is built on each call, and the view gets it only once it has loaded.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppConst.banner);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The listener is set before loadAd below, so the loaded event is not missed.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                view.addBanner(adView);
            }
        });
        // With isShowBanner false no ad is requested, so addBanner is never called and the frame
        // stays empty.
        if (AppConst.isShowBanner) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }
}
