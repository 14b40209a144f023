package io.gallero.sdk.ui.view.barcode.batch

import app.barcode.BarcodeResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An interface that defines the user actions available in a list of scanned batch barcodes.
 *
 */
interface BatchBarcodeListActions {

  /**
   * A state flow that keeps track of the barcodes that have been scanned.
   */
  val items: MutableStateFlow<List<BarcodeResult>>

  /**
   * Remove a barcode from the list of scanned barcodes.
   *
   * @param barcodeItem The barcode to remove.
   */
  fun removeBarcode(barcodeItem: BarcodeResult)

  /**
   * Clear the list of scanned barcodes.
   */
  fun clearItems()

  /**
   * Resume processing.
   */
  fun resumeProcessing()

  /**
   * Pause processing.
   */
  fun pauseProcessing()

  /**
   * Handle the submit button being clicked.
   */
  fun submitButtonClick()
}
