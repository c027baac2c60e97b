/*
 * Gives typed handles to activity_main's toolbar, fragment host and ad-loading panel, plus static
 * factories that inflate that layout or bind a view already inflated from it. The factories
 * without a component argument pass DataBindingUtil's default component to their deprecated twins.
 * Those twins hand R.layout.activity_main to ViewDataBinding's shared inflate or bind path.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.inputmethod.latin.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_main, one field per id'd view.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar mbAppBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final RelativeLayout rlAdLoading;

  /**
   * Only the subclass calls this, passing the views it mapped and 0 watched fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar mbAppBar, FragmentContainerView navHostFragment, RelativeLayout rlAdLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbAppBar = mbAppBar;
    this.navHostFragment = navHostFragment;
    this.rlAdLoading = rlAdLoading;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent: the layout root's layout_ attributes are ignored, as LayoutInflater does with a
    // null root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id picks the binding class built for a view inflated from activity_main, and the
    // cast narrows the shared return type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
