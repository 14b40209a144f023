/*
 * Enumerates document categories, each carrying a lowercase key string, and indexes the constants
 * by that key once, when the companion object is initialized.
 */
package app.core

enum class DocumentType2(private val mimeType: String) {
    ACADEMIA("academia"),
    ACCOUNTING("accounting"),
    APPLICATION("application"),
    BUSINESS_CARD("businesscard"),
    CASE_FILE("casefile"),
    CERTIFICATE("certificate"),
    CONFIRMATION("confirmation"),
    CONTRACT("contract"),
    DELIVERY_NOTE("deliverynote"),
    DISCOUNT("discount"),
    FORM("form"),
    HEALTH("health"),
    HOME("home"),
    INFO("info"),
    INVOICE("invoice"),
    MANUAL("manual"),
    OFFER("offer"),
    ORDER("order"),
    PAYMENT_REMINDER("paymentreminder"),
    PAY_SLIP("payslip"),
    POLICY("policy"),
    POWER_OFF_ATTORNEY("powerofattorney"),
    PRESS_RELEASE("pressrelease"),
    RECEIPT("receipt"),
    REPORT("report"),
    STATEMENT("statement"),
    STUDIES("studies"),
    TAC("tac"),
    TAX("tax"),
    TERMINATION("termination"),
    TICKET("ticket"),
    UNKNOWN("unknown"),
    WILL("will");

    companion object {
        private var names: List<String> = emptyList()
        /**
         * Map from key to constant, a plain HashMap that is written only during companion
         * initialization.
         */
        private val byMimeType = java.util.HashMap<String, DocumentType2>()

        // Index all constants by their mime type
        init {
            // The keys are all distinct, so no entry overwrites another; if two constants ever
            // shared a key, the one declared later would win.
            for (documentType in values()) {
                byMimeType[documentType.mimeType] = documentType
            }
        }
    }
}
