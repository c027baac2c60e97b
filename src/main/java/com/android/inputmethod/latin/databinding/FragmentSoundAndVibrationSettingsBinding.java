/*
 * Holds typed references to the views of the sound and vibration settings screen, including the
 * key sound and key vibrate switches, and offers static ways to create them. The inflate overloads
 * inflate R.layout.fragment_sound_and_vibration_settings and return its binding, while bind wraps
 * a view tree that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies every view to the protected
 * constructor, after which each field stays fixed.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for fragment_sound_and_vibration_settings, one field per id'd view. llNativeAd is the
 * binding of the included layout_native_ad_main.
 */
public abstract class FragmentSoundAndVibrationSettingsBinding extends ViewDataBinding {
  /**
   * The binding of the included layout_native_ad_main, a ViewDataBinding of its own rather than a
   * plain view.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNextKeyboard;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final RelativeLayout rlSelectKeyboard;

  @NonNull
  public final RelativeLayout rlSelectTheme;

  @NonNull
  public final ScrollView scMenu;

  /**
   * Switch for key sound; swKeyVibrate below is its vibration counterpart.
   */
  @NonNull
  public final SwitchMaterial swKeySound;

  @NonNull
  public final SwitchMaterial swKeyVibrate;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected FragmentSoundAndVibrationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNextKeyboard,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, RelativeLayout rlSelectTheme, ScrollView scMenu,
      SwitchMaterial swKeySound, SwitchMaterial swKeyVibrate, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mbNextKeyboard = mbNextKeyboard;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectTheme = rlSelectTheme;
    this.scMenu = scMenu;
    this.swKeySound = swKeySound;
    this.swKeyVibrate = swKeyVibrate;
    this.vDivider = vDivider;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true; root still supplies layout
   * params when detached.
   */
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(
      @NonNull final LayoutInflater inflater, @NonNull final ViewGroup root,
      final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundAndVibrationSettingsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates the layout and binds the result in one call, typed as this class.
    return ViewDataBinding.<FragmentSoundAndVibrationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_and_vibration_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so root-level attributes that need a parent are not applied.
   */
  @NonNull
  public static FragmentSoundAndVibrationSettingsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundAndVibrationSettingsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<FragmentSoundAndVibrationSettingsBinding>inflateInternal(inflater, R.layout.fragment_sound_and_vibration_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_sound_and_vibration_settings instead of inflating
   * a new one.
   */
  public static FragmentSoundAndVibrationSettingsBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundAndVibrationSettingsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id tells the library which binding class to build; the cast expects a view of
    // this layout.
    return (FragmentSoundAndVibrationSettingsBinding)bind(component, view, R.layout.fragment_sound_and_vibration_settings);
  }
}
