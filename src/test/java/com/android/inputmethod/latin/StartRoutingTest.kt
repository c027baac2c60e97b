package com.android.inputmethod.latin

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    @Before
    fun setUp() = resetAppState()

    @Test
    fun firstRunStartsAtTheEnableStepWhateverTheKeyboardState() {
        setKeyboardEnabled(true)
        setKeyboardSelected(true)
        assertEquals(R.id.keyboard_enable_fragment, launchMain().get().currentDestination())
    }

    @Test
    fun laterRunsFollowTheKeyboardState() {
        setFirstRun(false)
        setKeyboardEnabled(false)
        assertEquals(R.id.keyboard_enable_fragment, launchMain().get().currentDestination())
        setKeyboardEnabled(true)
        setKeyboardSelected(false)
        assertEquals(R.id.keyboard_selection_fragment, launchMain().get().currentDestination())
        setKeyboardSelected(true)
        val controller = launchMain()
        assertEquals(R.id.speak_and_translate_fragment, controller.get().currentDestination())

        // A recreated activity keeps the back stack it had and opens no screen again.
        controller.recreate()
        idle(100)
        val back = controller.get().navController().previousBackStackEntry!!.destination.id
        assertEquals(R.id.keyboard_enable_fragment, back)
    }
}
