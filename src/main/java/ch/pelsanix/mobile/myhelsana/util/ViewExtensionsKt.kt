/*
 * Extension helpers for views, windows and dialog fragments. Scrolling a child into view sums
 * offsets up the parent chain with accumulateOffset, the lifecycle lookup unwraps context wrappers
 * to reach the activity, and several helpers branch on SDK_INT between newer platform calls and
 * deprecated ones.
 */
package ch.pelsanix.mobile.myhelsana.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

fun DialogFragment.showFragmentOnce(manager: FragmentManager, tag: String) {
    // Shows the dialog only when the manager holds no fragment with this tag; the lock is this
    // dialog, so it orders calls on this instance only.
    synchronized(this) {
        if (manager.findFragmentByTag(tag) == null) {
            this.show(manager, tag)
        }
    }
}

/**
 * Adds each level's left and top until top is reached, giving child's offset in top's content: a
 * child at top 50 inside a layout at top 300 gives y 350. Top must be an ancestor reached through
 * ViewGroups, or the cast throws.
 */
private fun accumulateOffset(top: ViewGroup, parent: ViewParent, child: View, total: Point) {
    val parentGroup = parent as ViewGroup
    total.x += child.left
    total.y += child.top

    if (parentGroup == top)
        return

    accumulateOffset(top, parentGroup.parent, parentGroup, total)
}

/** The activity that context is, or wraps. */
fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

/**
 * Throws IllegalStateException when no activity is found or the activity is not a LifecycleOwner.
 */
fun View.findLifecycleOwner(): LifecycleOwner =
    (findActivity(context) as? LifecycleOwner)
        ?: throw IllegalStateException("$this view is not attached to an Activity implementing LifecycleOwner interface")

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun ScrollView.scrollChildIntoView(child: View) {
    val childCoordinates = Point()
    accumulateOffset(this, child.parent, child, childCoordinates)
    // Leaves 200 px above the child, so a child at y 350 scrolls to 150.
    smoothScrollTo(0, childCoordinates.y - 200) // add some margin
}

fun NestedScrollView.scrollChildIntoView(child: View) {
    val childCoordinates = Point()
    accumulateOffset(this, child.parent, child, childCoordinates)
    smoothScrollTo(
        0,
        childCoordinates.y - 200
    ) // add some margin
}

fun Window.hideStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // R and up hide the bar through the insets controller, skipped when it is null; older
        // versions set FLAG_FULLSCREEN.
        this.insetsController?.hide(WindowInsets.Type.statusBars())
    } else {
        @Suppress("deprecation")
        this.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.shake(duration: Long) {
    // Swings through ±25, ±15 and ±6 px and back to 0 over duration ms, which is also the
    // vibration length.
    ObjectAnimator.ofFloat(
        this, "translationX", 0F, 25F, -25F, 25F, -25F, 15F, -15F, 6F, -6F, 0F
    ).setDuration(duration).start()

    // S and up take VibratorManager's default vibrator; a missing service or no hardware skips the
    // vibration.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this.context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
            ?.let { it as? VibratorManager }?.defaultVibrator
    } else {
        @Suppress("deprecation")
        this.context?.getSystemService(Context.VIBRATOR_SERVICE)
            ?.let { it as? Vibrator }
    }

    vibrator?.let {
        if (it.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("deprecation")
                it.vibrate(duration)
            }
        }
    }
}

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}
