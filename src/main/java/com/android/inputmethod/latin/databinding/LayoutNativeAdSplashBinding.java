/*
 * Holds references to thirteen views of the splash native ad layout: the NativeAdView, the ad
 * icon, headline, attribution, advertiser, star rating, price, store, media view and
 * call-to-action button, plus the ShimmerFrameLayout, RelativeLayout and LinearLayout around them.
 * The fields are final and are filled once by the constructor from views that the concrete
 * subclass finds in the inflated tree. The static inflate and bind methods all resolve to
 * R.layout.layout_native_ad_splash. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

public abstract class LayoutNativeAdSplashBinding extends ViewDataBinding {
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
   * The parameters follow field order, not slot order. The subclass supplies bindings[12] as
   * adMedia first and bindings[5] as tvAdHeadline last, so a view added to the layout has to be
   * placed consistently in both places.
   */
  protected LayoutNativeAdSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static LayoutNativeAdSplashBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false root only provides
    // layout parameters, and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeAdSplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Every inflate overload ends here with the splash layout id, so the returned object always
    // wraps layout_native_ad_splash.
    return ViewDataBinding.<LayoutNativeAdSplashBinding>inflateInternal(inflater, R.layout.layout_native_ad_splash, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNativeAdSplashBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNativeAdSplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null parent and false attach flag produce a detached view whose layout_* attributes take
    // effect only once a parent is found.
    return ViewDataBinding.<LayoutNativeAdSplashBinding>inflateInternal(inflater, R.layout.layout_native_ad_splash, null, false, component);
  }

  public static LayoutNativeAdSplashBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNativeAdSplashBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps an existing view instead of inflating one; the cast relies on the view having come
    // from layout_native_ad_splash.
    return (LayoutNativeAdSplashBinding)bind(component, view, R.layout.layout_native_ad_splash);
  }
}
