/*
 * Gives a typed handle to the WebView of activity_privacy_policy, plus static factories that
 * inflate that layout or bind a view already inflated from it. Each factory without a component
 * argument forwards DataBindingUtil's default component to its deprecated twin, which hands the
 * layout id to ViewDataBinding.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;

/**
 * Binding for activity_privacy_policy, one field per id'd view.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  /**
   * Kept final, so it always points at the WebView mapped when the binding was built.
   */
  @NonNull
  public final WebView wvPrivacyPolicy;

  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // Inflating with root but attachToRoot false gives the tree root's layout params without
    // adding the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyPolicyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent, the layout root's layout_ attributes are ignored.
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
  }

  public static ActivityPrivacyPolicyBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyPolicyBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id picks the binding class, and the cast narrows the return type.
    return (ActivityPrivacyPolicyBinding)bind(component, view, R.layout.activity_privacy_policy);
  }
}
