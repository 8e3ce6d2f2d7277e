/*
 * Screen that lists servers and hands the user's choice back to whoever started it. onCreate binds
 * the views, attaches a ServerPresenter and sets up an ItemAdapter over an empty list. It then
 * asks the presenter for servers and for a banner. The presenter answers through upDateListServer
 * and addBanner. A row tap goes to presenter.clickItem, which records the choice and finishes the
 * activity, and the refresh icon asks the presenter to reload.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ServerActivity extends Activity implements ServerView {
    private static final String TAG = "ServerActivity";
    @BindView(R.id.imgBackServer)
    ImageView imgBack;
    @BindView(R.id.imgRefresh)
    ImageView imgRefresh;
    @BindView(R.id.recyclerServer)
    RecyclerView recyclerServer;
    @BindView(R.id.frmAdsServer)
    FrameLayout frmAdsServer;
    ItemAdapter adapter;
    List<Server> servers;
    IServerPresenter<ServerView> presenter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        // Binding needs the content view set just above, since the lookups start at the window's
        // decor view.
        ButterKnife.bind(this);
        presenter = new ServerPresenter<>(this);
        presenter.onAttact(this);
        // The adapter is created before getData, so a list delivered straight away has somewhere
        // to go.
        initRecyclerView();
        getData();
        presenter.initAds();
    }

    private void initRecyclerView() {
        servers = new ArrayList<>();
        adapter = new ItemAdapter(servers);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerServer.setLayoutManager(llm);
        recyclerServer.setAdapter(adapter);
        adapter.setOnItemClick(new ItemAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                presenter.clickItem(position);
            }
        });
    }

    private void getData() {
        presenter.getServers();
    }

    @Override
    public void upDateListServer(List<Server> list) {
        // Keeps the delivered list itself; the adapter shows that same list.
        this.servers = list;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both icons route here, and the view id picks back or reload.
     */
    @OnClick({R.id.imgBackServer, R.id.imgRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBackServer:
                onBackPressed();
                break;
            case R.id.imgRefresh:
                presenter.pressRefreshServer();
                break;
        }
    }

    @Override
    public void addBanner(AdView adView) {
        // Clearing first leaves exactly one banner in the frame, even when a banner loads again.
        frmAdsServer.removeAllViews();
        frmAdsServer.addView(adView);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }
}
