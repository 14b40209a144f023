package ch.pelsanix.mobile.myhelsana.main

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import ch.pelsanix.mobile.myhelsana.util.hideKeyboard
import ch.pelsanix.mobile.myhelsana.util.shake

/** What the edit screens do with a form that needs the user's attention. */
private const val SHAKE_DURATION = 500L

fun Fragment.shakeLayout(view: View) = view.shake(SHAKE_DURATION)

fun Fragment.showFormErrors(view: View) = view.shake(SHAKE_DURATION)

fun Fragment.scrollToView(view: View) = view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height))

fun Fragment.scrollToLayout(view: View) = scrollToView(view)

fun Fragment.hideKeyboard(view: View) = view.hideKeyboard()
