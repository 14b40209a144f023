/*
 * Stand-in for FragNav's transaction options (FragNav, com.ncapdevi:frag-nav, is not served by the
 * registries here): the animations and state-loss flag of one navigator transaction.
 */
package navigation

import androidx.annotation.AnimRes

class TransactionOptions private constructor(
    @AnimRes val enterAnimation: Int,
    @AnimRes val exitAnimation: Int,
    @AnimRes val popEnterAnimation: Int,
    @AnimRes val popExitAnimation: Int,
    val allowStateLoss: Boolean
) {
    class Builder {
        private val animations = IntArray(4)
        private var allowStateLoss = false

        fun customAnimations(enter: Int, exit: Int, popEnter: Int = 0, popExit: Int = 0) = apply {
            intArrayOf(enter, exit, popEnter, popExit).copyInto(animations)
        }

        fun allowStateLoss(allow: Boolean) = apply { allowStateLoss = allow }

        fun build() = TransactionOptions(animations[0], animations[1], animations[2], animations[3], allowStateLoss)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
