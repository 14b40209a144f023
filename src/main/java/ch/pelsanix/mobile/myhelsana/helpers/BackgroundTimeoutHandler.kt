/*
 * Logs the user out when the app returns after a stop that lasted longer than a set number of
 * minutes. onStop records a deadline only while a session exists. onStart compares the current
 * time with that deadline and clears it; if the deadline has passed, it shows a session-expired
 * toast and resets navigation to the entry screen.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.myPelsanix.R
import java.util.Calendar
import timber.log.Timber

class BackgroundTimeoutHandler(
    private val sessionManager: SessionManager,
    private val deviceService: DeviceService,
    private val logout: SessionNavigator,
    private val backgroundTimeoutMinutes: Long = 5
) : DefaultLifecycleObserver {

    private var activityTimeout: Long? = null

    override fun onStop(owner: LifecycleOwner) {
        Timber.d(
            "App going to background: has session: ${sessionManager.isLoggedIn}"
        )
        if (sessionManager.isLoggedIn) {
            // With the default of 5 minutes, the deadline is the current time plus 5 * 60 * 1000 =
            // 300,000 ms.
            activityTimeout = Calendar.getInstance()
                .timeInMillis + (backgroundTimeoutMinutes * 60 * 1000)
            Timber.d("onStop(): setting activity timeout to $activityTimeout")
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App coming to foreground: activityTimeout=$activityTimeout")
        activityTimeout?.let {
            if (it < Calendar.getInstance().timeInMillis) {
                Timber.d(
                    "Timeout -> logging out"
                )
                deviceService.toastResource(R.string.general_error_sessionexpired)
                logout.resetToEntry()
            }
            // The deadline is cleared whether or not it expired, so a later onStart with no new
            // onStop never triggers a logout.
            activityTimeout = null
        }
    }
}
