/*
 * Connects ServerActivity's fields to the views in its layout and routes clicks on the back and
 * refresh icons to onViewClicked. The clickable views are kept in fields, so unbind can detach
 * their listeners as well as clear the activity's references.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentetro.proxyfree.ultimate.vpn.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  private View viewImgBack;

  private View viewImgRefresh;

  public ServerActivity_ViewBinding(ServerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBackServer, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBackServer, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onViewClicked'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    viewImgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views only need their typed field, with no listener.
    target.recyclerServer = Utils.findRequiredViewAsType(source, R.id.recyclerServer, "field 'recyclerServer'", RecyclerView.class);
    target.frmAdsServer = Utils.findRequiredViewAsType(source, R.id.frmAdsServer, "field 'frmAdsServer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ServerActivity target = this.target;
    // Unbinding twice fails, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgRefresh = null;
    target.recyclerServer = null;
    target.frmAdsServer = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;
  }
}
