/*
 * Offers every SortMode as picker items and passes a chosen mode on to
 * DocumentsViewModel.setSortMode.
 */
package ch.pelsanix.mobile.myhelsana.main.documents.viewmodel

import app.log.AppLog
import ui.picker.SelectionModel

/**
 * Model to control the selected [SortMode]
 */
class SortModeSelector(private val documentsFragmentViewModel: DocumentsViewModel) : SelectionModel<SortMode> {

    private val sortModes = SortMode.values().toList()
    /**
     * This is read once at construction, so sortMode must already hold a value, and selected keeps
     * returning it after later select calls.
     */
    private val selectedSortMode = documentsFragmentViewModel.sortMode.value!!

    override fun select(value: SortMode) {
        AppLog.log("Sort mode changed: $value")
        documentsFragmentViewModel.setSortMode(value)
    }

    override val items: List<SortMode> get() = sortModes

    override val selected: SortMode get() = selectedSortMode
}
