/*
 * Holds typed references to the views of the keyboard test screen, including the text field
 * etTestKeyboard, and offers static ways to create them. The inflate overloads inflate
 * R.layout.fragment_keyboard_test and return its binding; bind wraps an existing view tree.
 * Overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
 * FragmentKeyboardTestBindingImpl calls the constructor with views taken from the mapped slot
 * array, and each field is then fixed.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for fragment_keyboard_test, one field per id'd view. llNativeAd is the binding of the
 * included layout_native_ad_main.
 */
public abstract class FragmentKeyboardTestBinding extends ViewDataBinding {
  /**
   * Filled from slot 8, the view with id et_test_keyboard.
   */
  @NonNull
  public final TextInputEditText etTestKeyboard;

  /**
   * The binding of the layout_native_ad_main include held in rlAdContainer, a separate
   * ViewDataBinding.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final RelativeLayout rlSelectKeyboard;

  /**
   * Filled from slot 7, rl_select_sound_and_vibration_settings, which is passed before slot 6,
   * rl_select_theme.
   */
  @NonNull
  public final RelativeLayout rlSelectSoundAndVibrationSettings;

  @NonNull
  public final RelativeLayout rlSelectTheme;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount counts the observable fields a subclass watches;
   * FragmentKeyboardTestBindingImpl passes 0.
   */
  protected FragmentKeyboardTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etTestKeyboard, LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNext,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, RelativeLayout rlSelectSoundAndVibrationSettings,
      RelativeLayout rlSelectTheme, ScrollView scMenu, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTestKeyboard = etTestKeyboard;
    this.llNativeAd = llNativeAd;
    this.mbNext = mbNext;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.rlSelectSoundAndVibrationSettings = rlSelectSoundAndVibrationSettings;
    this.rlSelectTheme = rlSelectTheme;
    this.scMenu = scMenu;
    this.vDivider = vDivider;
  }

  /**
   * Inflates under root, attaching only if attachToRoot is true; root still supplies layout params
   * otherwise.
   */
  @NonNull
  public static FragmentKeyboardTestBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardTestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // inflateInternal inflates and binds in one call, returning the result typed as this class.
    return ViewDataBinding.<FragmentKeyboardTestBinding>inflateInternal(inflater, R.layout.fragment_keyboard_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so parent-dependent layout attributes on the root
   * are not applied.
   */
  @NonNull
  public static FragmentKeyboardTestBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardTestBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentKeyboardTestBinding>inflateInternal(inflater, R.layout.fragment_keyboard_test, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_keyboard_test instead of inflating again.
   */
  public static FragmentKeyboardTestBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardTestBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Passing the layout id lets the library pick the binding class; the cast expects a view of
    // this layout.
    return (FragmentKeyboardTestBinding)bind(component, view, R.layout.fragment_keyboard_test);
  }
}
