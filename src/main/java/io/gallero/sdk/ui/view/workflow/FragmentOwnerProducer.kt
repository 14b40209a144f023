/*
 * Wraps a fragment as a no-argument function that returns that same instance.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
