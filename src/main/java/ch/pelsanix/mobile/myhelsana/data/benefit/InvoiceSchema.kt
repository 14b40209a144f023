/*
 * Exposes two nullable dates shared by implementers such as InvoiceDto.
 */
package ch.pelsanix.mobile.myhelsana.data.benefit

import java.util.Date

interface InvoiceSchema {

    val eingangsdatum: Date?
    val behandlungsbeginn: Date?
}
