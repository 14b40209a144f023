package ch.pelsanix.mobile.myhelsana.entry.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.LocalBackend
import backend.SignInStandIn
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.Environment.Stage
import ch.pelsanix.mobile.myhelsana.main.MainActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.nextStarted
import ch.pelsanix.mobile.myhelsana.main.tapAction
import ch.pelsanix.mobile.myhelsana.main.tapText
import ch.pelsanix.myPelsanix.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app of a non-prod flavour in the LOCAL stage, its host pointed at the local backend (stubs/backend), which
 * this starts on a free port; [stop] closes every screen opened through [open] and restores what [start] changed.
 * [editConfig], if given, changes the config the backend serves (it then serves a copy of the demo data). As a test's
 * rule it starts before each test and stops after it.
 */
class LocalStage(editConfig: ((String) -> String)? = null) : ExternalResource() {
    private val demoData = Paths.get("../src/main/assets/myhelsana-app-demo-data")
    val backend = LocalBackend(editConfig?.let { copyOf(demoData, it) } ?: demoData, 0)

    private fun copyOf(data: Path, editConfig: (String) -> String): Path {
        val copy = Files.createTempDirectory("demo-data")
        Files.walk(data).forEach { Files.copy(it, copy.resolve(data.relativize(it).toString()), StandardCopyOption.REPLACE_EXISTING) }
        val config = copy.resolve("JSON/appconfig.json")
        Files.writeString(config, editConfig(Files.readString(config)))
        return copy
    }
    private val controllers = mutableListOf<ActivityController<*>>()

    override fun before() = start()

    override fun after() = stop()

    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("app.flavor", "local")
        val app = RuntimeEnvironment.getApplication() as MainApplication
        AppPreferences(app).apply {
            currentStage = Stage.LOCAL
            localStageHost = "http://127.0.0.1:${backend.port()}"
        }
        app.isDemoMode = false
        app.restartDependencyInjection()
    }

    fun stop() {
        controllers.forEach { it.close() }
        stopKoin()
        System.clearProperty("app.flavor")
        RxJavaPlugins.reset()
        backend.stop()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The launcher's welcome screen. */
    fun welcome(): EntryActivity = open(EntryActivity::class.java)

    /** The welcome screen's Login link, then the login screen it opens. */
    fun openLogin(): LoginActivity {
        val welcome = welcome()
        tapText(welcome.requireViewBinding().root, welcome.getString(R.string.login_start))
        return open(LoginActivity::class.java, checkNotNull(nextStarted(welcome)) { "Login opened nothing" })
    }

    /** The code of the last SMS (or token or letter) that the sign-in stand-in sent. */
    fun code(): String = backend.signIn.lastSms().substringAfter("Code: ")

    /** Signs the local user in as a user would (credentials, then the mTAN the backend sent) and opens the main screen. */
    fun signIn(): MainActivity {
        val login = openLogin()
        login.step<UserCredentialsFragment>().requireViewBinding().apply {
            secondInput.setText(SignInStandIn.USERNAME)
            firstInput.setText(SignInStandIn.PASSWORD)
        }
        login.next()
        login.step<MtanFragment>().requireViewBinding().inputField.setText(code())
        login.next()
        return open(MainActivity::class.java, checkNotNull(nextStarted(login)) { "The login opened nothing" })
    }
}

/** The login step the login screen shows. */
inline fun <reified T : Fragment> LoginActivity.step(): T = supportFragmentManager.findFragmentById(R.id.content) as T

/** Taps the login screen's Next, drawn in its toolbar, and lets the reply arrive. */
fun LoginActivity.next() = tapAction(findViewById(R.id.toolbar)!!, R.id.next)

/** The text of the alert bar of the login step shown. */
fun LoginActivity.alert(): String? =
    supportFragmentManager.findFragmentById(R.id.content)?.view?.findViewById<TextView>(R.id.message)?.text?.toString()
