package ch.pelsanix.mobile.myhelsana.main

import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/** Restarts the application's own Koin graph in demo mode, signed in as the full demo user. */
fun startDemoKoin(): Koin {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    app.isDemoMode = true
    app.restartDependencyInjection()
    return GlobalContext.get().also { it.get<CredentialsStore>().whoami = UserSessionStore.demoUser }
}
