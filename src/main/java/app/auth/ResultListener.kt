/*
 * Single-method callback that receives an Environment.Stage value when a result is ready.
 */
package app.auth

import ch.pelsanix.mobile.myhelsana.helpers.Environment

fun interface ResultListener {
    fun onResult(stage: Environment.Stage)
}
