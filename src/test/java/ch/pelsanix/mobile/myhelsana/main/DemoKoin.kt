package ch.pelsanix.mobile.myhelsana.main

import android.os.Looper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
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
