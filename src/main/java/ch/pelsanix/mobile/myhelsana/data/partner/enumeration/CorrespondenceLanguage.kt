package ch.pelsanix.mobile.myhelsana.data.partner.enumeration

/**
 * Lowercase names equal the language codes; valueOf is case-sensitive.
 */
enum class CorrespondenceLanguage{
    de,
    en,
    fr,
    it,
    UNKNOWN

}
