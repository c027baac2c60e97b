/*
 * Implements the bottom sheet binding by finding its views once, at construction, and tracking
 * pending work in one dirty flag. No variables or expressions are handled here, so binding writes
 * nothing into the views. The public constructor maps the view tree through sViewsWithIds into a
 * three-slot array. The private constructor hands slots 2 and 1 to the parent's fields, and
 * invalidateAll then schedules a rebind that only clears the flag.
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

public class LayoutLanguageSelectionBottomSheetBindingImpl extends LayoutLanguageSelectionBottomSheetBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array; slot 0 is kept for the root
		// RelativeLayout, which is why mapBindings is asked for 3 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_language_label, 1);
		sViewsWithIds.put(R.id.rv_languages, 2);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;
	/**
	 * Starts at -1, all bits set, so the binding counts as pending before the constructor runs
	 * invalidateAll; invalidateAll sets it to 1 and executeBindings sets it to 0.
	 */
	private long mDirtyFlags = -1L;

	public LayoutLanguageSelectionBottomSheetBindingImpl(
			@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private LayoutLanguageSelectionBottomSheetBindingImpl(
			final DataBindingComponent bindingComponent, final View root,
			final Object[] bindings) {
		super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],

				(com.google.android.material.textview.MaterialTextView) bindings[1]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's plain view tag once mapping is done, and setRootTag then links the
		// root view to this binding.
		this.mboundView0.setTag(null);
		setRootTag(root);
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
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // Returns true for any variableId, although the value is not kept.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // Nothing observable is bound, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
