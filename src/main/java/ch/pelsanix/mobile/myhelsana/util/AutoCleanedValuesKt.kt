/*
 * Extension factories that build auto-cleaned value holders tied to the receiving activity or
 * fragment, passing along an optional initializer; only the nullable fragment variant lets it be
 * omitted.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun <T> ComponentActivity.autoCleanedActivityValue(initializer: (() -> T)?) = AutoCleanedActivityValue(this, initializer)

fun <T> Fragment.autoCleanedFragmentValue(initializer: (() -> T)?) = AutoCleanedFragmentValue(this, initializer)

fun <T> Fragment.autoCleanedFragmentNullableValue(initializer: (() -> T)? = null) =
    AutoCleanedFragmentNullableValue(this, initializer)
