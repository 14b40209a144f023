package ch.pelsanix.mobile.myhelsana.util

import ch.pelsanix.myPelsanix.R

object NavigationMode {
    /**
     * Forward and backward use mirrored slide animations. Both pass true to a().
     */
    fun forward(): jc.d_2 =
        jc.d_2.k.a()
            .d(0, 0, R.anim.slide_in_left, R.anim.slide_out_right)
            .a(true)
            .b()

    fun backward(): jc.d_2 =
        jc.d_2.k.a()
            .c(R.anim.slide_in_right, R.anim.slide_out_left)
            .a(true)
            .b()
}
