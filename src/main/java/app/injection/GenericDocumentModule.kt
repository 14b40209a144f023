/*
 * Builds the generic document scanning objects: a presenter wraps the recognizer, and that
 * presenter is passed to both the camera view model and the field list view model. The list view
 * model also takes the result repository picked out by its result class.
 */
package app.injection

import androidx.lifecycle.ViewModel
import scan.document.DocumentScanner
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentPresenter
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import app.result.ResultDescriptor

class GenericDocumentModule {

    fun createScanningViewModel(
        scanningSession: GenericDocumentPresenter,
        genericDocumentRecognizer: DocumentScanner
    ): ViewModel = GenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer)

    fun createListViewModel(
        scanningSession: GenericDocumentPresenter,
        resultRepository: ResultDescriptor<Any>
    ): ViewModel = GenericDocumentFieldListViewModel(scanningSession, resultRepository)

    /**
     * Returns the first repository whose result class is GenericDocument; first throws
     * NoSuchElementException when the set holds none.
     */
    fun findGenericDocumentRepository(repositories: Set<ResultDescriptor<Any>>) =
        repositories.first { repository -> repository.resultClass == GenericDocument::class.java }

    fun createScanningSession(genericDocumentRecognizer: DocumentScanner) =
        GenericDocumentPresenter(genericDocumentRecognizer)

    fun provideGenericDocumentRecognizer(genericDocumentRecognizer: DocumentScanner) =
        genericDocumentRecognizer
}
