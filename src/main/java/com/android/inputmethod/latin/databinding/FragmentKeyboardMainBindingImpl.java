/*
 * Builds the binding for the keyboard main screen from an inflated view tree and keeps it in step
 * with its one included ad layout binding. The public constructor maps the tree into an 11-slot
 * array using the static include and id tables. The private constructor hands those slots to the
 * parent and then marks everything dirty. Since the layout binds no variables, invalidateAll,
 * hasPendingBindings and executeBindings track a single dirty bit and forward each call to
 * llNativeAd.
 */
package com.android.inputmethod.latin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.android.inputmethod.latin.R;

/**
 * Concrete binding for fragment_keyboard_main. It holds no variables and keeps only a dirty flag.
 */
public class FragmentKeyboardMainBindingImpl extends FragmentKeyboardMainBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Gives slots 3 to 10 to views found by id; slot 0, the root, and slot 1, the ad container,
	 * are found by tag instead.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// rl_ad_container is slot 1 through its binding_1 tag. Its child include is slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(1, new String[] {"layout_native_ad_main"},
				new int[] {2},
				new int[] {R.layout.layout_native_ad_main});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.mcv_speak_and_translate, 3);
		sViewsWithIds.put(R.id.mcv_settings, 4);
		sViewsWithIds.put(R.id.mcv_privacy_policy, 5);
		sViewsWithIds.put(R.id.mcv_store, 6);
		sViewsWithIds.put(R.id.mcv_manage_subscription, 7);
		sViewsWithIds.put(R.id.mcv_share_app, 8);
		sViewsWithIds.put(R.id.mcv_about_us, 9);
		sViewsWithIds.put(R.id.v_divider, 10);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;
	/**
	 * -1 marks all bits dirty until invalidateAll in the constructor sets 0x1.
	 */
	private long mDirtyFlags = -1L;

	public FragmentKeyboardMainBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// mapBindings fills an array of 11, which must match IncludedLayouts(11) so both cover
		// slots 0 to 10; changing one without the other misplaces views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private FragmentKeyboardMainBindingImpl(final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		// Arguments follow the parent constructor's parameter order, not slot order: mcv_about_us
		// is slot 9 yet comes right after llNativeAd, and rlAdContainer (slot 1) comes near the
		// end.
		super(bindingComponent, root, 0, (com.android.inputmethod.latin.databinding.LayoutNativeAdMainBinding) bindings[2],

				(com.google.android.material.card.MaterialCardView) bindings[9],
				(com.google.android.material.card.MaterialCardView) bindings[7],
				(com.google.android.material.card.MaterialCardView) bindings[5],
				(com.google.android.material.card.MaterialCardView) bindings[4],
				(com.google.android.material.card.MaterialCardView) bindings[8],
				(com.google.android.material.card.MaterialCardView) bindings[3],
				(com.google.android.material.card.MaterialCardView) bindings[6],
				(android.widget.RelativeLayout) bindings[1],
				(android.view.View) bindings[10]
		);
		// Registers the include as a child, so executeBindingsOn and setLifecycleOwner below can
		// reach it through this binding.
		setContainedBinding(this.llNativeAd);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Clears the tags mapBindings used to find these views, leaving the tag free for other
		// code.
		this.mboundView0.setTag(null);
		this.rlAdContainer.setTag(null);
		// Stores this binding on the root view so a later lookup from the view finds it.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		llNativeAd.invalidateAll();
		// Schedules executeBindings rather than running it at once.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Locked because invalidateAll and executeBindings write mDirtyFlags under the same
			// monitor.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (llNativeAd.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding follows the same owner.
    llNativeAd.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared first; with no variables there is nothing local to compute, so the include's pass
      // is the only work.
      mDirtyFlags = 0;
    }
    executeBindingsOn(llNativeAd);
  }
}
