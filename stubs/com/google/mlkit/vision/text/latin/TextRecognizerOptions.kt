// Stand-in for ML Kit's Latin-script recogniser options (see com.google.mlkit.vision.text.TextRecognition).
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
