/*
 * Builds transaction options that both allow state loss; forward passes 0, 0, slide_in_left and
 * slide_out_right as custom animations, and backward passes only slide_in_right and
 * slide_out_left.
 */
package ch.pelsanix.mobile.myhelsana.util

import ch.pelsanix.myPelsanix.R
import navigation.TransactionOptions

object NavigationMode {
    /**
     * Forward and backward use mirrored slide animations. Both allow state loss.
     */
    fun forward(): TransactionOptions =
        TransactionOptions.newBuilder()
            .customAnimations(0, 0, R.anim.slide_in_left, R.anim.slide_out_right)
            .allowStateLoss(true)
            .build()

    fun backward(): TransactionOptions =
        TransactionOptions.newBuilder()
            .customAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .allowStateLoss(true)
            .build()
}
