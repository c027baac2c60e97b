/*
 * Exposes thirteen views of the main native ad layout as public final fields, giving callers
 * direct references to the NativeAdView, its icon, headline, attribution, advertiser, rating,
 * price, store, media, call-to-action button and the surrounding containers. The concrete subclass
 * finds these views in the inflated tree and passes them to the constructor, which stores each one
 * once. Inflating and binding go through static overloads that pass R.layout.layout_native_ad_main
 * to ViewDataBinding.inflateInternal or bind. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that accept one.
 */
package com.android.inputmethod.latin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class LayoutNativeAdMainBinding extends ViewDataBinding {
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final MaterialTextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final MaterialTextView adStore;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ImageView ivAdIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final MaterialButton mbAdCallToAction;

  @NonNull
  public final RelativeLayout rlNativeAd;

  @NonNull
  public final ShimmerFrameLayout slNativeAd;

  @NonNull
  public final MaterialTextView tvAdAdvertiser;

  @NonNull
  public final MaterialTextView tvAdAttribution;

  @NonNull
  public final MaterialTextView tvAdHeadline;

  /**
   * The argument order is not the order of the id slots. The subclass passes slot 12 first, as
   * adMedia, and slot 5 last, as tvAdHeadline, so both lists must stay aligned when views are
   * added or removed.
   */
  protected LayoutNativeAdMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaView adMedia, MaterialTextView adPrice, RatingBar adStars, MaterialTextView adStore,
      NativeAdView adView, ImageView ivAdIcon, LinearLayout llInfo, MaterialButton mbAdCallToAction,
      RelativeLayout rlNativeAd, ShimmerFrameLayout slNativeAd, MaterialTextView tvAdAdvertiser,
      MaterialTextView tvAdAttribution, MaterialTextView tvAdHeadline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.adView = adView;
    this.ivAdIcon = ivAdIcon;
    this.llInfo = llInfo;
    this.mbAdCallToAction = mbAdCallToAction;
    this.rlNativeAd = rlNativeAd;
    this.slNativeAd = slNativeAd;
    this.tvAdAdvertiser = tvAdAdvertiser;
    this.tvAdAttribution = tvAdAttribution;
    this.tvAdHeadline = tvAdHeadline;
  }

  @NonNull
  public static LayoutNativeAdMainBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // A non-null root with attachToRoot true gets the inflated view added to it; either way the
    // binding is returned, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeAdMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // All inflate paths meet here, so every instance comes from layout_native_ad_main whatever
    // overload the caller picks.
    return ViewDataBinding.<LayoutNativeAdMainBinding>inflateInternal(inflater, R.layout.layout_native_ad_main, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeAdMainBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeAdMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates without a parent, so the root's layout_* attributes stay unresolved until the
    // caller places the view in a container.
    return ViewDataBinding.<LayoutNativeAdMainBinding>inflateInternal(inflater, R.layout.layout_native_ad_main, null, false, component);
  }

  public static LayoutNativeAdMainBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeAdMainBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Returns the binding for a view that already exists; the cast assumes view was inflated from
    // layout_native_ad_main.
    return (LayoutNativeAdMainBinding)bind(component, view, R.layout.layout_native_ad_main);
  }
}
