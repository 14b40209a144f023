/*
 * Shows a colored banner with an optional icon, title, message, extra inflated layout and dismiss
 * button, driven by AlertState values passed to setState. The constructor inflates the layout and
 * caches its child views. setState with an Alert fills and reveals them, while setState with
 * Hidden only hides the bar. A tap on the dismiss button hides the bar first and then calls
 * onDismissListener, while a state change made in code does not call it.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import ch.pelsanix.mobile.myhelsana.util.setVisibleOrGone
import ch.pelsanix.myPelsanix.R

class AlertBar : LinearLayout {
    private val iconView: ImageView
    private val textContainer: View
    private val titleView: TextView
    private val messageView: TextView
    private val dismissView: ImageView
    private val payloadContainer: LinearLayout

    /**
     * Callback for when the AlertBar has been dismissed by the user.
     * This is *not* called when the alert is dismissed by setting a new state.
     */
    var onDismissListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflates alert_bar into this view; each lookup uses !!, so a layout missing any of these
        // ids fails at construction with a NullPointerException.
        val view = LinearLayout.inflate(context, R.layout.alert_bar, this)

        iconView = view.findViewById<ImageView>(R.id.icon)!!
        textContainer = view.findViewById<View>(R.id.textContainer)!!
        titleView = view.findViewById<TextView>(R.id.title)!!
        messageView = view.findViewById<TextView>(R.id.message)!!
        dismissView = view.findViewById<ImageView>(R.id.dismiss)!!
        payloadContainer = view.findViewById<LinearLayout>(R.id.messagePayloadContainer)!!

        dismissView.setOnClickListener {
            setState(AlertState.Hidden)
            onDismissListener?.invoke()
        }

        // The bar starts hidden and appears only after setState receives an Alert.
        this.visibility = View.GONE
    }

    fun setState(state: AlertState) {
        when (state) {
            is AlertState.Alert -> {
                // Icon
                val iconVisible = state.iconResId != 0
                // An iconResId of 0 hides the icon; the default ic_alert keeps it visible, so
                // callers pass 0 explicitly to drop it.
                if (iconVisible) {
                    iconView.setImageResource(state.iconResId)
                }
                iconView.setVisibleOrGone(iconVisible)

                val textColor = ContextCompat.getColor(context, state.textColorResId)

                // Title
                titleView.text = state.title
                titleView.setVisibleOrGone(state.title != null)
                titleView.setTextColor(textColor)

                // Message
                if (state.message.isNotEmpty()) {
                    messageView.text = state.message
                    messageView.setTextColor(textColor)
                    messageView.movementMethod = LinkMovementMethod.getInstance()  // Make links clickable
                    messageView.visibility = View.VISIBLE
                } else {
                    messageView.visibility = View.GONE
                }

                // Text container
                if (state.textVerticalPadding > 0) {
                    // Padding is applied to top and bottom only when a positive dimen resource is
                    // given; a later state with 0 leaves whatever padding the container already
                    // had.
                    val textVerticalPadding = resources.getDimensionPixelSize(state.textVerticalPadding)
                    textContainer.setPadding(0, textVerticalPadding, 0, textVerticalPadding)
                }

                // Payload
                payloadContainer.removeAllViews()
                // The container is emptied just before this, so a payload from an earlier state
                // never stays; the new layout resource, if given, is inflated into it.
                state.messagePayload?.let {
                    LinearLayout.inflate(context, it, payloadContainer)
                }

                // Dismiss button
                dismissView.setVisibleOrGone(state.dismissable)
                dismissView.setColorFilter(textColor)

                // General
                setBackgroundColor(ContextCompat.getColor(context, state.backgroundColorResId))
                visibility = View.VISIBLE
            }
            // Hidden only changes visibility and leaves the previous content in the child views.
            AlertState.Hidden -> visibility = View.GONE
        }
    }

    /**
     * With its defaults, Alert gives a red banner with white text, the alert icon, no title, no
     * payload and no dismiss button.
     */
    sealed class AlertState {

        object Hidden : AlertState()

        data class Alert(
            val message: CharSequence = "",
            @DrawableRes val iconResId: Int = R.drawable.ic_alert,
            @ColorRes val backgroundColorResId: Int = R.color.signalRed,
            @ColorRes val textColorResId: Int = R.color.white,
            val title: CharSequence? = null,
            @DimenRes val textVerticalPadding: Int = 0,
            val dismissable: Boolean = false,
            @LayoutRes val messagePayload: Int? = null
        ) : AlertState()
    }
}
