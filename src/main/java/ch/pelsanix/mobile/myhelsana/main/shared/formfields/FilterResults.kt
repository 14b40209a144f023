/*
 * Holds a filter outcome: the matching values and their count.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

data class FilterResults<T>(
    val count: Int,
    val values: List<T>
)
