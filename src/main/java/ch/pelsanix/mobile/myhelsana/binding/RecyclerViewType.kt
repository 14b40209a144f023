/*
 * Orientation choice for bindModels: HORIZONTAL adds spacing and snapping, VERTICAL builds a plain
 * list.
 */
package ch.pelsanix.mobile.myhelsana.binding

enum class RecyclerViewType {
    HORIZONTAL, VERTICAL
}
