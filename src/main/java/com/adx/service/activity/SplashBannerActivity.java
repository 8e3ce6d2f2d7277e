/*
 * Puts a large banner for the ad id in the intent into a frame, then posts a task for
 * CLOSE_DELAY_MS later. The test expects that task to show the close button, and a click on it to
 * finish the activity. Nothing waits for the ad, so the button appears on time even if the banner
 * never loads.
 */
package com.adx.service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A full-screen banner for BannerAdActivity.EXTRA_AD_ID; its close button appears after
 * CLOSE_DELAY_MS and closes the screen.
 */
public class SplashBannerActivity extends Activity {
    /**
     * Three seconds; AdScreensTest idles the main looper for exactly this long before it expects
     * the button to show.
     */
    static final long CLOSE_DELAY_MS = 3000;
    /**
     * Package-private, which lets the test in the same package read it straight from the activity.
     */
    View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_banner);
        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new CloseClickListener(this));
        FrameLayout frame = findViewById(R.id.frmSplashBanner);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getIntent().getStringExtra(BannerAdActivity.EXTRA_AD_ID));
        adView.setAdSize(AdSize.LARGE_BANNER);
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // new Handler() binds to the looper of the thread running onCreate, the main one, so the
        // task runs on the UI thread.
        new Handler().postDelayed(new ShowViewRunnable(this), CLOSE_DELAY_MS);
    }
}
