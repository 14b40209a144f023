/*
 * Supplies a display name and initials; PartnerView and PersonInitials implement it.
 */
package app.partner

interface NameProvider {
    val fullName: String
    val initials: String
}
