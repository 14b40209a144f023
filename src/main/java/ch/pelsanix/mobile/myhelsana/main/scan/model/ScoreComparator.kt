/*
 * Orders classification results by descending confidence, so sorting puts the highest score first.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

internal class ScoreComparator : Comparator<ClassificationResult> {
    override fun compare(o1: ClassificationResult, o2: ClassificationResult): Int {
        // Compare in descending order
        return compareValues(o2.confidence, o1.confidence)
    }
}
