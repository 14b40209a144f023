package ch.pelsanix.mobile.myhelsana.data.partner.enumeration

/**
 * Three roles whose uppercase names are the strings valueOf expects.
 */
enum class PartnerRole {
    MEMBER,
    FAVOR,
    PSEUDO_FAVOR
}
