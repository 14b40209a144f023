/*
 * Contract exposing an optional ExkassoDto. ExkassoChangeDto narrows it to non-null.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

interface ExkassoChangeSchema {
    val exkasso: ExkassoDto?
}
