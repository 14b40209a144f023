/*
 * Adapts a one-time self-test order DTO to OrderRecord, delegating all schema members, visible
 * module-wide.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimeOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimeOrderSchema

internal class SelfTestOneTimeOrderWrapper(
    private val orderDto: SelfTestOneTimeOrderDto
) : SelfTestOneTimeOrderSchema by orderDto, OrderRecord
