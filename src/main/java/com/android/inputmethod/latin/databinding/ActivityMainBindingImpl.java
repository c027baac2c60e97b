/*
 * Builds activity_main's binding: mapBindings fills a four-slot array, with the root at 0 and the
 * three id'd views at 1 to 3, and the private constructor casts each slot into its base field.
 * Nothing is bound from data, so a rebind only clears the single dirty flag.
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
 * Concrete binding for activity_main. It holds no variables and keeps only a dirty flag.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// There are no included layouts, so no slot holds a child binding.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.mb_app_bar, 1);
		sViewsWithIds.put(R.id.nav_host_fragment, 2);
		sViewsWithIds.put(R.id.rl_ad_loading, 3);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;
	/**
	 * -1 marks all bits dirty until invalidateAll in the constructor sets 0x1.
	 */
	private long mDirtyFlags = -1L;

	public ActivityMainBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// 4 is one root plus three id'd views, and it must cover every index in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ActivityMainBindingImpl(final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1],

				(androidx.fragment.app.FragmentContainerView) bindings[2],
				(android.widget.RelativeLayout) bindings[3]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		// Asks for executeBindings to run later rather than binding at once.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are watched, so no change ever dirties this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
