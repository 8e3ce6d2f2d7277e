// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner that, once loaded, draws a plain placeholder of its size: a pale block saying "Ad".
 */
public class AdView extends TextView {
    private String adUnitId = "";
    private AdSize adSize = AdSize.LARGE_BANNER;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(adUnitId, adListener, () -> {
            float density = getResources().getDisplayMetrics().density;
            setMinWidth((int) (adSize.width * density));
            setMinHeight((int) (adSize.height * density));
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.parseColor("#FFE082"));
            setTextColor(Color.BLACK);
            // Unlike the real AdView, a ViewGroup, this stub is a TextView showing "Ad".
            setText("Ad");
        });
    }
}
