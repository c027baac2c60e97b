/*
 * Implements the splash native ad binding by walking the inflated tree once and storing each
 * identified view in the parent's fields. sViewsWithIds numbers the thirteen ids from 1 to 13, and
 * mapBindings returns a 14-slot array with the root LinearLayout in slot 0. The private
 * constructor casts each slot to the matching field type. No variables or observable fields exist,
 * so a rebind only resets the dirty flag.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;

public class LayoutNativeAdSplashBindingImpl extends LayoutNativeAdSplashBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each id's slot must equal the index the private constructor reads. sl_native_ad is slot
		// 1 and is read as bindings[1] for slNativeAd; mb_ad_call_to_action is slot 13 and is read
		// as bindings[13].
		sViewsWithIds.put(R.id.sl_native_ad, 1);
		sViewsWithIds.put(R.id.rl_native_ad, 2);
		sViewsWithIds.put(R.id.ad_view, 3);
		sViewsWithIds.put(R.id.iv_ad_icon, 4);
		sViewsWithIds.put(R.id.tv_ad_headline, 5);
		sViewsWithIds.put(R.id.tv_ad_attribution, 6);
		sViewsWithIds.put(R.id.tv_ad_advertiser, 7);
		sViewsWithIds.put(R.id.ad_stars, 8);
		sViewsWithIds.put(R.id.ll_info, 9);
		sViewsWithIds.put(R.id.ad_price, 10);
		sViewsWithIds.put(R.id.ad_store, 11);
		sViewsWithIds.put(R.id.ad_media, 12);
		sViewsWithIds.put(R.id.mb_ad_call_to_action, 13);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;
	/**
	 * Set to -1 so everything counts as dirty until invalidateAll sets it to 1 and executeBindings
	 * clears it to 0.
	 */
	private long mDirtyFlags = -1L;

	public LayoutNativeAdSplashBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// The array size of 14 covers slots 0 to 13: the root plus every entry in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private LayoutNativeAdSplashBindingImpl(final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (com.google.android.gms.ads.nativead.MediaView) bindings[12],

				(com.google.android.material.textview.MaterialTextView) bindings[10],
				(android.widget.RatingBar) bindings[8],
				(com.google.android.material.textview.MaterialTextView) bindings[11],
				(com.google.android.gms.ads.nativead.NativeAdView) bindings[3],
				(android.widget.ImageView) bindings[4],
				(android.widget.LinearLayout) bindings[9],
				(com.google.android.material.button.MaterialButton) bindings[13],
				(android.widget.RelativeLayout) bindings[2],
				(com.facebook.shimmer.ShimmerFrameLayout) bindings[1],
				(com.google.android.material.textview.MaterialTextView) bindings[7],
				(com.google.android.material.textview.MaterialTextView) bindings[6],
				(com.google.android.material.textview.MaterialTextView) bindings[5]
		);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root's plain tag used for mapping, and setRootTag then links the root view to
		// this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and requests the first rebind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports pending work for any non-zero flag, the initial -1 included.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
    // Returns true for every variable id without keeping the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are registered, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
