package com.adx.service.activity;

import android.view.View;

/**
 * Posted by AdLoadListener once the ad loads; it reads the layout when it runs, not when it is
 * posted.
 */
public class DelayedRevealRunnable implements Runnable {

    public final AdLoadListener listener;

    public DelayedRevealRunnable(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Shows the banner's layout, which the activity hid when it asked for a delayed reveal.
        listener.layout.setVisibility(View.VISIBLE);
    }
}
