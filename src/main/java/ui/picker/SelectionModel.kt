/*
 * Contract for a picker: the choices, the current choice and a way to change it.
 */
package ui.picker

interface SelectionModel<T> {
    val items : List<T>
    val selected : T
    fun select(value : T)
}
