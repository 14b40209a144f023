/*
 * Adds no members to OrderSchema. The order wrappers implement it as their shared type.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema

interface OrderRecord : OrderSchema {
}
