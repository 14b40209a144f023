/*
 * Declares an abstract barcode scan activity with an empty companion object.
 */
package io.gallero.sdk.ui.view.barcode

abstract class BarcodeScanActivity : BarcodeScanActivityBase() {
    companion object
}
