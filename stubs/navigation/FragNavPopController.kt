/*
 * Stand-in for FragNav's pop controller interface (FragNav is not served by the registries here): what
 * a PopHandler pops through.
 */
package navigation

interface FragNavPopController {
    /** Pops up to popDepth fragments of the current stack, never its root; returns how many. */
    fun popFragments(popDepth: Int, transactionOptions: TransactionOptions?): Int
}
