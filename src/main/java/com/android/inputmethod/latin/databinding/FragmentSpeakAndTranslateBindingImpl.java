/*
 * Concrete binding for the speak and translate screen. mapBindings walks the root view once and
 * fills a 20-entry array, with slot 0 for the root and slots 1 to 19 for the views in the id
 * table. The constructor casts each slot into a superclass field, clears the root's tag and
 * records itself on the root. A binding pass evaluates nothing beyond clearing the dirty flag.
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
 * Concrete binding for fragment_speak_and_translate. It holds no variables and keeps only a dirty
 * flag.
 */
public class FragmentSpeakAndTranslateBindingImpl extends FragmentSpeakAndTranslateBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// No layout is included, so mapBindings has no include table to follow.
		sIncludes = null;
		// The slot numbers are also the indices that the constructor reads. Changing one here
		// means changing the matching cast below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.mb_input_language, 1);
		sViewsWithIds.put(R.id.ib_swap, 2);
		sViewsWithIds.put(R.id.mb_translation_language, 3);
		sViewsWithIds.put(R.id.til_input, 4);
		sViewsWithIds.put(R.id.rl_input_options, 5);
		sViewsWithIds.put(R.id.tv_input_language, 6);
		sViewsWithIds.put(R.id.ib_input_copy, 7);
		sViewsWithIds.put(R.id.ib_input_speak, 8);
		sViewsWithIds.put(R.id.ib_input_share, 9);
		sViewsWithIds.put(R.id.mb_translate, 10);
		sViewsWithIds.put(R.id.v_divider, 11);
		sViewsWithIds.put(R.id.tv_translated_text, 12);
		sViewsWithIds.put(R.id.rl_translations_options, 13);
		sViewsWithIds.put(R.id.tv_translation_language, 14);
		sViewsWithIds.put(R.id.ib_translation_copy, 15);
		sViewsWithIds.put(R.id.ib_translation_speak, 16);
		sViewsWithIds.put(R.id.ib_translation_share, 17);
		sViewsWithIds.put(R.id.mb_mic, 18);
		sViewsWithIds.put(R.id.mb_next, 19);
	}

	// views
	@NonNull
	private final RelativeLayout mboundView0;
	/**
	 * -1 marks all bits dirty until invalidateAll in the constructor sets 0x1.
	 */
	private long mDirtyFlags = -1L;

	public FragmentSpeakAndTranslateBindingImpl(@Nullable final DataBindingComponent bindingComponent,
			@NonNull final View root) {
		// 20 is the array length: the root plus the 19 mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}

	private FragmentSpeakAndTranslateBindingImpl(final DataBindingComponent bindingComponent,
			final View root, final Object[] bindings) {
		// The arguments follow the superclass field order, so the slots appear out of sequence.
		// ibInputCopy comes first and reads slot 7, which the table assigns to ib_input_copy.
		super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[7],

				(android.widget.ImageButton) bindings[9],
				(android.widget.ImageButton) bindings[8],
				(android.widget.ImageButton) bindings[2],
				(android.widget.ImageButton) bindings[15],
				(android.widget.ImageButton) bindings[17],
				(android.widget.ImageButton) bindings[16],
				(com.google.android.material.button.MaterialButton) bindings[1],
				(com.google.android.material.button.MaterialButton) bindings[18],
				(com.google.android.material.button.MaterialButton) bindings[19],
				(com.google.android.material.button.MaterialButton) bindings[10],
				(com.google.android.material.button.MaterialButton) bindings[3],
				(android.widget.RelativeLayout) bindings[5],
				(android.widget.RelativeLayout) bindings[13],
				(com.google.android.material.textfield.TextInputEditText) bindings[4],
				(com.google.android.material.textview.MaterialTextView) bindings[6],
				(com.google.android.material.textview.MaterialTextView) bindings[12],
				(com.google.android.material.textview.MaterialTextView) bindings[14],
				(android.view.View) bindings[11]
		);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root view, so a later binding lookup on that view returns it.
		setRootTag(root);
		// Sets the dirty flag and requests the first binding pass.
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
