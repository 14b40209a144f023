/*
 * Exposes a person-update order DTO as an OrderRecord by delegating every schema member.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderSchema

class PersonUpdateOrderWrapper(private val orderDto: PersonUpdateOrderDto) :
    PersonUpdateOrderSchema by orderDto, OrderRecord
