/*
 * Gathers barcode results from a scanning session into a shared state list, optionally enriched by
 * a mapper. Each non-empty batch from the session runs through processBarcodes on the io
 * dispatcher, which keeps only results the filter accepts against the current list, appends them
 * and emits an Idle event. With a mapper, results are appended first and later replaced in place
 * by mapped versions on the background dispatcher. Without one, each result is wrapped with its
 * format name and display text. Submitting sends the current list as a finished event.
 */
package io.gallero.sdk.ui.view.barcode.batch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.BarcodeDataMapper
import app.barcode.BarcodeFormattedData
import app.barcode.BarcodeResult
import dispatchers.DispatchersProvider
import ui.events.CameraEvent
import ui.events.UiEventChannel
import io.gallero.sdk.ui.view.barcode.BarcodeBatchEvent
import io.gallero.sdk.ui.view.barcode.BarcodeScanResultFlow
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeFilter
import io.gallero.sdk.ui.view.barcode.configuration.UniqueBarcodeFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LoggerFactory

internal class BatchBarcodeListViewModel(
  /**
   * NULLABLE!
   * Optional mapper that provides formatted data for recognized barcodes.
   */
  private val mapper: BarcodeDataMapper?,
  barcodeScanningSession: BarcodeScanResultFlow,
  private val dispatchers: DispatchersProvider,
) : ViewModel(), BatchBarcodeListActions {

  private val eventBus = UiEventChannel()

  /**
   * State of the itemsList consists of unique results, additionally processed by a mapper and appended to the state.
   */
  override val items: MutableStateFlow<List<BarcodeResult>> = MutableStateFlow(emptyList())

  /**
   * NULLABLE!
   */
  private var barcodeFilter: BarcodeFilter? = null

  /**
   * Indicates whether processing of recognized barcodes is paused.
   */
  private var paused = false

  /**
   * The filter property is initialized before this block runs, so a default filter is in place
   * before collection starts.
   */
  init {
    // By default, recognized barcodes are filtered and appended only if they're unique
    if (barcodeFilter == null) {
      barcodeFilter = UniqueBarcodeFilter()
    }

    barcodeScanningSession.barcodeResults
        .filter { it.barcodes.isNotEmpty() }
        .map { processBarcodes(it.barcodes) }
        .catch { LoggerFactory.getLogger().logException(it) }
        .flowOn(dispatchers.io())
        .launchIn(viewModelScope)
  }

  /**
   * Appends unique results without mapping.
   */
  private fun appendMappedItems(list: List<BarcodeResult>) {
    list.forEach {
      // The list is updated once per result.
      items.update { value -> value + BarcodeResult(it, BarcodeFormattedData(it.barcodeFormat.name, it.displayText)) }
    }
  }

  /**
   * Append unique results and run mapper on them.
   */
  private fun appendAndMapItems(list: List<BarcodeResult>, mapper: BarcodeDataMapper) {
    // Appending just unique results
    items.update { it + list }

    // Mapping additionally
    flow {
      list.forEach {
        val result = BarcodeResult(it, mapper(it))
        // The user may remove or clear items before mapping finishes. For example, if A is removed
        // from [A, B], only B is replaced, and A is not brought back.
        items.update { value ->
          // Replace only items that are still in the list
          if (value.contains(it)) value.replaceItem(it, result) else value
        }
      }
      emit(Unit)
    }
        .buffer(1)
        .catch { LoggerFactory.getLogger().logException(it) }
        .flowOn(dispatchers.background())
        .launchIn(viewModelScope)
  }

  /**
   * Every element equal to old is replaced, so duplicates are all swapped.
   */
  private fun <E> Iterable<E>.replaceItem(old: E, replacement: E) = map {
    if (it == old) replacement else it
  }

  suspend fun processBarcodes(recognizedItems: List<BarcodeResult>) {
    if (!paused) {
      // Each result is checked against the list as it stood before this batch. Two equal results
      // in one batch are therefore both judged against the old list.
      val items = recognizedItems
          .filter { barcodeFilter?.isUniqueAmong(it, items.value) ?: false }

      if (items.isNotEmpty()) {
        // Without a mapper, items get default formatted data.
        mapper?.let { appendAndMapItems(items, it) } ?: appendMappedItems(items)
        // The event is sent only when at least one result was added.
        sendEvent(BarcodeBatchEvent.Idle)
      }
    }
  }

  override fun removeBarcode(barcodeItem: BarcodeResult) {
    // Only the first element equal to barcodeItem is removed.
    items.update { it - barcodeItem }
  }

  fun setBarcodeFilter(barcodeFilter: BarcodeFilter) {
    this.barcodeFilter = barcodeFilter
  }

  fun onSubmitClicked() {
    submitButtonClick()
  }

  override fun clearItems() {
    items.value = emptyList()
  }

  override fun resumeProcessing() {
    paused = false
  }

  override fun pauseProcessing() {
    // Batches that arrive while paused are dropped, not queued.
    paused = true
  }

  override fun submitButtonClick() {
    // The list is read when the coroutine runs, not when the click happens.
    viewModelScope.launch {
      sendEvent(BarcodeBatchEvent.BarcodesScanFinished(items.value))
    }
  }

  val events get() = eventBus.events

  suspend fun <T : CameraEvent> sendEvent(event: T) {
    eventBus.emit(event)
  }
}
