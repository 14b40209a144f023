// Stand-in for the scanning engine's list of licensed features (engine not in the tree).
package license

enum class DetectionFeature {
    NoSdkFeature, EdgeDetection, PDFCreation, ImageProcessing, OCR, Barcode, MRZRecognition,
    EHICRecognition, DisabilityCertRecognition, PayformDetection, IdCardScanning,
    FeatureDriverLicenseRecognition, FeatureLicensePlateScanning, MultipleObjectsDetection,
    TextLineRecognition;

    companion object {
        fun fromCode(code: Int): DetectionFeature = values().getOrElse(code) { NoSdkFeature }
    }
}
