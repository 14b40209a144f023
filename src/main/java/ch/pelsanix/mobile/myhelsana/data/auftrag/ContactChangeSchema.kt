/*
 * Read-only contract for contact details: an email address plus mobile and private phone numbers.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface ContactChangeSchema {
    val email: String?
    val mobilePhone: String?
    val privatePhone: String?
}
