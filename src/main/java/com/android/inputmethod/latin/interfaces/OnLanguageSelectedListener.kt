/*
 * Receives a chosen language plus whether it is the input-side choice.
 */
package com.android.inputmethod.latin.interfaces

import com.android.inputmethod.latin.model.LanguageModel

interface OnLanguageSelectedListener {
    fun onLanguageSelected(language: LanguageModel, isInputLanguage: Boolean)
}
