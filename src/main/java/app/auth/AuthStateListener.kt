package app.auth

import android.os.Bundle

/**
 * data is null when there is nothing extra.
 */
fun interface AuthStateListener {

    fun onStateChanged(state: LoginState, data: Bundle?)
}
