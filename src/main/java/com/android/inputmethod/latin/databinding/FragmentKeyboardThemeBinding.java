/*
 * Holds typed references to the views of the keyboard theme screen, including the light and dark
 * radio buttons in rgThemeSelect, and offers static ways to create them. The inflate overloads
 * inflate R.layout.fragment_keyboard_theme and return its binding, and bind wraps an existing view
 * tree. Component-free overloads use DataBindingUtil.getDefaultComponent().
 * FragmentKeyboardThemeBindingImpl supplies every view to the constructor from its mapped slots.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding for fragment_keyboard_theme, one field per id'd view. llNativeAd is the binding of the
 * included layout_native_ad_main.
 */
public abstract class FragmentKeyboardThemeBinding extends ViewDataBinding {
  /**
   * The binding of the included layout_native_ad_main inside rlAdContainer, taken from slot 2.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNextKeyboard;

  /**
   * Filled from slot 8, rb_dark_theme, which is passed before slot 7, rb_light_theme, to match
   * this parameter order.
   */
  @NonNull
  public final MaterialRadioButton rbDarkTheme;

  @NonNull
  public final MaterialRadioButton rbLightTheme;

  /**
   * Filled from slot 6, the group holding both theme radio buttons.
   */
  @NonNull
  public final RadioGroup rgThemeSelect;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final RelativeLayout rlSelectKeyboard;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * FragmentKeyboardThemeBindingImpl passes 0.
   */
  protected FragmentKeyboardThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNextKeyboard,
      MaterialRadioButton rbDarkTheme, MaterialRadioButton rbLightTheme, RadioGroup rgThemeSelect,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard,
      RelativeLayout rlSelectKeyboard, ScrollView scMenu, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNativeAd = llNativeAd;
    this.mbNextKeyboard = mbNextKeyboard;
    this.rbDarkTheme = rbDarkTheme;
    this.rbLightTheme = rbLightTheme;
    this.rgThemeSelect = rgThemeSelect;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.rlSelectKeyboard = rlSelectKeyboard;
    this.scMenu = scMenu;
    this.vDivider = vDivider;
  }

  /**
   * Inflates under root and attaches only if attachToRoot is true; root still gives layout params
   * when detached.
   */
  @NonNull
  public static FragmentKeyboardThemeBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardThemeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // inflateInternal inflates the layout and binds it in one call, typed as this class.
    return ViewDataBinding.<FragmentKeyboardThemeBinding>inflateInternal(inflater, R.layout.fragment_keyboard_theme, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the root view's parent-dependent layout attributes are not applied.
   */
  @NonNull
  public static FragmentKeyboardThemeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardThemeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentKeyboardThemeBinding>inflateInternal(inflater, R.layout.fragment_keyboard_theme, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_keyboard_theme without inflating again.
   */
  public static FragmentKeyboardThemeBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardThemeBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id decides which binding class the library builds; the cast assumes it is this
    // one.
    return (FragmentKeyboardThemeBinding)bind(component, view, R.layout.fragment_keyboard_theme);
  }
}
