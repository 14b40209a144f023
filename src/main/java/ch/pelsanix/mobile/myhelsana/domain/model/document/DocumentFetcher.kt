/*
 * Downloads a Document's PDF and keeps the result in a ReloadableCache. The first observeDownload
 * call builds the cache. Its loader fetches the PDF from document.downloadLink through
 * DocumentApi, saves the body with DocumentManager and emits a DownloadedDocument that pairs the
 * document with the saved file.
 */
package ch.pelsanix.mobile.myhelsana.domain.model.document

import ch.pelsanix.mobile.myhelsana.helpers.DocumentManager
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zallevel.DocumentApi

class DocumentFetcher(private val document: Document): KoinComponent {
    // ---------------------------------------------------------------------------------------------
    // Injected Properties
    // ---------------------------------------------------------------------------------------------

    private val documentService by inject<DocumentApi>()
    private val fileStorage by inject<DocumentManager>()

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    private val downloadState by lazy {
        // Kept lazy, with downloadLink read only inside the loader, because Document constructs
        // this fetcher during its own init.
        ReloadableCache { documentService.fetchPdf(document.downloadLink).map {
            val file = fileStorage.saveDocumentBody(document, it)
            DownloadedDocument(document, file)
        }.toObservable() }
    }

    fun observeDownload() = downloadState.observe()
}
