package recycler

/**
 * Handed to each bound item by ModelAdapter: an item calls notifyUpdate after changing its own
 * state, and the adapter rebinds that item's row.
 */
interface UpdateNotifier {
    fun notifyUpdate()
}
