/*
 * Gives typed access to the two identified views of the language selection bottom sheet, a
 * RecyclerView and a MaterialTextView, on top of ViewDataBinding. Every static inflate and bind
 * method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_language_selection_bottom_sheet, and the result is returned as this abstract
 * type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutLanguageSelectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final MaterialTextView tvLanguageLabel;

  /**
   * Subclasses pass in the views they found in the inflated tree; because both fields are final, a
   * binding keeps the same two view references for its whole life.
   */
  protected LayoutLanguageSelectionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLanguages, MaterialTextView tvLanguageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLanguages = rvLanguages;
    this.tvLanguageLabel = tvLanguageLabel;
  }

  @NonNull
  public static LayoutLanguageSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater, @NonNull final ViewGroup root,
      final boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<LayoutLanguageSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_language_selection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLanguageSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLanguageSelectionBottomSheetBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // No parent is given, so the root's layout_* attributes are not resolved against a container
    // until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutLanguageSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_language_selection_bottom_sheet, null, false, component);
  }

  public static LayoutLanguageSelectionBottomSheetBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLanguageSelectionBottomSheetBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast assumes view was inflated from this layout.
    return (LayoutLanguageSelectionBottomSheetBinding)bind(component, view, R.layout.layout_language_selection_bottom_sheet);
  }
}
