/*
 * Gson matches kundeSegment strings to these lowercase constant names exactly.
 */
package ch.pelsanix.mobile.myhelsana.data.kundensupport

enum class KundeSegment {
    inlandversicherter, auslandversicherter, personalversicherter
}
