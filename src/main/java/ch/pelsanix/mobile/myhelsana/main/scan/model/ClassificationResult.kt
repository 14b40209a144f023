package ch.pelsanix.mobile.myhelsana.main.scan.model

data class ClassificationResult(

    /**
     * Display name of the result.
     */
    @com.google.gson.annotations.SerializedName("title")
    val label: String,

    /**
     * Confidence score of the result.
     */
    @com.google.gson.annotations.SerializedName("confidence")
    val confidence: Float
) {
    /**
     * This format appears in ImageClassifier's verbose result log lines.
     */
    override fun toString(): String {
        return "Title: $label, Confidence: $confidence"
    }
}
