/*
 * Turns a classification result into display text using its toString output.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult

object ScanModelLabel : (ClassificationResult) -> CharSequence {
    override fun invoke(result: ClassificationResult): CharSequence = result.toString()
}
