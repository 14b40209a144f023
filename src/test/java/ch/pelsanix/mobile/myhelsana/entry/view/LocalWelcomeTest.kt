/*
 * Drives the welcome screen against the local backend. Each test builds and starts its own
 * LocalStage, so the config the backend serves can be edited before it starts. loginWithConfig
 * taps Login and returns the intent the welcome screen started, which shows what the config gate
 * chose. The stage picker test instead checks what the bottom sheet writes to preferences and
 * shows in the footer.
 */
package ch.pelsanix.mobile.myhelsana.entry.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.Environment.Stage
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.myPelsanix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome screen of a non-prod flavour against the local backend: the config gate and the stage picker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LocalWelcomeTest {

    /**
     * Null until a test starts a stage; tearDown's !! throws if a test never did.
     */
    private var local: LocalStage? = null

    @After
    fun tearDown() = local!!.stop()

    /** Starts the app against a backend serving the config with one text replaced, and presses Login. */
    private fun loginWithConfig(from: String, to: String): android.content.Intent? {
        // The edit makes the backend serve a copy of the demo data with the replaced config text.
        local = LocalStage { it.replace(from, to) }.apply { start() }
        val welcome = local!!.welcome()
        tapText(welcome.requireViewBinding().root, welcome.getString(R.string.login_start))
        // nextStarted gives the intent the welcome screen started, or null if it started nothing.
        return nextStarted(welcome)
    }

    @Test
    fun aNewerMinimumVersionOpensTheUpdateScreen() {
        // The demo config's minVersion of 2.0.0 is raised to 3.0.0, which the test expects the
        // installed version to fall short of.
        val opened = loginWithConfig("\"minVersion\": \"2.0.0\"", "\"minVersion\": \"3.0.0\"")
        assertEquals(ForceUpdateActivity::class.java.name, opened?.component?.className)
    }

    @Test
    fun maintenanceOpensTheErrorScreen() {
        val opened = loginWithConfig("\"status\": \"up\"", "\"status\": \"down\"")
        assertEquals(ErrorActivity::class.java.name, opened?.component?.className)
        // The error extra is read back as the serialized AppError, and its detail is expected to
        // be "Willkommen".
        assertEquals("Willkommen", (opened?.getSerializableExtra("error") as AppError).detail)
    }

    @Test
    fun theStagePickerSetsTheStage() {
        local = LocalStage().apply { start() }
        val welcome = local!!.welcome()
        val binding = welcome.requireViewBinding()
        // The stage button row is visible because LocalStage runs the app as the local flavour.
        assertEquals(View.VISIBLE, binding.buttonRow.visibility)
        tapText(binding.buttonRow, welcome.getString(R.string.entry_stage_select))
        // The sheet opened by the tap is found by its fragment tag.
        val sheet = welcome.supportFragmentManager.findFragmentByTag("EnvironmentOptions") as EnvironmentOptionsFragment
        tapText(sheet.requireView(), Stage.DEVELOPMENT.displayName)

        // A fresh AppPreferences reads the stored stage back, which shows that the choice was
        // persisted and not only held in memory.
        assertEquals(Stage.DEVELOPMENT, AppPreferences(RuntimeEnvironment.getApplication()).currentStage)
        assertEquals(Stage.DEVELOPMENT.displayName, binding.footerView.text.toString())
    }
}
