/*
 * Gson-mapped invoice upload order, made of the common order fields plus an attachment payload.
 * The payload property is typed as the concrete InvoiceUploadOrderPayloadDto instead of the schema
 * interface, which gives Gson a class it can instantiate while still satisfying
 * InvoiceUploadOrderSchema.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType

import java.util.Date

import annotations.FieldMarker

/**
 * The status property is read from the JSON key "state", not "status", so a rename of this
 * property has to keep that mapping.
 */
data class InvoiceUploadOrderDto(
        @FieldMarker
        @com.google.gson.annotations.SerializedName("businessCaseId")
        override val businessCaseId: String,
        @FieldMarker
        @com.google.gson.annotations.SerializedName("ebId")
        override val ebId: String,
        @FieldMarker
        @com.google.gson.annotations.SerializedName("createdOn")
        override val createdOn: Date,
        @FieldMarker
        @com.google.gson.annotations.SerializedName("type")
        override val type: OrderType,
        @com.google.gson.annotations.SerializedName("state")
        override val status: OrderStatus,
        @FieldMarker
        @com.google.gson.annotations.SerializedName("payload")
        override val payload: InvoiceUploadOrderPayloadDto
) : InvoiceUploadOrderSchema
