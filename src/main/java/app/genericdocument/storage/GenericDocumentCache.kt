/*
 * Keeps each document handed over as a result in an in-memory LRU cache keyed by result id.
 */
package app.genericdocument.storage

import android.util.LruCache
import app.result.ResultListener
import io.gallero.genericdocument.entity.GenericDocument

class GenericDocumentCache() : ResultListener<GenericDocument> {

    private val cache = LruCache<String, GenericDocument>(CACHE_SIZE)

    override fun onResult(resultId: String, result: GenericDocument) {
        // A duplicate id replaces the earlier document and counts as a fresh use.
        cache.put(resultId, result)
    }

    companion object {
        private const val CACHE_SIZE = 32 * 1024 * 1024
    }
}
