package com.android.inputmethod.latin.interfaces

import com.android.inputmethod.latin.model.LanguageModel

interface OnAdapterItemClickListener {
    fun onAdapterItemCLick(language: LanguageModel)
}
