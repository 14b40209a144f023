/*
 * Page size choices that DocumentCreatorImpl assigns to a draft before processing.
 */
package document

enum class PageSize {
    FROM_IMAGE,
    A4,
    FIXED_A4,
    US_LETTER,
    FIXED_US_LETTER,
    AUTO_LOCALE,
    AUTO
}
