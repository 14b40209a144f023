/*
 * Drives SettingsViewModel under MainApplication with bare CheckBoxes, then checks both the
 * preferences written and the state the view model exposes.
 */
package settings

import android.widget.CheckBox
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings switches write their preferences; presentation mode then allows screenshots. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsViewModelTest {

    /**
     * Koin keeps one global context per process; stopping it after the test keeps it from leaking
     * into the next one.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun switchesSetTheirPreferences() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val prefs = AppPreferences(app)
        val viewModel = SettingsViewModel(prefs)
        viewModel.loadSwitchStates()
        assertFalse(app.settings.isScreenshotAllowed)

        // A plain CheckBox carrying the layout's switch id stands in for the screen's switch,
        // since the view model learns which switch changed from the view passed in.
        viewModel.onSwitchChanged(CheckBox(app).apply { id = R.id.presentationModeSwitch }, true)
        viewModel.onSwitchChanged(CheckBox(app).apply { id = R.id.autoLoginSwitch }, false)

        assertTrue(prefs.isPresentationMode)
        assertFalse(prefs.isAutoLogin)
        assertEquals(true, viewModel.presentationModeState.value)
        assertEquals(false, viewModel.autoLoginState.value)
        // Settings are refreshed before the check, so isScreenshotAllowed reflects the preference
        // just written.
        app.settings.refresh()
        assertTrue(app.settings.isScreenshotAllowed)
    }
}
