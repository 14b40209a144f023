package app.genericdocument.storage

import app.result.ResultDescriptor
import app.result.ResultListener
import app.result.ResultWrapper
import io.gallero.genericdocument.entity.GenericDocument
import java.util.UUID

// stores the result under a random id and gives back a reference to it
class GenericDocumentReferencer(private val storage: ResultListener<GenericDocument>) : ResultDescriptor<GenericDocument> {

    override val resultClass = GenericDocument::class.java

    override fun wrap(result: GenericDocument): ResultWrapper<GenericDocument> {
        // A fresh random id per call, so wrapping the same document twice stores two entries.
        val resultId = UUID.randomUUID().toString()
        // Stored before the wrapper is returned, so the entry exists once the caller holds the id.
        storage.onResult(resultId, result)
        return ResultWrapper(resultId, GenericDocument::class.java)
    }
}
