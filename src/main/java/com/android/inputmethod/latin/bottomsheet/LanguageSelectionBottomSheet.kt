/*
 * Shows a bottom sheet listing the languages built from two parallel string-array resources, with
 * the entry whose name matches the title in the arguments marked as selected. onCreate reads the
 * arguments and builds the adapter; onViewCreated attaches that adapter to the list; a tap returns
 * through onAdapterItemClick, which hands the language and the input-or-translation flag to the
 * registered listener and closes the sheet. The caller must supply an arguments bundle, or
 * requireArguments throws, and must set a listener, or taps do nothing.
 */
package com.android.inputmethod.latin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.adapter.LanguageAdapter
import com.android.inputmethod.latin.databinding.LayoutLanguageSelectionBottomSheetBinding
import com.android.inputmethod.latin.interfaces.OnAdapterItemClickListener
import com.android.inputmethod.latin.interfaces.OnLanguageSelectedListener
import com.android.inputmethod.latin.model.LanguageModel
import com.android.inputmethod.latin.util.Constants
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanguageSelectionBottomSheet : BottomSheetDialogFragment(),
    OnAdapterItemClickListener {
    private lateinit var binding: LayoutLanguageSelectionBottomSheetBinding
    private var adapter: LanguageAdapter? = null
    private var onLanguageSelectedListener: OnLanguageSelectedListener? = null
    private var selectedLanguageTitle: String? = null
    private var isInputLanguage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Widget_Malayalam_BottomSheetDialog
        )

        selectedLanguageTitle = requireArguments().getString(Constants.SELECTED_LANGUAGE)
        isInputLanguage = requireArguments().getBoolean(Constants.IS_INPUT_LANGUAGE, false)

        // The adapter is built only after both arguments are read, because the languages getter
        // uses selectedLanguageTitle to mark the selected row.
        adapter = LanguageAdapter(
            requireContext(),
            languages,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutLanguageSelectionBottomSheetBinding.inflate(inflater)
        // Setting the view lifecycle owner lets bound data in the layout follow the view's
        // lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLanguages.setAdapter(adapter)
    }

    /**
     * Builds a new list on each access by pairing entries by index, so lang_code needs at least as
     * many items as langs or indexing throws. The match ignores case, so a title of "english"
     * selects "English"; a null title selects nothing.
     */
    private val languages: ArrayList<LanguageModel>
        get() {
            val languages = ArrayList<LanguageModel>()
            val languageNames =
                resources.getStringArray(R.array.langs)
            val languageCode =
                resources.getStringArray(R.array.lang_code)
            for (i in languageNames.indices) {
                val language = LanguageModel()
                language.languageName = languageNames[i]
                language.languageCode = languageCode[i]
                language.isSelected =
                    languageNames[i].equals(selectedLanguageTitle, ignoreCase = true)
                languages.add(language)
            }
            return languages
        }

    fun setOnLanguageSelectedListener(onLanguageSelectedListener: OnLanguageSelectedListener?) {
        this.onLanguageSelectedListener = onLanguageSelectedListener
    }

    override fun onAdapterItemClick(language: LanguageModel) {
        // With no listener the sheet stays open and the tap is ignored.
        if (onLanguageSelectedListener != null) {
            onLanguageSelectedListener!!.onLanguageSelected(language, isInputLanguage)
            dismiss()
        }
    }
}
