/*
 * Groups session actions: logout ends the session and empties the shared SMS holder, showMessage
 * writes to that holder, and requestReview prepares an in-app review.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import ch.pelsanix.mobile.myhelsana.helpers.SessionManager
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import kotlinx.coroutines.sync.Mutex

class SessionViewModel(
    private val sessionManager: SessionManager,
    private val mtanSmsModel: MtanSmsModel,
    private val inAppReviewHelper: InAppReview
) : BaseViewModel() {
    val logoutMutex = Mutex()

    fun requestReview() {
        inAppReviewHelper.initReviewTarget()
    }

    fun logout() {
        sessionManager.logout()
        mtanSmsModel.clear()
    }

    fun showMessage(message: String) {
        // Uses setValue, so it must be called on the main thread.
        mtanSmsModel.smsMessage.value = message
    }
}
