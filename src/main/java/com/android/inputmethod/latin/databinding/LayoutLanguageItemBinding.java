/*
 * Declares the binding type for one language row. It has two final view fields, set by the
 * constructor, and static factories that inflate or bind the layout_language_item layout. Every
 * overload without a component passes the default one from DataBindingUtil. Each one ends in a
 * library call keyed by that layout id, which is what lets the casts return the concrete binding.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for layout_language_item, one field per id'd view.
 */
public abstract class LayoutLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLanguageSelected;

  @NonNull
  public final MaterialTextView tvLanguageName;

  /**
   * The concrete binding passes the image view first and the text view second, matching the field
   * order.
   */
  protected LayoutLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLanguageSelected, MaterialTextView tvLanguageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLanguageSelected = ivLanguageSelected;
    this.tvLanguageName = tvLanguageName;
  }

  /**
   * The parent is required here, while the deprecated overload also accepts null.
   */
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached.
   */
  @NonNull
  public static LayoutLanguageItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<LayoutLanguageItemBinding>inflateInternal(inflater, R.layout.layout_language_item, null, false, component);
  }

  /**
   * The view must be the root of a language row that was already inflated.
   */
  public static LayoutLanguageItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageItemBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (LayoutLanguageItemBinding)bind(component, view, R.layout.layout_language_item);
  }
}
