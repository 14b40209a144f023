/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package io.gallero.sdk.ui.view.camera

import androidx.fragment.app.Fragment

class FragmentViewModelOwner(
    private val fragment: Fragment
) : kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
