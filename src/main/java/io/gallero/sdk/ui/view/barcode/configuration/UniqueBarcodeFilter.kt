/*
 * Accepts every barcode and counts one as unique unless an added barcode matches it in format, raw
 * bytes and metadata.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import app.barcode.BarcodeResult

open class UniqueBarcodeFilter : BarcodeFilter {

    override fun isAcceptable(barcode: BarcodeResult): Boolean {
        return true
    }

    override fun isUniqueAmong(barcode: BarcodeResult, addedBarcodes: List<BarcodeResult>): Boolean {
        // A subclass that overrides isAcceptable to reject a barcode makes it count as not unique.
        if (!isAcceptable(barcode)) return false

        return addedBarcodes.none { added ->
            added.barcodeFormat == barcode.barcodeFormat &&
                    added.rawBytes.contentEquals(barcode.rawBytes) &&
                    added.metadata == barcode.metadata
        }
    }
}
