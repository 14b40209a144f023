package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType

import java.util.Date

import annotations.c_2

/**
 * Status maps to key "state" and is the only field without the second annotation; non-null here
 * narrows OrderSchema's nullable status.
 */
data class InvoiceUploadOrderDto(
        @c_2
        @oa.c_2("businessCaseId")
        override val businessCaseId: String,
        @c_2
        @oa.c_2("ebId")
        override val ebId: String,
        @c_2
        @oa.c_2("createdOn")
        override val createdOn: Date,
        @c_2
        @oa.c_2("type")
        override val type: OrderType,
        @oa.c_2("state")
        override val status: OrderStatus,
        @c_2
        @oa.c_2("payload")
        override val payload: InvoiceUploadOrderPayloadDto
) : InvoiceUploadOrderSchema
