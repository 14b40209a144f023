/*
 * Order contract whose payload is the concrete Exkasso payload class rather than an interface.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface ExkassoOrderSchema : OrderSchema {
    val payload: ExkassoOrderPayloadDto
}
