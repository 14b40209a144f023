package app.auth

import android.os.Bundle

/**
 * Since data is non-null, callers must pass an empty Bundle when there is nothing extra.
 */
fun interface AuthStateListener {

    fun onStateChanged(state: LoginState, data: Bundle)
}
