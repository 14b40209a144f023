/*
 * A Function0 that returns the fragment it was constructed with on every call.
 */
package io.gallero.sdk.ui.view.workflow

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
