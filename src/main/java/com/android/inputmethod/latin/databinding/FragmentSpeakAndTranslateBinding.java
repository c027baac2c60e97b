/*
 * Declares the binding type for the speak and translate screen. It has nineteen final view fields,
 * a constructor that a concrete subclass fills from its slot array, and static factories. Each
 * inflate overload ends in inflateInternal with the fragment_speak_and_translate layout id. Each
 * bind overload ends in the library bind call with the same id, so callers get the concrete
 * binding without naming it. The overloads that take no component pass the default component from
 * DataBindingUtil.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_speak_and_translate, one field per id'd view.
 */
public abstract class FragmentSpeakAndTranslateBinding extends ViewDataBinding {
  /**
   * The constructor assigns each field once and nothing reassigns it. Their declaration order,
   * which is alphabetical, is also the order of the constructor's view parameters.
   */
  @NonNull
  public final ImageButton ibInputCopy;

  @NonNull
  public final ImageButton ibInputShare;

  @NonNull
  public final ImageButton ibInputSpeak;

  @NonNull
  public final ImageButton ibSwap;

  @NonNull
  public final ImageButton ibTranslationCopy;

  @NonNull
  public final ImageButton ibTranslationShare;

  @NonNull
  public final ImageButton ibTranslationSpeak;

  @NonNull
  public final MaterialButton mbInputLanguage;

  @NonNull
  public final MaterialButton mbMic;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final MaterialButton mbTranslate;

  @NonNull
  public final MaterialButton mbTranslationLanguage;

  @NonNull
  public final RelativeLayout rlInputOptions;

  @NonNull
  public final RelativeLayout rlTranslationsOptions;

  @NonNull
  public final TextInputEditText tilInput;

  @NonNull
  public final MaterialTextView tvInputLanguage;

  @NonNull
  public final MaterialTextView tvTranslatedText;

  @NonNull
  public final MaterialTextView tvTranslationLanguage;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount sizes the base class's table of observed fields, and the concrete subclass
   * passes 0 because it observes nothing. The view parameters must arrive in field order.
   */
  protected FragmentSpeakAndTranslateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibInputCopy, ImageButton ibInputShare,
      ImageButton ibInputSpeak, ImageButton ibSwap, ImageButton ibTranslationCopy,
      ImageButton ibTranslationShare, ImageButton ibTranslationSpeak,
      MaterialButton mbInputLanguage, MaterialButton mbMic, MaterialButton mbNext,
      MaterialButton mbTranslate, MaterialButton mbTranslationLanguage,
      RelativeLayout rlInputOptions, RelativeLayout rlTranslationsOptions,
      TextInputEditText tilInput, MaterialTextView tvInputLanguage,
      MaterialTextView tvTranslatedText, MaterialTextView tvTranslationLanguage, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibInputCopy = ibInputCopy;
    this.ibInputShare = ibInputShare;
    this.ibInputSpeak = ibInputSpeak;
    this.ibSwap = ibSwap;
    this.ibTranslationCopy = ibTranslationCopy;
    this.ibTranslationShare = ibTranslationShare;
    this.ibTranslationSpeak = ibTranslationSpeak;
    this.mbInputLanguage = mbInputLanguage;
    this.mbMic = mbMic;
    this.mbNext = mbNext;
    this.mbTranslate = mbTranslate;
    this.mbTranslationLanguage = mbTranslationLanguage;
    this.rlInputOptions = rlInputOptions;
    this.rlTranslationsOptions = rlTranslationsOptions;
    this.tilInput = tilInput;
    this.tvInputLanguage = tvInputLanguage;
    this.tvTranslatedText = tvTranslatedText;
    this.tvTranslationLanguage = tvTranslationLanguage;
    this.vDivider = vDivider;
  }

  /**
   * Delegates to the four-argument overload with the default component. Root is required here,
   * while that overload accepts null.
   */
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout into root when attachToRoot is true. Otherwise root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentSpeakAndTranslateBinding>inflateInternal(inflater, R.layout.fragment_speak_and_translate, root, attachToRoot, component);
  }

  /**
   * This overload has no parent and does not attach, so the new root gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeakAndTranslateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<FragmentSpeakAndTranslateBinding>inflateInternal(inflater, R.layout.fragment_speak_and_translate, null, false, component);
  }

  /**
   * Binds a root view that was already inflated from this layout, using the default component.
   */
  public static FragmentSpeakAndTranslateBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeakAndTranslateBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds because the lookup is keyed by this layout id.
    return (FragmentSpeakAndTranslateBinding)bind(component, view, R.layout.fragment_speak_and_translate);
  }
}
