package ch.pelsanix.mobile.myhelsana.data.partner.enumeration

/**
 * Names are the German lowercase strings; valueOf needs exact case.
 */
enum class Gender{
    maennlich,
    weiblich,
    Unknown
}
