/*
 * Offers every SortMode constant to a picker and forwards the user's choice to the list view
 * model's changeSortMode.
 */
package ch.pelsanix.mobile.myhelsana.main.messages.viewmodel

import ui.picker.SelectionModel

class SortModeSelector(private val messagesFragmentViewModel: ConversationListViewModel) :
    SelectionModel<SortMode> {
    /**
     * Read once at construction and never updated afterwards, and !! throws if sortMode has no
     * value yet.
     */
    override val selected: SortMode = messagesFragmentViewModel.sortMode.getValue()!!
    private val options = SortMode.values().asList()
    override val items: List<SortMode> get() {
        return options
    }

    override fun select(value: SortMode) {
        timber.log.Timber.d("Sort mode changed: $value")
        messagesFragmentViewModel.changeSortMode(value)
    }
}
