/*
 * Main VPN screen: it binds its views, sets up a navigation drawer and hands every user action to
 * an IMainPresenter, which calls back through MainView to update the flag, country name, connect
 * button, speed figures and ad slots. The activity keeps little state of its own, only the drawer
 * header ad frame and a connection flag that decides whether back leaves at once or first shows an
 * exit dialog. Whether ads appear follows the static AppConst values that LoadPresenter sets
 * before this screen opens.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;
import com.zentetro.proxyfree.ultimate.vpn.utils.UnifiedNativeAdsUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.tyfgwjwwwb.adx.service.dialog.BackpressDialog;
import com.tyfgwjwwwb.adx.service.dialog.DialogClickListener;

public class MainActivity extends AppCompatActivity implements MainView {
    private static final String TAG = "MainActivity";
    /**
     * Created in onCreate after the views are bound; every click and menu handler goes through it.
     */
    IMainPresenter<MainView> presenter;

    @BindView(R.id.la_animation_main)
    LottieAnimationView laAnimation;

    @BindView(R.id.txtCountry)
    TextView txtCountry;

    @BindView(R.id.lineServer)
    LinearLayout lineServer;

    @BindView(R.id.txtUploadSpeed)
    TextView txtUploadSpeed;

    @BindView(R.id.txtDownloadSpeed)
    TextView txtDownloadSpeed;

    @BindView(R.id.txtUploadUnit)
    TextView txtUploadUnit;

    @BindView(R.id.txtDownloadUnit)
    TextView txtDownloadUnit;

    @BindView(R.id.lineSpeed)
    LinearLayout lineSpeed;

    @BindView(R.id.txtButtonConnect)
    TextView txtButtonConnect;

    @BindView(R.id.lineConnect)
    LinearLayout lineConnect;

    @BindView(R.id.imgFlagMain)
    ImageView imgFlagMain;

    @BindView(R.id.imgFlagMain2)
    ImageView imgFlagMain2;

    @BindView(R.id.imgDrawerMain)
    ImageView imgDrawerMain;

    @BindView(R.id.navViewMain)
    NavigationView navViewMain;

    @BindView(R.id.drawerMain)
    DrawerLayout drawerMain;

    @BindView(R.id.frmAdsMain)
    FrameLayout frmAdsMain;

    /**
     * Found in the navigation header by initDrawer rather than by the view binding;
     * addBannerMainDrawer fills it.
     */
    FrameLayout frmAdsMainDrawer;
    /**
     * Starts false and changes only through isConnectedServer; onBackPressed reads it.
     */
    boolean isVPNConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initCompanyAd();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout must be set before binding, and binding must come before initDrawer, which
        // uses navViewMain.
        ButterKnife.bind(this);
        initDrawer();
        // The presenter is created only after binding, so the server and ad setup that follows
        // finds the views it updates already in place.
        presenter = new MainPresenter<>(this);
        presenter.onAttact(this);
        presenter.getSelectedServer();
        presenter.initAds();
    }

    private void initDrawer() {
        // A null tint list keeps each menu icon in its own colours instead of the theme tint.
        navViewMain.setItemIconTintList(null);
        navViewMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each listed item forwards to the presenter and closes the drawer; an unlisted id
                // does nothing, yet returning true still marks that item as selected.
                switch (item.getItemId()) {
                    case R.id.ip:
                        presenter.pressItemMenuIp();
                        drawerMain.closeDrawer(Gravity.START);
                        break;
                    case R.id.speed:
                        presenter.pressItemMenuSpeed();
                        drawerMain.closeDrawer(Gravity.START);
                        break;
                    case R.id.share:
                        presenter.shareApp();
                        drawerMain.closeDrawer(Gravity.START);
                        break;
                    case R.id.rate:
                        presenter.rateApp();
                        drawerMain.closeDrawer(Gravity.START);
                        break;
                }
                return true;
            }
        });
        // Index 0 is the first header view, where the drawer ad frame lives.
        View headerLayout =
                navViewMain.getHeaderView(0);
        frmAdsMainDrawer = headerLayout.findViewById(R.id.frmAdsMainDrawer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animation runs only while the screen is in the foreground; onPause cancels what
        // onResume starts.
        laAnimation.playAnimation();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        laAnimation.cancelAnimation();
        presenter.onPause();
    }

    @Override
    public void setAnimationImage(int res) {
        // Cancelling first stops the old animation so the new resource plays from its start.
        laAnimation.cancelAnimation();
        laAnimation.setAnimation(res);
        laAnimation.playAnimation();
    }

    @Override
    public void startAnimation(int resId, int anim, boolean isVisiable) {
        // resId must name a view in this layout; findViewById returns null otherwise and the calls
        // below would fail.
        View view = findViewById(resId);
        // INVISIBLE keeps the view's space in the layout, unlike GONE, so hiding does not shift
        // its neighbours; the animation runs in both cases.
        if (isVisiable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        Animation animLoad = AnimationUtils.loadAnimation(this, anim);
        view.startAnimation(animLoad);
    }

    @Override
    public void updateCountry(Server server) {
        Log.e(TAG, "updateCountry: " + server.getCountryLong());
        int res;
        // Only DE, UK, FR and JP have their own flag; any other code, for example "US" or "CA",
        // falls to the United States flag. The code must not be null, since a switch on a null
        // String throws NullPointerException.
        switch (server.getCountryShort()) {
            case "DE":
                res = R.mipmap.ic_flag_germany;
                break;
            case "UK":
                res = R.mipmap.ic_flag_united_kingdom;
                break;
            case "FR":
                res = R.mipmap.ic_flag_france;
                break;
            case "JP":
                res = R.mipmap.ic_flag_japan;
                break;
            default:
                res = R.mipmap.ic_flag_united_states;
                break;
        }
        // Both flag images always show the same resource.
        imgFlagMain.setImageResource(res);
        imgFlagMain2.setImageResource(res);
        txtCountry.setText(server.getCountryLong());
    }

    @Override
    public void buttonConnect(int state) {
        // The enabled state is asked from the presenter on every call, independent of the state
        // value passed in.
        lineConnect.setEnabled(presenter.isEnableConnectButton());
        switch (state) {
            // connected
            case 2:
                // The speed row is visible only in the connected state; both other branches hide
                // it with GONE, which frees its space.
                lineSpeed.setVisibility(View.VISIBLE);
                txtButtonConnect.setText(getString(R.string.disconnect));
                lineConnect.setBackground(getDrawable(R.drawable.button_connect_disconnect));
                break;
            // connecting
            case 1:
                lineSpeed.setVisibility(View.GONE);
                txtButtonConnect.setText(getString(R.string.connecting));
                lineConnect.setBackground(getDrawable(R.drawable.button_connect));
                break;
            // Any value other than 1 or 2, such as 3 or -1, shows the same idle Connect look as 0.
            case 0:
            default:
                lineSpeed.setVisibility(View.GONE);
                txtButtonConnect.setText(getString(R.string.connect));
                lineConnect.setBackground(getDrawable(R.drawable.button_connect));
                break;
        }
    }

    @Override
    public void updateSpeed(String download, String downUnit, String upload, String upUnit) {
        // Values and units come as separate strings; callers must pass download before upload, as
        // the parameter order shows.
        txtDownloadSpeed.setText(download);
        txtUploadSpeed.setText(upload);
        txtDownloadUnit.setText(downUnit);
        txtUploadUnit.setText(upUnit);
    }

    @OnClick({R.id.lineServer,
            R.id.lineConnect,
            R.id.imgDrawerMain})
    public void onViewClicked(View view) {
        // One handler serves the three click views wired in MainActivity_ViewBinding, told apart
        // by their id.
        switch (view.getId()) {
            case R.id.lineServer:
                presenter.pressLineCountry();
                drawerMain.closeDrawer(Gravity.START);
                break;
            case R.id.lineConnect:
                presenter.pressLineConnect();
                break;
            case R.id.imgDrawerMain:
                drawerMain.openDrawer(Gravity.START);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter unfiltered; matching requestCode is left to it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addBannerMain(AdView adView) {
        // Clearing first makes a repeated call replace the previous banner instead of stacking a
        // second one.
        frmAdsMain.removeAllViews();
        frmAdsMain.addView(adView);
    }

    @Override
    public void addBannerMainDrawer(AdView adView) {
        // AppConst.isShowBanner comes from the config LoadPresenter fetched; when it is false the
        // drawer frame stays empty, otherwise a native ad built from the drawer layout is put into
        // it.
        if (AppConst.isShowBanner) {
            UnifiedNativeAdsUtils.getInstance(this).setNativeAds(frmAdsMainDrawer,
                    R.layout.ad_unified_draw_navigator, new AdListener());
        }
    }

    @Override
    public void showLoading() {
        // A short toast that disappears on its own; hideLoading does nothing.
        Toast.makeText(this, "Loading ....", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void isConnectedServer(boolean isConnected) {
        isVPNConnected = isConnected;
    }

    @Override
    public void onBackPressed() {

        // While connected, back behaves as usual; otherwise the exit dialog appears, its exit
        // button finishes the activity and cancel leaves the screen open.
        if (isVPNConnected) {
            super.onBackPressed();
        } else {
            BackpressDialog backpressDialog = new BackpressDialog(this);
            backpressDialog.setButtonColor("#008577", "#008577");
            // The dialog uses its own banner id from the config, under the same isShowBanner
            // switch as the other banners.
            if (AppConst.isShowBanner) {
                backpressDialog.setBannerAds(AppConst.bannerBack);
            }
            backpressDialog.setOnButtonClick(new DialogClickListener() {
                @Override
                public void onExit() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
            backpressDialog.show();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    private void initCompanyAd() {
    }
}
