/*
 * Connects the Lottie view of the loading layout to LoadingActivity.laAnimation and clears it
 * again on unbind. The one-argument constructor searches the whole window through its decor view,
 * the other one any given root, and a missing or mis-typed view fails at bind time.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.load;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetro.proxyfree.ultimate.vpn.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    target.laAnimation = Utils.findRequiredViewAsType(source, R.id.la_animation_loading, "field 'laAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laAnimation = null;
  }
}
