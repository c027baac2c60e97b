/*
 * Completes the main native ad binding by resolving all thirteen identified views, plus the root
 * LinearLayout, in one pass over the inflated tree. The static sViewsWithIds table gives each id a
 * slot from 1 to 13. mapBindings fills a 14-element array with the root in slot 0, and the private
 * constructor casts each slot to the type the parent field expects. Rebinding only resets the
 * dirty flag, because no variables are bound.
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

public class LayoutNativeAdMainBindingImpl extends LayoutNativeAdMainBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers here must match the indices the private constructor reads. For example
		// ad_media is slot 12, and bindings[12] becomes the first view argument, adMedia.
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
	 * Set to -1 so everything counts as dirty until invalidateAll narrows it to the single bit 1.
	 */
	private long mDirtyFlags = -1L;

	public LayoutNativeAdMainBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// 14 is the 13 ids in sViewsWithIds plus slot 0 for the root; a smaller size would leave
		// no room for slot 13.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private LayoutNativeAdMainBindingImpl(final DataBindingComponent bindingComponent,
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
		// Clears the root's plain tag used during mapping, and setRootTag then ties the root to
		// this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Schedules the first rebind; once executeBindings runs, hasPendingBindings returns false
		// until the next invalidateAll.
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
			// Any non-zero value counts as pending, including the initial -1.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
    // Reports success for any variable id, although nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
