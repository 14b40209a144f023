/*
 * Resolves the system's application-preferences intent against this package's manifest and starts
 * the activity it names. It then taps both switches and reads the stored flags through a fresh
 * AppPreferences. The controller is kept in a field so the After method can close it, and Koin is
 * stopped there so the next test can start it anew.
 */
package ch.pelsanix.mobile.myhelsana.settings

import ch.pelsanix.mobile.myhelsana.main.tap
import android.content.Intent
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.settings.view.SettingsActivity
import ch.pelsanix.myPelsanix.R
import androidx.appcompat.widget.SwitchCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The system's app preferences open the settings screen, whose switches set presentation mode and auto-login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * Null until the test builds the activity; the After step closes it only when it is set.
     */
    private var settings: ActivityController<SettingsActivity>? = null

    @After
    fun stop() {
        settings?.close()
        stopKoin()
    }

    @Test
    fun appPreferencesOpenTheSwitches() {
        val intent = Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.packageName)
        // The !! fails the test outright if no activity in the manifest handles the intent.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(SettingsActivity::class.java.name, target)

        // setup() takes the activity through create, start, resume and visible, so the switches
        // are laid out and can be tapped.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { settings = it }.get()
        tap(activity.findViewById<SwitchCompat>(R.id.presentationModeSwitch)!!)
        tap(activity.findViewById<SwitchCompat>(R.id.autoLoginSwitch)!!)

        // A new AppPreferences reads what the switch listeners stored, so the assertions check
        // saved values rather than the state of the switch views.
        val prefs = AppPreferences(app)
        assertTrue(prefs.isPresentationMode)
        assertTrue(prefs.isAutoLogin)
    }
}
