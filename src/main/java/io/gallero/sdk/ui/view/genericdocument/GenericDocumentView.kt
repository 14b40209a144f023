/*
 * Contract for a document scanning view: attach a result listener, start or stop scanning, observe
 * camera, submit and busy flags, reach the scanner and clear documents.
 */
package io.gallero.sdk.ui.view.genericdocument

import camera.Result
import io.gallero.sdk.LicenseException
import kotlinx.coroutines.flow.StateFlow
import scan.document.DocumentScanner
import scan.document.ScanResult

interface GenericDocumentView {
    fun setResultListener(listener: Result<ScanResult, LicenseException>)
    fun startScanning()
    fun stopScanning()
    fun observeCameraEnabled(): StateFlow<Boolean>
    fun observeSubmitEnabled(): StateFlow<Boolean>
    fun observeBusy(): StateFlow<Boolean>
    val recognizer: DocumentScanner

    fun clearDocuments()
}
