/*
 * When run, makes the given SplashBannerActivity's close button visible, reading its closeButton
 * field at run time rather than at construction.
 */
package com.adx.service.activity;

import android.view.View;

public class ShowViewRunnable implements Runnable {

    public final SplashBannerActivity activity;

    public ShowViewRunnable(SplashBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeButton.setVisibility(View.VISIBLE);
    }
}
