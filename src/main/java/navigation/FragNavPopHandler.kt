/*
 * Pop handler that forwards pops to the controller and keeps no tab or saved state of its own, so
 * those callbacks do nothing.
 */
package navigation

import android.os.Bundle

internal class FragNavPopHandler(fragNavPopController: FragNavPopController) : BasePopHandler(fragNavPopController) {
    /**
     * Reports success only when the controller popped at least one fragment.
     */
    override fun handlePop(popDepth: Int, transactionOptions: TransactionOptions?) =
        popController.popFragments(popDepth, transactionOptions) > 0

    override fun onTabChanged(newTabIndex: Int) {
    }

    override fun restoreState(bundle: Bundle?) {
    }

    override fun saveState(outState: Bundle) {
    }
}
