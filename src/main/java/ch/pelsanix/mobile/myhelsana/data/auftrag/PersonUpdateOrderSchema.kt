/*
 * Order contract whose payload is typed as the concrete PersonUpdateOrderPayloadDto.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface PersonUpdateOrderSchema : OrderSchema {
    val payload: PersonUpdateOrderPayloadDto
}
