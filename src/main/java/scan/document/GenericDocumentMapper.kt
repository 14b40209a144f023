/*
 * Translates between the app's scan types and the native SDK's types: document types go out to
 * configure the native scanner, and native results come back as ScanResult.
 */
package scan.document

import io.gallero.genericdocument.entity.GenericDocumentScanResult
import io.gallero.genericdocument.entity.RootDocumentType

/**
 * Maps each native status to the app status of the same name; this when has no else branch, so a
 * new native status constant fails compilation until it is mapped here.
 */
private fun toResultStatus(status: GenericDocumentScanResult.RecognitionStatus): ScanResult.RecognitionStatus {
  return when (status) {
    GenericDocumentScanResult.RecognitionStatus.Success -> ScanResult.RecognitionStatus.Success
    GenericDocumentScanResult.RecognitionStatus.SuccessFound -> ScanResult.RecognitionStatus.SuccessFound
    GenericDocumentScanResult.RecognitionStatus.ErrorNothingFound -> ScanResult.RecognitionStatus.ErrorNothingFound
    GenericDocumentScanResult.RecognitionStatus.ErrorBadCrop -> ScanResult.RecognitionStatus.ErrorBadCrop
    GenericDocumentScanResult.RecognitionStatus.ErrorTooBlurry -> ScanResult.RecognitionStatus.ErrorTooBlurry
  }
}

/**
 * NativeDocumentScanner uses this whenever it pushes accepted types to the native scanner, both in
 * its init block and in the acceptedTypes setter.
 */
internal fun toDocumentType(documentType: RootDocumentType): GenericDocumentScanResult.DocumentType {
  return when (documentType) {
    RootDocumentType.DeIdCardBack -> GenericDocumentScanResult.DocumentType.DeIdBack
    RootDocumentType.DeIdCardFront -> GenericDocumentScanResult.DocumentType.DeIdFront
    RootDocumentType.DePassport -> GenericDocumentScanResult.DocumentType.DePassport
    RootDocumentType.DeDriverLicenseFront -> GenericDocumentScanResult.DocumentType.DeDriverLicenseFront
    RootDocumentType.DeDriverLicenseBack -> GenericDocumentScanResult.DocumentType.DeDriverLicenseBack
  }
}

/**
 * A null native result stays null; otherwise the status is mapped, and the cropped image and
 * document are passed through as they are.
 */
internal fun toScanResult(jniResult: GenericDocumentScanResult?): ScanResult? {
  if (jniResult == null) return null
  else return ScanResult(toResultStatus(jniResult.status), jniResult.croppedImage, jniResult.document)
}
