package com.adx.service.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows a spinner until the banner for EXTRA_AD_ID loads; with EXTRA_DELAY_REVEAL the banner's
 * layout stays hidden until a short delay after the load. A failed load closes the screen.
 */
public class BannerAdActivity extends Activity {
    public static final String EXTRA_AD_ID = "ad_id";
    public static final String EXTRA_DELAY_REVEAL = "delay_reveal";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_ad);
        LinearLayout layout = findViewById(R.id.layoutBanner);
        ProgressBar progressBar = findViewById(R.id.progressBanner);
        boolean delayReveal = getIntent().getBooleanExtra(EXTRA_DELAY_REVEAL, false);
        // Hidden before the ad view is added, so the banner never shows before the reveal;
        // INVISIBLE keeps its space, so the screen does not jump when it appears.
        if (delayReveal) {
            layout.setVisibility(View.INVISIBLE);
        }
        AdView adView = new AdView(this);
        adView.setAdUnitId(getIntent().getStringExtra(EXTRA_AD_ID));
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The listener is set before loadAd, so no load result can arrive without it.
        adView.setAdListener(new AdLoadListener(this, layout, progressBar, delayReveal));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
