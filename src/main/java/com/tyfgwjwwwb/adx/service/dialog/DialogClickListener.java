/*
 * The two button callbacks, each heard after the dialog dismisses.
 */
package com.tyfgwjwwwb.adx.service.dialog;

public interface DialogClickListener {
    void onExit();

    void onCancel();
}
