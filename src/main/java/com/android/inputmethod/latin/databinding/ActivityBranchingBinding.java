/*
 * Gives typed handles to the views of activity_branching, plus static factories that inflate that
 * layout or bind a view already inflated from it. Each factory without a component argument
 * forwards DataBindingUtil's default component to its deprecated twin. That twin passes the layout
 * id to ViewDataBinding's shared inflate or bind path, and the subclass chosen there fills the
 * handles through the protected constructor.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_branching, one field per id'd view. llNativeAd is the binding of the
 * included layout_native_ad_splash.
 */
public abstract class ActivityBranchingBinding extends ViewDataBinding {
  /**
   * A binding object, not a view: the ad's own views are reached through its fields.
   */
  @NonNull
  public final LayoutNativeAdSplashBinding llNativeAd;

  @NonNull
  public final MaterialButton mbGetStarted;

  @NonNull
  public final ProgressBar pbContentLoading;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlAdLoading;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is how many observable fields the subclass watches, and this layout's
   * subclass passes 0.
   */
  protected ActivityBranchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeAdSplashBinding llNativeAd, MaterialButton mbGetStarted,
      ProgressBar pbContentLoading, RelativeLayout rlAdContainer, RelativeLayout rlAdLoading,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mbGetStarted = mbGetStarted;
    this.pbContentLoading = pbContentLoading;
    this.rlAdContainer = rlAdContainer;
    this.rlAdLoading = rlAdLoading;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ActivityBranchingBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot false the inflated tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBranchingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<ActivityBranchingBinding>inflateInternal(inflater, R.layout.activity_branching, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBranchingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBranchingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent, the layout root's layout_ attributes are ignored, as LayoutInflater does for
    // a null root.
    return ViewDataBinding.<ActivityBranchingBinding>inflateInternal(inflater, R.layout.activity_branching, null, false, component);
  }

  public static ActivityBranchingBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBranchingBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id tells the mapper which binding class to build, and the cast only narrows the
    // shared return type.
    return (ActivityBranchingBinding)bind(component, view, R.layout.activity_branching);
  }
}
