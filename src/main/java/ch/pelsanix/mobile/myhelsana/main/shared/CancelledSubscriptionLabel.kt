/*
 * Maps a cancelled subscription to display text, which is the full name that its subscriber's
 * getFullName returns.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import ch.pelsanix.mobile.myhelsana.data.covid.CancelledSubscriptionDto

object CancelledSubscriptionLabel : (CancelledSubscriptionDto) -> CharSequence {
    override fun invoke(subscription: CancelledSubscriptionDto): CharSequence = subscription.subscriber.getFullName()
}
