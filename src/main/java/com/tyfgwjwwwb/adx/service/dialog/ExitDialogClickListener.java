/*
 * Handles a click in a BackpressDialog by dismissing its alertDialog first, then calling onExit on
 * the dialog's listener only if one is set.
 */
package com.tyfgwjwwwb.adx.service.dialog;

import android.view.View;

public class ExitDialogClickListener implements View.OnClickListener {

    public final BackpressDialog dialog;

    public ExitDialogClickListener(BackpressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.alertDialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onExit();
        }
    }
}
