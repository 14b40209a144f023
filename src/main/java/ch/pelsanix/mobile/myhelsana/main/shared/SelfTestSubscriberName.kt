/*
 * Labels a self-test subscriber with the full name that getFullName returns.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriberDto

object SelfTestSubscriberName : (SelfTestSubscriberDto) -> CharSequence {
    override fun invoke(subscriber: SelfTestSubscriberDto): CharSequence = subscriber.getFullName()
}
