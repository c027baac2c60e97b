/*
 * Mutable language entry with a nullable name and code, plus a selection flag that starts false.
 */
package com.android.inputmethod.latin.model

class LanguageModel {
    var languageName: String? = null
    var languageCode: String? = null
    var isSelected: Boolean = false
}
