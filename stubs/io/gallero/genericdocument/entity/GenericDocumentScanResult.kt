// Stand-in for the scanning engine's generic-document scan result (the engine is not in the tree
// and no registry serves it).
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

class GenericDocumentScanResult(
    val status: RecognitionStatus,
    val croppedImage: Bitmap?,
    val document: GenericDocument?,
) {
    enum class RecognitionStatus { Success, SuccessFound, ErrorNothingFound, ErrorBadCrop, ErrorTooBlurry }

    enum class DocumentType { DeIdFront, DeIdBack, DePassport, DeDriverLicenseFront, DeDriverLicenseBack }
}
