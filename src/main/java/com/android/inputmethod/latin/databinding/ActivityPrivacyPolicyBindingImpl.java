/*
 * Builds activity_privacy_policy's binding from an inflated view: mapBindings fills two slots, the
 * root at 0 and the WebView at 1, and the constructor casts them into the base fields. With no
 * data to bind, invalidation only sets the one dirty flag, and a rebind clears it.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.inputmethod.latin.R;

/**
 * Concrete binding for activity_privacy_policy. It holds no variables and keeps only a dirty flag.
 */
public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.wv_privacy_policy, 1);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;
	/**
	 * -1 marks all bits dirty until invalidateAll in the constructor sets 0x1.
	 */
	private long mDirtyFlags = -1L;

	public ActivityPrivacyPolicyBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// 2 is the root plus the one id'd view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ActivityPrivacyPolicyBindingImpl(final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (android.webkit.WebView) bindings[1]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the flag and asks for a first rebind, which only clears it again.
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
			// Any nonzero flag counts as pending, including the initial -1 before the constructor
			// finishes.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // There are no variables, so every id is accepted and ignored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are watched.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
