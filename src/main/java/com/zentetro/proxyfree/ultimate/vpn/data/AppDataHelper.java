/*
 * Keeps one shared instance bound to the application context. getData downloads the list on a
 * background thread through HttpJsonParser and Gson, then answers on the main thread. saveServer
 * and getServer write and read the list in shared preferences. getData stores nothing, so callers
 * save what it returns themselves.
 */
package com.zentetro.proxyfree.ultimate.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zentetro.proxyfree.ultimate.vpn.adx.HttpJsonParser;
import com.zentetro.proxyfree.ultimate.vpn.base.base.CallBackData;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the server list from AppConst.serverListUrl and keeps it as JSON under
 * "server_data"/"servers".
 */
public class AppDataHelper implements IAppDataHelper {
    /**
     * The anonymous TypeToken subclass keeps the List<Server> argument that erasure would drop, so
     * Gson builds Server objects and not maps.
     */
    private static final Type SERVER_LIST = new TypeToken<List<Server>>() {
    }.getType();
    private static AppDataHelper instance;
    private Context context;

    public static AppDataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataHelper();
        }
        // Replaced on every call with the application context, which outlives the activity that
        // asked.
        instance.context = context.getApplicationContext();
        return instance;
    }

    @Override
    public void getData(CallBackData<List<Server>> callBackData) {
        new AsyncTask<Void, Void, List<Server>>() {
            // Written on the background thread and read in onPostExecute; it only means something
            // when the result is null.
            String error;

            @Override
            protected List<Server> doInBackground(Void... voids) {
                JSONObject jsonObject = new HttpJsonParser().makeHttpRequest(AppConst.serverListUrl, "GET", null);
                if (jsonObject == null) {
                    error = "No server list from " + AppConst.serverListUrl;
                    return null;
                }
                try {
                    // A missing "servers" key throws JSONException here and becomes a failure. An
                    // empty array gives an empty list, which still counts as success.
                    return new Gson().fromJson(jsonObject.getJSONArray("servers").toString(), SERVER_LIST);
                } catch (Exception ex) {
                    error = "Bad server list: " + ex.getMessage();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Server> servers) {
                if (servers == null) {
                    callBackData.onFailed(error);
                } else {
                    callBackData.onSuccess(servers);
                }
            }
        }.execute();
    }

    @Override
    public void saveServer(List<Server> servers, CallBackData<Void> callBackData) {
        // apply() updates the in-memory copy at once and writes to disk later, so a getServer
        // straight after sees the new list. The callback runs before this method returns.
        preferences().edit().putString("servers", new Gson().toJson(servers)).apply();
        callBackData.onSuccess(null);
    }

    @Override
    public void getServer(CallBackData<List<Server>> callBackData) {
        String json = preferences().getString("servers", null);
        callBackData.onSuccess(json == null ? new ArrayList<>() : new Gson().<List<Server>>fromJson(json, SERVER_LIST));
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("server_data", Context.MODE_PRIVATE);
    }
}
