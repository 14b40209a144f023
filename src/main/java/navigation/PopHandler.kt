/*
 * Contract for handling back pops, reacting to tab changes, and saving or restoring state through
 * a Bundle.
 */
package navigation

import android.os.Bundle

internal interface PopHandler {
    fun handlePop(popDepth: Int, transactionOptions: TransactionOptions?): Boolean
    fun onTabChanged(newTabIndex: Int)
    fun saveState(outState: Bundle)
    fun restoreState(bundle: Bundle?)
}
