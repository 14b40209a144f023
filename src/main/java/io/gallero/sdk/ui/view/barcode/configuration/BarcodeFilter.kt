/*
 * Contract for accepting scanned barcodes and for spotting duplicates among those already added.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import app.barcode.BarcodeResult
import java.io.Serializable

interface BarcodeFilter : Serializable {

    fun isAcceptable(barcode: BarcodeResult): Boolean

    fun isUniqueAmong(barcode: BarcodeResult, addedBarcodes: List<BarcodeResult>): Boolean
}
