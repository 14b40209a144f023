package ch.pelsanix.mobile.myhelsana.main.scan.model

/**
 * Define a regular expression. After applying the pattern to a piece of text, check if it occurred or not.
 */
data class ScanMatch(val findMatch: Regex, var found: Boolean = false) {
    fun scanContent(content: String) {
        // Once true, it stays true, so a match on any earlier page counts for the whole document.
        if (!found) {
            found = findMatch.containsMatchIn(content)
        }
    }
}
