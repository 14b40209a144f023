/*
 * Lists each bundled blob with its asset name and two flags; BlobCatalog uses the name as asset
 * path and isFolder to choose between one file and a listed folder.
 */
package app.blob

enum class BlobType (private val filename: String, val isFolder: Boolean = false, val isOcrBlob: Boolean = false){
    /**
     * Five types are folders; for this one listBlobs reads the path from OcrBlobsLocation instead
     * of the name.
     */
    OCR_BLOBS("tessdata", true, false),
    /**
     * isOcrBlob is true only here and for MRZ_TRAINEDDATA.
     */
    PDF_FONT("pdf.ttf", false, true),
    BANKS_DATA("banks.csv", false, false),
    MRZ_TRAINEDDATA("ocrb.traineddata", false, true),
    MRZ_CASCADE("mrz.xml", false, false),
    FILTER_PREDICTION_MODEL("FilterPrediction.tflite", false, false),
    CHEQUE_DIGIT_RECOGNITION_MODEL("ChequeDigitRecognizerModel.tflite", false, false),
    IMAGE_PROCESSOR_MODELS("image_processor_models", true, false),
    DOC_DETECTOR_MODEL("DocumentDetectorModel.tflite", false, false),
    IDCARD_SCANNER_MODELS("idcard_scanner_models", true, false),
    GENERIC_TEXT_RECOGNIZER_MODELS("generic_text_recognizer_models", true, false),
    BARCODE_DETECTION_MODEL("barcode_detector.tflite", false, false),
    BARCODE_BINARIZATION_MODEL("barcode_binarization.tflite", false, false),
    DC_FORM_MODELS("dc_forms_models", true, false),
    BLUR_ESTIMATOR_MODEL("blur_estimator_model.tflite", false, false);

    fun getFilename(): String {
        return filename
    }
}
