/*
 * Abstract data binding for a messages layout: it exposes a title, a message count, an arrow icon
 * and a container inside a SwipeLayout, plus a protected ConversationModel that a concrete
 * subclass binds into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.ConversationModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;

public abstract class MessagesBinding extends ViewDataBinding {

    public final ImageView arrowIcon;
    public final FontTextView messageCount;
    public final LinearLayout messageContainer;
    public final FontTextView messageTitle;
    public final SwipeLayout swipeLayout;
    protected ConversationModel viewModel;

    /**
     * Views arrive in the order title, container, count, swipe layout, icon, which differs from
     * the field order above, so each caller must pass them in exactly this sequence.
     */
    protected MessagesBinding(Object component, View rootView, int localFieldCount, FontTextView messageTitle, LinearLayout messageContainer, FontTextView messageCount, SwipeLayout swipeLayout, ImageView arrowIcon) {
        super(component, rootView, localFieldCount);
        this.messageTitle = messageTitle;
        this.messageContainer = messageContainer;
        this.messageCount = messageCount;
        this.swipeLayout = swipeLayout;
        this.arrowIcon = arrowIcon;

    }
}
