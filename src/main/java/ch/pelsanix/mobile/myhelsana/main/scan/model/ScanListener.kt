/*
 * Callback interface with a single completion hook that takes no arguments.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

interface ScanListener {
    fun onComplete()
}
