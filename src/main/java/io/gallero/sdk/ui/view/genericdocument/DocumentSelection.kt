package io.gallero.sdk.ui.view.genericdocument

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Set of [RootDocumentType]s, that represent how the document you want to scan looks like
 */
sealed class DocumentSelection(val types: Set<RootDocumentType>) {

    /**
     * Matches on each root type's GenericDocument.Type. If a double-sided selection gets the same
     * type for front and back, the set holds only one entry.
     */
    fun containsType(type: GenericDocument.Type): Boolean = types.any { it.type == type }

    /**
     * Documents, that have only a single detectable side - e.g. Passport
     */
    class SingleSidedSelection(private val frontType: RootDocumentType) :
        DocumentSelection(setOf(frontType))

    /**
     * Documents, that have two sides - e.g. ID or driver's licence
     */
    class DoubleSidedSelection(
        val frontType: RootDocumentType,
        val backType: RootDocumentType
    ) : DocumentSelection(setOf(frontType, backType))
}
