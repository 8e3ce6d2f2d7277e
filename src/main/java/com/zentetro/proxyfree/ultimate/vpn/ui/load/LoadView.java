/*
 * Marker view type for the loading screen; it adds nothing to MvpView.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import com.zentetro.proxyfree.ultimate.vpn.base.base.MvpView;

public interface LoadView extends MvpView {
}
