/*
 * Three plain constants, declared with no properties or methods.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit.enumeration

enum class DateType {
    IMPORT,
    BEHANDLUNG,
    UNKNOWN
}
