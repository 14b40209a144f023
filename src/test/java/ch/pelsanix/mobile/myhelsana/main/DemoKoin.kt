package ch.pelsanix.mobile.myhelsana.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Restarts the application's own Koin graph in demo mode, signed in as the full demo user. */
fun startDemoKoin(): Koin {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    app.isDemoMode = true
    app.restartDependencyInjection()
    return GlobalContext.get().also { it.get<CredentialsStore>().whoami = UserSessionStore.demoUser }
}

/** Runs the main looper until [done] holds or ten seconds have passed (the demo data loads in the background). */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until [activity] starts another activity, for up to five seconds, and returns its intent. */
fun nextStarted(activity: Activity): Intent? {
    for (i in 1..50) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(100)
    }
    return null
}

/** The app's start as a user takes it: the launcher's welcome screen, its Demo button, then the main screen it opens. */
fun openDemoMainScreen(): ActivityController<MainActivity> {
    val welcome = Robolectric.buildActivity(EntryActivity::class.java).setup()
    tapText(welcome.get().requireViewBinding().root, "Demo")
    val intent = checkNotNull(nextStarted(welcome.get())) { "Demo opened nothing" }
    welcome.close()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
}
