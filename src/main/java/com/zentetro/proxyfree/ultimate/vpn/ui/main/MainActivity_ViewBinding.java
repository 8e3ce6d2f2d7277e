/*
 * Wires MainActivity's annotated fields to views in its layout and routes clicks on the server
 * line, the connect line and the drawer icon to onViewClicked. Each view is found under the given
 * root and cast to the field's type, failing at bind time if it is missing or of another type. The
 * three clickable views are also kept in fields of their own, so unbind can still detach their
 * listeners after the activity's fields have been set to null.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zentetro.proxyfree.ultimate.vpn.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null target means the bindings were
   * already cleared.
   */
  private MainActivity target;

  /**
   * Held apart from target.lineServer so unbind can still reach the view after that field is
   * cleared; the next two fields work the same way.
   */
  private View lineServerClick;

  private View lineConnectClick;

  private View imgDrawerClick;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped once for its listener, then cast for the
    // field.
    View view;
    target.laAnimation = Utils.findRequiredViewAsType(source, R.id.la_animation_main, "field 'laAnimation'", LottieAnimationView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    // The description names both the field and the method, so a failure says which bindings need
    // this view.
    view = Utils.findRequiredView(source, R.id.lineServer, "field 'lineServer' and method 'onViewClicked'");
    target.lineServer = Utils.castView(view, R.id.lineServer, "field 'lineServer'", LinearLayout.class);
    lineServerClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtUploadSpeed = Utils.findRequiredViewAsType(source, R.id.txtUploadSpeed, "field 'txtUploadSpeed'", TextView.class);
    target.txtDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.txtDownloadSpeed, "field 'txtDownloadSpeed'", TextView.class);
    target.txtUploadUnit = Utils.findRequiredViewAsType(source, R.id.txtUploadUnit, "field 'txtUploadUnit'", TextView.class);
    target.txtDownloadUnit = Utils.findRequiredViewAsType(source, R.id.txtDownloadUnit, "field 'txtDownloadUnit'", TextView.class);
    target.lineSpeed = Utils.findRequiredViewAsType(source, R.id.lineSpeed, "field 'lineSpeed'", LinearLayout.class);
    target.txtButtonConnect = Utils.findRequiredViewAsType(source, R.id.txtButtonConnect, "field 'txtButtonConnect'", TextView.class);
    // Bound the same way as the server line, with the same handler.
    view = Utils.findRequiredView(source, R.id.lineConnect, "field 'lineConnect' and method 'onViewClicked'");
    target.lineConnect = Utils.castView(view, R.id.lineConnect, "field 'lineConnect'", LinearLayout.class);
    lineConnectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgFlagMain = Utils.findRequiredViewAsType(source, R.id.imgFlagMain, "field 'imgFlagMain'", ImageView.class);
    target.imgFlagMain2 = Utils.findRequiredViewAsType(source, R.id.imgFlagMain2, "field 'imgFlagMain2'", ImageView.class);
    // The drawer icon also shares onViewClicked, which opens the drawer for this id.
    view = Utils.findRequiredView(source, R.id.imgDrawerMain, "field 'imgDrawerMain' and method 'onViewClicked'");
    target.imgDrawerMain = Utils.castView(view, R.id.imgDrawerMain, "field 'imgDrawerMain'", ImageView.class);
    imgDrawerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The drawer and its navigation view are plain fields; initDrawer and the click handler use
    // them.
    target.navViewMain = Utils.findRequiredViewAsType(source, R.id.navViewMain, "field 'navViewMain'", NavigationView.class);
    target.drawerMain = Utils.findRequiredViewAsType(source, R.id.drawerMain, "field 'drawerMain'", DrawerLayout.class);
    target.frmAdsMain = Utils.findRequiredViewAsType(source, R.id.frmAdsMain, "field 'frmAdsMain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, because target is already null the second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity holds no views from this binding after unbind.
    target.laAnimation = null;
    target.txtCountry = null;
    target.lineServer = null;
    target.txtUploadSpeed = null;
    target.txtDownloadSpeed = null;
    target.txtUploadUnit = null;
    target.txtDownloadUnit = null;
    target.lineSpeed = null;
    target.txtButtonConnect = null;
    target.lineConnect = null;
    target.imgFlagMain = null;
    target.imgFlagMain2 = null;
    target.imgDrawerMain = null;
    target.navViewMain = null;
    target.drawerMain = null;
    target.frmAdsMain = null;

    // Listeners are removed from the saved views so they no longer call into the activity, and
    // then those references are dropped.
    lineServerClick.setOnClickListener(null);
    lineServerClick = null;
    lineConnectClick.setOnClickListener(null);
    lineConnectClick = null;
    imgDrawerClick.setOnClickListener(null);
    imgDrawerClick = null;
  }
}
