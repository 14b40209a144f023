package app.spinner

import androidx.lifecycle.MutableLiveData
import app.log.AppLog

/**
 * A class is designed to provide raw data for spinner, manage changes properly and provide a callback for position selected
 */
open class SpinnerModel<T>(
    items: List<T>,
    private val toStringMapper: (T) -> String,
    private val hint: String? = null
) {
    private val listeners = mutableListOf<(T) -> Unit>()
    private val selectedPosition = MutableLiveData<Int>()
    private var items: List<T> = items
        private set
    private var selectedItem: T? = null
        private set

    val selectedPositionLiveData: MutableLiveData<Int>
        get() = selectedPosition

    /** Observe selected position changes and select corresponding item */
    init {
        AppLog.log("init spinner")
        // observeForever ignores lifecycle and fires on every value set. It is never removed, so
        // this model receives position changes for as long as it exists.
        selectedPosition.observeForever { onPositionChanged(it) }
    }

    /**
     * Called every time the selected position changes
     */
    private fun onPositionChanged(integer: Int?) {
        // The current LiveData value is read rather than the argument. Example: with a hint set,
        // position 3 selects items[2], and position 0 (the hint) gives -1, which is ignored.
        selectedPosition.value?.let {
            // If a hint is defined, positions are shifted i.e. first item has position 1
            val selectedItemPosition = if (getHint() != null) it - 1 else it
            // If user has selected hint or position is 0 - selectedItemPosition might be negative -> in this case just ignore
            if (selectedItemPosition >= 0) {
                selectPosition(selectedItemPosition)
            }
        }
    }

    /**
     * Listeners run in the order they were added.
     */
    private fun notifyListeners(item: T) = listeners.forEach {
        it.invoke(item)
    }

    /**
     * Make sure only a item that has changed gets corresponding listeners
     */
    private fun selectPosition(position: Int) {
        AppLog.log("${hashCode()}: selectPosition: $position")
        val item = itemAt(position)
        // Comparison uses equals, so reselecting an equal item notifies no one.
        if (item == getSelectedItem()) {
            return
        }
        setSelectedItem(item)
        onItemSelected(item)
    }

    private fun itemAt(position: Int): T {
        // A position outside 0 until items.size throws IndexOutOfBoundsException.
        return getItems()[position]
    }

    open fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    open fun getItems(): List<T> = items

    open fun getLabels(): List<String> = getItems().map { toLabel(it) }

    open fun getSelectedItem(): T? = selectedItem

    open fun getHint(): String? = hint

    open fun clearListeners() = listeners.clear()

    /** Set the selected item to the given value */
    open fun select(item: T) {
        // The item must be in the list, or indexOf gives -1 and itemAt throws. With duplicates,
        // the first match wins.
        val position = getItems().indexOf(item)
        // Setting the value afterwards re-enters selectPosition through the observer. The equality
        // check there stops a second notification.
        selectPosition(position)
        // adjust position if hint is defined
        selectedPosition.value = if (getHint() != null) position + 1 else position
    }

    /** Update the items */
    open fun setItems(items: List<T>) {
        // The current selection and stored position are left as they are. The next position change
        // is read against the new list.
        this.items = items
    }

    open fun setSelectedItem(item: T?) {
        this.selectedItem = item
    }

    /** Get string representation of item */
    open fun toLabel(item: T): String = toStringMapper.invoke(item)

    protected open fun onItemSelected(item: T) = notifyListeners(item)
}
