// Stand-in for ML Kit text recognition (served by no registry reached here, and its on-device model
// can't run on this host): the recogniser finds no text, so every image gives a result with no blocks.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

class Text(val textBlocks: List<TextBlock>) {
    class TextBlock(val text: String)
}

class TextRecognizer internal constructor() {
    fun process(image: InputImage): Task<Text> = Tasks.forResult(Text(emptyList()))

    fun close() = Unit
}

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}
