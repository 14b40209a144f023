package ch.pelsanix.mobile.myhelsana.main.scan.model

import app.log.AppLog

/**
 * Inspect a document, page by page. If certain criteria are found, update the findings.
 */
class PageChecker {
    /**
     * These are invoice labels in German, French and Italian. The GLN/ZSR rule is case-sensitive.
     * The last rule needs a number after the label, e.g. "Rechnungsbetrag CHF 123.45".
     */
    private val rules: MutableList<ScanMatch> = arrayListOf(
            ScanMatch(Regex("(Leistungserbringer|Four. de prestations|Prestatario)", RegexOption.IGNORE_CASE)),
            ScanMatch(Regex("(GLN-Nr.\\(P\\)|ZSR-Nr.\\(P\\))")),
            ScanMatch(Regex("(Zwischentotal|Total intermédiaire|Subtotale)", RegexOption.IGNORE_CASE)),
            ScanMatch(Regex("(Rechnungsbetrag|Montant de la facture|Importo della fattura)(.*?)\\d+(\\.\\d{1,2})?", RegexOption.IGNORE_CASE))
    )

    var lastContent = ""
        private set

    /** Return true if some but not all rules matched. */
    fun isPartialMatch(): Boolean = rules.any { it.found } && rules.any { !it.found }

    fun analyze(pageContent: String, classificationResult: ClassificationResult?) {
        // Only the latest page's text is kept, while the rule results cover every page analyzed.
        lastContent = pageContent
        AppLog.log("Process $pageContent for page $classificationResult")
        rules.forEach {
            it.scanContent(pageContent)
            AppLog.log("Occurrence $it")
        }
    }
}
