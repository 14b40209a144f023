package textrecognition

/** What kind of text the generic text recogniser reads; it sets the finder's and the delay's defaults. */
enum class ScanType {
    Document, LcdDotMatrixDisplay, LicensePlateClassic, LicensePlateML
}
