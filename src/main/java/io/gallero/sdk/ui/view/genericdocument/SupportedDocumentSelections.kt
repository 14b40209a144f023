/*
 * Fixed registry of the document combinations offered for scanning: one single-sided passport and
 * two front/back pairs.
 */
package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.RootDocumentType

/**
 * All combinations of documents which are supported for scanning
 */
object SupportedDocumentSelections {

    /**
     * Set membership uses DocumentSelection identity, because its subclasses are not data classes
     * and do not override equals.
     */
    val selections: Set<DocumentSelection> = setOf(
        DocumentSelection.SingleSidedSelection(RootDocumentType.DePassport),
        DocumentSelection.DoubleSidedSelection(RootDocumentType.DeIdCardFront, RootDocumentType.DeIdCardBack),
        DocumentSelection.DoubleSidedSelection(
            RootDocumentType.DeDriverLicenseFront,
            RootDocumentType.DeDriverLicenseBack
        )
    )
}
