package ch.pelsanix.mobile.myhelsana.data.auftrag

/**
 * Orders with businessCaseIds.
 */
interface JaldaToOrderSchema : OrderSchema {
    /**
     * Nullable here; JaldaToOrderDto narrows it to non-null.
     */
    val payload: JaldaToOrderPayloadSchema?
}
