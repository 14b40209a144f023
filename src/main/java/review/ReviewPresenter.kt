/*
 * View model whose requestReview only increments the review helper's action count. The two
 * counters are plain mutable fields.
 */
package review

import ch.pelsanix.mobile.myhelsana.helpers.InAppReview
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel

class ReviewPresenter(private val inAppReviewHelper: InAppReview) : BaseViewModel() {

    var sessionCount = 0
    var reviewPromptCount = 0

    fun requestReview() {
        inAppReviewHelper.incrementActionCount()
    }
}
