/*
 * Finishes the given SplashBannerActivity when the view this listener is attached to is clicked.
 */
package com.adx.service.activity;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final SplashBannerActivity activity;

    public CloseClickListener(SplashBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
