package ch.pelsanix.mobile.myhelsana.data.partner.enumeration

/**
 * Constant names, underscores included, are the exact strings that name() and valueOf() use.
 */
enum class MaritalStatus{
    ledig,
    verheiratet,
    geschieden,
    verwittwet,
    getrennt,
    eingetragene_Partnerschaft,
    aufgePartnerschaft,
    Zivilstandunbekannt,
    Unknown
}
