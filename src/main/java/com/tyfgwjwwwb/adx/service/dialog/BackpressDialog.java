/*
 * Builds an AlertDialog from dialog_backpress, holding the two buttons and a frame for a banner.
 * Construct it, optionally set colours, a banner and the listener, then call show. The listener is
 * read when a button is clicked, so setting it after show also works. With no listener, Cancel
 * only dismisses.
 */
package com.tyfgwjwwwb.adx.service.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Asks before leaving the app: Exit dismisses and calls onExit, Cancel dismisses and calls onCancel.
 */
public class BackpressDialog {
    public AlertDialog alertDialog;
    private final Activity activity;
    private final Button btnExit;
    private final Button btnCancel;
    private final FrameLayout frmAdsDialog;
    DialogClickListener listener;

    public BackpressDialog(Activity activity) {
        this.activity = activity;
        // Inflated without a parent because the dialog supplies one, so layout params on the XML
        // root are ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_backpress, null);
        btnExit = view.findViewById(R.id.btnExit);
        btnCancel = view.findViewById(R.id.btnCancel);
        frmAdsDialog = view.findViewById(R.id.frmAdsDialog);
        alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.exit_question).setView(view).create();
        btnExit.setOnClickListener(new ExitDialogClickListener(this));
        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    /**
     * Colours are "#RRGGBB" strings.
     */
    public void setButtonColor(String exitColor, String cancelColor) {
        // Color.parseColor throws IllegalArgumentException on a malformed string; "#AARRGGBB" is
        // also accepted.
        btnExit.setBackgroundColor(Color.parseColor(exitColor));
        btnCancel.setBackgroundColor(Color.parseColor(cancelColor));
    }

    public void setBannerAds(String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // Each call adds one more banner to the frame; nothing removes a banner added earlier.
        frmAdsDialog.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void setOnButtonClick(DialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        alertDialog.show();
    }
}
