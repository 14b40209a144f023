/*
 * Handles session teardown and the navigation after it: clearSession logs out through
 * SessionManager, closes the image classifier and leaves demo mode, while logout and resetToEntry
 * run that teardown before starting the login or entry screen.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.content.Context
import android.content.Intent
import ch.pelsanix.mobile.myhelsana.entry.view.EntryActivity
import ch.pelsanix.mobile.myhelsana.entry.view.LoginActivity
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.scan.model.ImageClassifier

class DefaultSessionNavigator(
    private val sessionManager: SessionManager,
    private val imageClassifier: ImageClassifier,
    private val context: Context
) : SessionNavigator {

    private fun endSession() {
        sessionManager.logout()
    }

    private fun releaseClassifier() {
        imageClassifier.close()
    }

    private fun resetAppState() {
        val app = MainApplication.fromContext(context)
        // Dependency injection is rebuilt only when leaving demo mode; a normal session keeps its
        // current graph.
        if (app.isDemoMode) {
            app.isDemoMode = false
            app.restartDependencyInjection()
        }
    }

    private fun openEntryScreen() {
        context.startActivity(Intent(context, EntryActivity::class.java).apply {
            // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK drops every
            // screen of the old session from the back stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    private fun openLoginScreen() {
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun logout() {
        clearSession()
        openLoginScreen()
    }

    override fun clearSession() {
        endSession()
        releaseClassifier()
        resetAppState()
    }

    override fun resetToEntry() {
        clearSession()
        openEntryScreen()
    }
}
