/*
 * Runs the two startup loads behind the loading screen and opens the main screen once both have
 * succeeded. getServers asks the data helper for the server list, saves it, takes the first entry
 * as the selected server and persists it as JSON in shared preferences. getAds fetches an ad
 * config on a background AsyncTask and copies its IDs and show flags into static AppConst fields.
 * Each path sets its own success flag and then calls intentMain, which navigates only when both
 * flags are true, so the loads may finish in either order. A server failure closes the activity
 * instead.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.zentetro.proxyfree.ultimate.vpn.adx.HttpJsonParser;
import com.zentetro.proxyfree.ultimate.vpn.base.base.BasePresenter;
import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.AppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.data.IAppDataHelper;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.zentetro.proxyfree.ultimate.vpn.ui.main.MainActivity;
import com.google.gson.Gson;

import de.blinkt.openvpn.core.App;

import java.util.List;

import org.json.JSONObject;

public class LoadPresenter<V extends LoadView> extends BasePresenter<V> implements ILoadPresenter<V> {
    Activity activity;
    IAppDataHelper appDataHelper;
    /**
     * Both flags start false and are set only by their own load path; intentMain opens the main
     * screen only once both are true.
     */
    private boolean isLoadServerSuccess = false;
    private boolean isLoadAdsSuccess = false;

    public LoadPresenter(Activity activity) {
        this.activity = activity;
        this.appDataHelper = AppDataHelper.getInstance(activity);
    }

    @Override
    public void getAds() {
        // A new task is created on each call, since an AsyncTask instance can be executed only
        // once.
        new Async().execute();
    }

    @Override
    public void getServers() {
        appDataHelper.getData(new CallBackData<List<Server>>() {
            @Override
            public void onSuccess(List<Server> servers) {
                // The list is saved before the empty check, and the save result is only logged, so
                // selection and navigation do not depend on whether the save succeeds.
                appDataHelper.saveServer(servers, new CallBackData<Void>() {
                    @Override
                    public void onSuccess(Void var) {
                        Log.e("TAG", "onSuccess: ");
                    }

                    @Override
                    public void onFailed(String failed) {

                    }
                });
                // An empty list is handled as a failure: there is no first server to select.
                if (servers.isEmpty()) {
                    // This resolves to the enclosing callback's own onFailed below, which sets
                    // App.isGetServerFailed and finishes the activity.
                    onFailed("Empty server list");
                    return;
                }
                App.selectedServer = servers.get(0);
                SharedPreferences preferences =
                        activity.getSharedPreferences("connection_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                Gson gson = new Gson();
                editor.putString("selected_server", gson.toJson(App.selectedServer));
                // commit writes synchronously, so the saved server is in place before intentMain
                // can open MainActivity.
                editor.commit();
                App.isGetServerFailed = false;
                isLoadServerSuccess = true;
                // Example: servers arrive first, so isLoadServerSuccess is true and
                // isLoadAdsSuccess false and this call does nothing; when the ad config is
                // applied, both are true and that later call starts MainActivity.
                intentMain();
            }

            @Override
            public void onFailed(String failed) {
                App.isGetServerFailed = true;
                // isLoadServerSuccess stays false, so a later ads completion cannot navigate; the
                // loading screen is simply closed.
                activity.finish();
            }
        });
    }

    void intentMain() {
        Log.e("TAG", "intentMain: " + (isLoadServerSuccess && isLoadAdsSuccess));
        if (isLoadServerSuccess && isLoadAdsSuccess) {
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task rather
            // than stacking another copy on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Finishing keeps the loading screen off the back stack.
            activity.finish();
        }
    }

    class Async extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // Runs on a worker thread; its JSON result, which may be null, is passed to
            // onPostExecute on the main thread.
            HttpJsonParser httpJsonParser = new HttpJsonParser();
            String url = "https://ads-config.example/api_ads/vpn_config.json";
            return httpJsonParser.makeHttpRequest(url, "GET", null);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // Defaults are empty IDs and all flags false; they are written to AppConst even when
            // jsonObject is null, so a failed fetch still counts as loaded, with every ad switched
            // off.
            String bannerId = "";
            String interId = "";
            String nativeId = "";
            String bannerBackId = "";
            boolean isShowInter = false;
            boolean isShowBanner = false;
            boolean isShowNative = false;
            try {
                if (jsonObject != null) {
                    // A missing key keeps that default, as does a flag that is not a boolean.
                    bannerId = jsonObject.optString("ad_banner_id");
                    interId = jsonObject.optString("ad_inter_id");
                    nativeId = jsonObject.optString("ad_native_id");
                    bannerBackId = jsonObject.optString("ad_banner_back_id");
                    isShowInter = jsonObject.optBoolean("is_show_inter");
                    isShowBanner = jsonObject.optBoolean("is_show_banner");
                    isShowNative = jsonObject.optBoolean("is_show_native");
                }
                // MainActivity reads these static values, for example isShowBanner and bannerBack,
                // when it decides which ads to show.
                AppConst.banner = bannerId;
                AppConst.interstitial = interId;
                AppConst.nativeAd = nativeId;
                AppConst.bannerBack = bannerBackId;
                AppConst.isShowInter = isShowInter;
                AppConst.isShowBanner = isShowBanner;
                AppConst.isShowNative = isShowNative;
                isLoadAdsSuccess = true;
                intentMain();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
