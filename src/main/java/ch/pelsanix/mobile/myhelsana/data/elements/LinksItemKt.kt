/*
 * Null-safe check that a link has a non-empty key; effectiveRel still throws when both rel and
 * href are null.
 */
@file:JvmName("LinksItemKt")

package ch.pelsanix.mobile.myhelsana.data.elements

fun LinksItem?.hasTarget(): Boolean {
    if (this == null) return false
    return this.effectiveRel.isNotEmpty()
}
