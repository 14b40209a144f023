/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

val Context.asActivity: Activity?
    get() {
        var context: Context? = this

        while (context != null) {
            if (context is Activity) {
                return context
            }

            // A context that is neither an Activity nor a wrapper of another context ends the
            // search with null.
            if (context is ContextWrapper) {
                context = context.baseContext
            } else {
                return null
            }
        }

        return null
    }
