/*
 * Decides when to show the Google Play in-app review dialog, and shows it. Creating the object
 * prefetches a ReviewInfo; launchReview uses it only when the remote config switch is on, the
 * review was not shown before, demo mode is off, the stored target date has passed and more than
 * three actions were counted. initReviewTarget sets that date and incrementActionCount raises the
 * count, both kept in AppPreferences.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import android.app.Activity
import android.content.Context
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.main.MainApplication
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class InAppReview(
    private val context: Context,
    private val prefs: AppPreferences,
    private val appConfigRepository: AppConfigRepository
) : KoinComponent {
    /**
     * Stays null until the prefetch succeeds; while it is null, launchReview just runs the
     * follow-up action.
     */
    private var reviewInfo: ReviewInfo? = null

    private val analytics: AnalyticsTracker by inject()
    private val reviewManager by lazy { ReviewManagerFactory.create(context) }

    init {
        requestReviewFlow()
    }

    // Demo mode counts as already reviewed
    private fun isAppReviewed(): Boolean = MainApplication.fromContext(context).isDemoMode

    private fun shouldRequestReview(): Boolean {
        val activatedInConfig = appConfigRepository.config.isInAppReviewActive.booleanValue
        val reviewNotShown = prefs.isReviewNotShown
        val isUATReviewed = isAppReviewed()

        if (!activatedInConfig || !reviewNotShown || isUATReviewed) {
            return false
        }

        val showReviewDate = prefs.showReviewDate
        // Both checks run and log before being combined, so a reached target is tracked on every
        // check even while the other one still blocks the review.
        val isTargetDateReached = showReviewDate < System.currentTimeMillis()
        if (isTargetDateReached) {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.REVIEW_DATE_TARGET_REACHED)
        }

        val actionCount = prefs.actionCount
        // A count of 3 is not enough; the fourth counted action makes this true.
        val isTargetReached = actionCount > 3
        if (isTargetReached) {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.REVIEW_ACTION_TARGET_REACHED)
        }

        return isTargetDateReached && isTargetReached
    }

    fun requestReviewFlow() {
        val task = reviewManager.requestReviewFlow()
        task.addOnCompleteListener { completedTask ->
            if (completedTask.isSuccessful) {
                reviewInfo = completedTask.result
            } else {
                analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.REVIEW_START_FAILED)
            }
        }
    }

    fun incrementActionCount() {
        val actionCount = prefs.actionCount + 1
        prefs.actionCount = actionCount
    }

    fun initReviewTarget() {
        // Any stored positive date is kept, so later calls never push the target back.
        if (prefs.showReviewDate > 0) {
            return
        }

        val enableReviewTargetMillis = (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60))
        prefs.showReviewDate = enableReviewTargetMillis
    }

    fun launchReview(activity: Activity, afterReviewAction: () -> Unit) {
        val shouldShowReview = shouldRequestReview()
        if (reviewInfo == null || !shouldShowReview) {
            afterReviewAction()
            return
        }

        val task = reviewManager.launchReviewFlow(activity, reviewInfo!!)
        // Runs on completion whether or not the user left a review, so the dialog is marked as
        // shown and the follow-up action still runs.
        task.addOnCompleteListener {
            analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.REVIEW_DIALOG_OPENED)
            prefs.isReviewNotShown = false
            afterReviewAction()
        }
    }
}
