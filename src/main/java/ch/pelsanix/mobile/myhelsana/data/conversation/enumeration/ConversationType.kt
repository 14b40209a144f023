/*
 * Defines five conversation categories as plain enum constants.
 */
package ch.pelsanix.mobile.myhelsana.data.conversation.enumeration

enum class ConversationType {
    GENERAL,
    COMPLAINT,
    ORDER,
    DOCUMENT,
    INVOICE
}
