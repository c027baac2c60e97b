package com.android.inputmethod.latin

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The reply the translator reads from the service, and what a failed request leaves. */
@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    @get:Rule
    val translation = TranslationServerRule()
    private lateinit var screen: View

    @Before
    fun setUp() {
        resetAppState()
        setOnline(true)
        screen = launchTranslator().get().currentFragment().requireView()
    }


    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun eachSentenceGetsItsOwnTranslationAndSegmentsAreJoined() {
        translate(screen, "Hello.")
        assertEquals("[ml] Hello.", text(R.id.tv_translated_text))
        // The reply comes in one segment a sentence.
        translate(screen, "Good night. See you soon!")
        assertEquals("[ml] Good night. [ml] See you soon!", text(R.id.tv_translated_text))
    }

    @Test
    fun aFailedRequestClosesTheDialogAndLeavesTheScreenUsable() {
        translation.server.stop()
        translate(screen, "Hello.")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(screen.findViewById<View>(R.id.tv_translated_text).isShown)
        val translateButton = screen.findViewById<View>(R.id.mb_translate)
        assertTrue(translateButton.isShown && translateButton.isEnabled)
        assertEquals("Hello.", text(R.id.til_input))
    }
}
