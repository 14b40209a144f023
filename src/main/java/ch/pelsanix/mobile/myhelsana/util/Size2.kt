/*
 * Width and height pair; toString prints it as 300x100.
 */
package ch.pelsanix.mobile.myhelsana.util

data class Size2(val width: Int, val height: Int) {
    override fun toString(): String {
        return "$width" + "x" + "$height"
    }
}
