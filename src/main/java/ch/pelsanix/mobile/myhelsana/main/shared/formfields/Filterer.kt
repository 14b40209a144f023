/*
 * Contract for filtering items of type T by an optional text constraint into FilterResults.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

interface Filterer<T> {

    fun filter(constraint: CharSequence?) : FilterResults<T>

}
