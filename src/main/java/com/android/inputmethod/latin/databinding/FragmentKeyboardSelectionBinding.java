/*
 * Holds typed references to the views of the keyboard selection screen and offers static ways to
 * create them. The inflate overloads inflate R.layout.fragment_keyboard_selection and return its
 * binding, while bind wraps a view tree that already exists. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Each field is set once in the constructor, which
 * FragmentKeyboardSelectionBindingImpl calls with views it pulled from the tree by slot.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_keyboard_selection, one field per id'd view. llNativeAd is the binding of
 * the included layout_native_ad_main.
 */
public abstract class FragmentKeyboardSelectionBinding extends ViewDataBinding {
  /**
   * Filled from slot 5, the view with id iv_select_keyboard_step_status.
   */
  @NonNull
  public final ImageView ivSelectKeyboardStepStatus;

  /**
   * Built by the library for the included layout_native_ad_main inside rlAdContainer, not a plain
   * view.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final MaterialButton mbSelectKeyboard;

  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final RelativeLayout rlEnableKeyboard;

  @NonNull
  public final ScrollView scMenu;

  @NonNull
  public final MaterialTextView tvSelectKeyboardDescription;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentKeyboardSelectionBindingImpl passes 0 since it observes nothing.
   */
  protected FragmentKeyboardSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelectKeyboardStepStatus,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbNext, MaterialButton mbSelectKeyboard,
      RelativeLayout rlAdContainer, RelativeLayout rlEnableKeyboard, ScrollView scMenu,
      MaterialTextView tvSelectKeyboardDescription, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectKeyboardStepStatus = ivSelectKeyboardStepStatus;
    this.llNativeAd = llNativeAd;
    this.mbNext = mbNext;
    this.mbSelectKeyboard = mbSelectKeyboard;
    this.rlAdContainer = rlAdContainer;
    this.rlEnableKeyboard = rlEnableKeyboard;
    this.scMenu = scMenu;
    this.tvSelectKeyboardDescription = tvSelectKeyboardDescription;
    this.vDivider = vDivider;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true; root still supplies layout
   * params when the view is not attached.
   */
  @NonNull
  public static FragmentKeyboardSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // inflateInternal inflates the layout and binds the resulting view in one call, typed to this
    // class.
    return ViewDataBinding.<FragmentKeyboardSelectionBinding>inflateInternal(inflater, R.layout.fragment_keyboard_selection, root, attachToRoot, component);
  }

  /**
   * With no parent the view is inflated detached, so root-level layout attributes that need a
   * parent are not applied.
   */
  @NonNull
  public static FragmentKeyboardSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKeyboardSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentKeyboardSelectionBinding>inflateInternal(inflater, R.layout.fragment_keyboard_selection, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_keyboard_selection rather than inflating a new
   * one.
   */
  public static FragmentKeyboardSelectionBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKeyboardSelectionBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id tells the library which binding class to build for the view; the cast assumes
    // it matches this layout.
    return (FragmentKeyboardSelectionBinding)bind(component, view, R.layout.fragment_keyboard_selection);
  }
}
