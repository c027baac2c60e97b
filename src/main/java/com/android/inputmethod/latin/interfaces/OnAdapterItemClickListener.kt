/*
 * Single-method callback that receives the LanguageModel of a clicked item.
 */
package com.android.inputmethod.latin.interfaces

import com.android.inputmethod.latin.model.LanguageModel

interface OnAdapterItemClickListener {
    fun onAdapterItemClick(language: LanguageModel)
}
