package ch.pelsanix.mobile.myhelsana.main.scan.model

data class ClassificationResult(

    /**
     * Display name of the result.
     */
    @oa.c_2("title")
    val label: String,

    /**
     * Confidence score of the result.
     */
    @oa.c_2("confidence")
    val confidence: Float
) {
    /**
     * This format appears in ImageClassifier's verbose result log lines.
     */
    override fun toString(): String {
        return "Title: $label, Confidence: $confidence"
    }
}
