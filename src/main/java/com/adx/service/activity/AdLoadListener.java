/*
 * Reacts to banner ad load results for a BannerAdActivity. A failed load finishes the activity. A
 * successful load removes the progress bar from the layout and, when delayReveal is set, schedules
 * a DelayedRevealRunnable that holds this listener after a random delay.
 */
package com.adx.service.activity;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;

public class AdLoadListener extends AdListener {

    public final BannerAdActivity activity;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final boolean delayReveal;

    public AdLoadListener(BannerAdActivity activity, LinearLayout layout, ProgressBar progressBar, boolean delayReveal) {
        this.activity = activity;
        this.layout = layout;
        this.progressBar = progressBar;
        this.delayReveal = delayReveal;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Every load failure ends the activity, whatever its error code.
        activity.finish();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        layout.removeView(progressBar);
        // Without delayReveal, nothing more is scheduled once the progress bar is gone.
        if (delayReveal) {
            // Reveal after a delay between 800 and 1500 ms
            new Handler().postDelayed(new DelayedRevealRunnable(this), Utils.randomInRange(800,1500));
        }
    }
}
