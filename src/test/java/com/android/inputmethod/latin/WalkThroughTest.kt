package com.android.inputmethod.latin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalkThroughTest {
    @Before
    fun setUp() = resetAppState()

    @Test
    fun firstRunSpotlightsMicBothLanguagesAndSwapInTurn() {
        val activity = launchMain().get()
        val decor = activity.window.decorView as ViewGroup
        val layers = decor.childCount
        activity.open(R.id.speak_and_translate_fragment)
        assertEquals(layers + 1, decor.childCount)

        val guides = listOf(
            R.id.mic_guide_text to "Press mic button and start speaking...",
            R.id.first_spinner_guide_text to "Select a language you want to speak in...",
            R.id.second_spinner_guide_text to "Then, select a language you want to translate in...",
            R.id.swap_guide_text to "Tap here to swap the translating languages"
        )
        val buttons = listOf(R.id.next_button_1, R.id.next_button_2, R.id.next_button_2, R.id.next_button_3)
        guides.forEachIndexed { step, (guide, text) ->
            // Only the current step's overlay is in the layer.
            guides.forEach { (other, _) ->
                val shown = decor.findViewById<TextView>(other)
                if (other == guide) assertEquals(text, shown.text.toString()) else assertNull(shown)
            }
            if (step == 3) assertEquals("Finish", decor.findViewById<TextView>(R.id.next_button_3).text.toString())
            decor.findViewById<View>(buttons[step]).click()
        }
        assertEquals(layers, decor.childCount)
    }
}
