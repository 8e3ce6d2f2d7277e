/*
 * One shared instance holds the application context used to build ad loaders. Each setNativeAds
 * call starts a separate load. The loaded ad's headline fills a fresh copy of the given layout,
 * which then becomes the frame's only child.
 */
package com.zentetro.proxyfree.ultimate.vpn.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.common.AppConst;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads a native ad for AppConst.nativeAd and shows it in a layout holding an "ad_headline" text.
 */
public class UnifiedNativeAdsUtils {
    private static UnifiedNativeAdsUtils instance;
    private Context context;

    public static UnifiedNativeAdsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UnifiedNativeAdsUtils();
        }
        // Swapped for the application context on each call, so the loader never holds on to a
        // screen.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Replaces what the frame holds with the loaded ad; the listener hears whether it loaded.
     */
    public void setNativeAds(FrameLayout frameLayout, int layout, AdListener adListener) {
        new AdLoader.Builder(context, AppConst.nativeAd)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // Inflated with the frame's context so the screen's theme applies, and left
                    // unattached so the frame's layout params are used when it is added below. The
                    // layout must contain a TextView with id ad_headline, or the next lines throw.
                    View adView = LayoutInflater.from(frameLayout.getContext()).inflate(layout, frameLayout, false);
                    TextView headline = adView.findViewById(R.id.ad_headline);
                    headline.setText(unifiedNativeAd.getHeadline());
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                })
                .withAdListener(adListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
