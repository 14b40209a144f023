package invoice

import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status

enum class InvoiceState {
    OPEN,
    CLOSED;

    companion object {
        // Open and overdue invoices count as open, every other status as closed.
        fun toState(invoice: Invoice): InvoiceState {
            // Any Status value not listed here, including values added later, maps to CLOSED.
            return when (invoice.status) {
                Status.OFFEN -> {
                    OPEN
                }

                Status.UEBERFAELLIG -> {
                    OPEN
                }

                else -> {
                    CLOSED
                }
            }
        }
    }
}
