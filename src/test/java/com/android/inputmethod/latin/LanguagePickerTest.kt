/*
 * Exercises the language bottom sheet of SpeakAndTranslateFragment: opening it from either
 * language button, reading its rows, picking one, and checking which button and which translation
 * it changes. With TranslationServerRule in place, results are expected as the target code in
 * brackets before the text, such as [fi] for Finnish. The sheet's arguments selected_language and
 * is_input_language show which side a pick goes to. After a swap, mb_input_language sets the
 * translation language and mb_translation_language sets the input language.
 */
package com.android.inputmethod.latin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.latin.bottomsheet.LanguageSelectionBottomSheet
import com.android.inputmethod.latin.fragment.SpeakAndTranslateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePickerTest {
    @get:Rule
    val translation = TranslationServerRule()
    private lateinit var fragment: SpeakAndTranslateFragment

    @Before
    fun setUp() {
        resetAppState()
        // The network is on from the start because the translations below are checked for results.
        setOnline(true)
        fragment = launchTranslator().get().currentFragment() as SpeakAndTranslateFragment
    }


    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Null once the sheet has closed itself; singleOrNull also gives null if two sheets were open
     * together.
     */
    private fun sheet(): LanguageSelectionBottomSheet? =
        fragment.childFragmentManager.fragments.filterIsInstance<LanguageSelectionBottomSheet>().singleOrNull()

    /** Every row of the open sheet, laid out at full height. */
    private fun rows(): List<View> {
        val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rv_languages)
        // An exact width with an unbounded height makes the RecyclerView lay out every row rather
        // than only a screenful, so childCount matches the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1000, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.tv_language_name).text.toString()

    private fun pick(language: String) {
        // single fails the test if the name is missing or appears twice.
        rows().single { name(it) == language }.click()
    }

    @Test
    fun pickerListsTheLanguagesMarksTheCurrentOneAndHandsTheTappedOneToTheButton() {
        view(R.id.mb_input_language).click()
        assertTrue(sheet()!!.dialog!!.isShowing)
        val rows = rows()
        // The rows are expected in the order of the langs array.
        val names = fragment.resources.getStringArray(R.array.langs).toList()
        assertEquals(names, rows.map(::name))
        // Only English, the starting input language, carries the selected mark.
        assertEquals(listOf("English"),
            rows.filter { it.findViewById<View>(R.id.iv_language_selected).visibility == View.VISIBLE }.map(::name))
        pick("German")
        assertEquals("German", text(R.id.mb_input_language))
        // A pick closes the sheet and leaves the other side, Malayalam, unchanged.
        assertNull(sheet())
        assertEquals("Malayalam", text(R.id.mb_translation_language))
    }

    @Test
    fun pickedLanguagesGoToTheSideTheTappedButtonShowsBeforeAndAfterASwap() {
        view(R.id.mb_translation_language).click()
        // Opened from the translation side before any swap, the sheet gets the current translation
        // language and is_input_language false.
        assertEquals("Malayalam", sheet()!!.requireArguments().getString("selected_language"))
        assertFalse(sheet()!!.requireArguments().getBoolean("is_input_language"))
        pick("Finnish")
        assertEquals("Finnish", text(R.id.mb_translation_language))
        translate(fragment.requireView(), "Hi.")
        assertEquals("[fi] Hi.", text(R.id.tv_translated_text))

        // After the swap the input button shows the translation language.
        view(R.id.ib_swap).click()
        // The sheet is opened from mb_input_language, which now holds the translation side.
        view(R.id.mb_input_language).click()
        assertEquals("English", sheet()!!.requireArguments().getString("selected_language"))
        assertFalse(sheet()!!.requireArguments().getBoolean("is_input_language"))
        pick("German")
        assertEquals("German", text(R.id.mb_input_language))
        assertEquals("Finnish", text(R.id.mb_translation_language))
        view(R.id.mb_translation_language).click()
        // mb_translation_language now holds the input side, so its sheet gets Finnish with
        // is_input_language true.
        assertEquals("Finnish", sheet()!!.requireArguments().getString("selected_language"))
        assertTrue(sheet()!!.requireArguments().getBoolean("is_input_language"))
        pick("Spanish")
        assertEquals("Spanish", text(R.id.mb_translation_language))
        translate(fragment.requireView(), "Hi.")
        // The [de] prefix shows that the pick made on mb_input_language changed the translation
        // language.
        assertEquals("[de] Hi.", text(R.id.tv_translated_text))
        assertEquals("Spanish", text(R.id.tv_input_language))
        assertEquals("German", text(R.id.tv_translation_language))
    }
}
