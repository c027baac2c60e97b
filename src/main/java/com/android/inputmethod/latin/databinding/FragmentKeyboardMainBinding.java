/*
 * Gives typed handles to the views of fragment_keyboard_main: seven cards, the ad container, a
 * divider and the binding of the included native-ad layout. It also has static factories that
 * inflate that layout or bind a view already inflated from it. Factories without a component
 * argument forward DataBindingUtil's default component to their deprecated twins, which pass
 * R.layout.fragment_keyboard_main to ViewDataBinding.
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

import com.android.inputmethod.latin.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for fragment_keyboard_main, one field per id'd view. llNativeAd is the binding of the
 * included layout_native_ad_main.
 */
public abstract class FragmentKeyboardMainBinding extends ViewDataBinding {
  /**
   * A binding object, not a view: the ad's views are its fields.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  /**
   * The fields are declared alphabetically, as are the constructor's arguments.
   */
  @NonNull
  public final MaterialCardView mcvAboutUs;

  @NonNull
  public final MaterialCardView mcvManageSubscription;

  @NonNull
  public final MaterialCardView mcvPrivacyPolicy;

  @NonNull
  public final MaterialCardView mcvSettings;

  @NonNull
  public final MaterialCardView mcvShareApp;

  @NonNull
  public final MaterialCardView mcvSpeakAndTranslate;

  @NonNull
  public final MaterialCardView mcvStore;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final View vDivider;

  /**
   * Arguments follow the fields' alphabetical order, not layout order, and _localFieldCount counts
   * observed fields.
   */
  protected FragmentKeyboardMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeAdMainBinding llNativeAd, MaterialCardView mcvAboutUs,
      MaterialCardView mcvManageSubscription, MaterialCardView mcvPrivacyPolicy,
      MaterialCardView mcvSettings, MaterialCardView mcvShareApp,
      MaterialCardView mcvSpeakAndTranslate, MaterialCardView mcvStore,
      RelativeLayout rlAdContainer, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mcvAboutUs = mcvAboutUs;
    this.mcvManageSubscription = mcvManageSubscription;
    this.mcvPrivacyPolicy = mcvPrivacyPolicy;
    this.mcvSettings = mcvSettings;
    this.mcvShareApp = mcvShareApp;
    this.mcvSpeakAndTranslate = mcvSpeakAndTranslate;
    this.mcvStore = mcvStore;
    this.rlAdContainer = rlAdContainer;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentKeyboardMainBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id picks which binding class ViewDataBinding builds.
    return ViewDataBinding.<FragmentKeyboardMainBinding>inflateInternal(inflater, R.layout.fragment_keyboard_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKeyboardMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent through the deprecated two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent, so the layout root's layout_ attributes are ignored.
    return ViewDataBinding.<FragmentKeyboardMainBinding>inflateInternal(inflater, R.layout.fragment_keyboard_main, null, false, component);
  }

  public static FragmentKeyboardMainBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardMainBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The view must come from fragment_keyboard_main, and the cast narrows the shared return type.
    return (FragmentKeyboardMainBinding)bind(component, view, R.layout.fragment_keyboard_main);
  }
}
