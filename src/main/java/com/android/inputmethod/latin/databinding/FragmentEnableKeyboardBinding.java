/*
 * Gives typed handles to the views of fragment_enable_keyboard, including the binding of its
 * included native-ad layout, plus static factories that inflate that layout or bind a view already
 * inflated from it. The factories without a component argument forward DataBindingUtil's default
 * component to their deprecated twins, which pass the layout id to ViewDataBinding. The subclass
 * chosen there fills every field through the protected constructor.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_enable_keyboard, one field per id'd view. llNativeAd is the binding of the
 * included layout_native_ad_main.
 */
public abstract class FragmentEnableKeyboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnableKeyboardStepStatus;

  /**
   * A binding object, not a view: the ad's views are its own fields, and its root is reached
   * through getRoot.
   */
  @NonNull
  public final LayoutNativeAdMainBinding llNativeAd;

  @NonNull
  public final MaterialButton mbEnableKeyboard;

  @NonNull
  public final MaterialButton mbNext;

  /**
   * Parent of the included ad layout.
   */
  @NonNull
  public final RelativeLayout rlAdContainer;

  @NonNull
  public final MaterialTextView tvEnableKeyboardDescription;

  @NonNull
  public final View vDivider;

  /**
   * Arguments follow the field names alphabetically, not layout order, and the subclass maps each
   * one from its slot.
   */
  protected FragmentEnableKeyboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEnableKeyboardStepStatus,
      LayoutNativeAdMainBinding llNativeAd, MaterialButton mbEnableKeyboard, MaterialButton mbNext,
      RelativeLayout rlAdContainer, MaterialTextView tvEnableKeyboardDescription, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnableKeyboardStepStatus = ivEnableKeyboardStepStatus;
    this.llNativeAd = llNativeAd;
    this.mbEnableKeyboard = mbEnableKeyboard;
    this.mbNext = mbNext;
    this.rlAdContainer = rlAdContainer;
    this.tvEnableKeyboardDescription = tvEnableKeyboardDescription;
    this.vDivider = vDivider;
  }

  @NonNull
  public static FragmentEnableKeyboardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnableKeyboardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // root lends layout params, and attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnableKeyboardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnableKeyboardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent, so the layout root's layout_ attributes are ignored.
    return ViewDataBinding.<FragmentEnableKeyboardBinding>inflateInternal(inflater, R.layout.fragment_enable_keyboard, null, false, component);
  }

  public static FragmentEnableKeyboardBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnableKeyboardBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id picks the binding class, and the cast narrows the shared return type.
    return (FragmentEnableKeyboardBinding)bind(component, view, R.layout.fragment_enable_keyboard);
  }
}
