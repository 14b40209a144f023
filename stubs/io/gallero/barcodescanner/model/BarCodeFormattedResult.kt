// Stand-in for the barcode engine's parsed-document model (the engine is not in the tree and no
// registry serves it): the format name of the document a barcode holds.
package io.gallero.barcodescanner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BarCodeFormattedResult(val documentFormat: String?) : Parcelable
