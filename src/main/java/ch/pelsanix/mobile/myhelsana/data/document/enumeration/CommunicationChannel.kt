/*
 * Direction of a document; Gson matches these constants by their exact names.
 */
package ch.pelsanix.mobile.myhelsana.data.document.enumeration

enum class CommunicationChannel {
    INBOUND, OUTBOUND
}
