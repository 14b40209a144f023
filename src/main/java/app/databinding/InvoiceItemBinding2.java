/*
 * Keeps references to an invoice row's six views and the row's invoice model for a subclass to
 * bind. No setter is declared here, so only a subclass fills the model field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;

/** Base of an invoice row (item_invoice): title, status icon, amount and arrow in a swipe layout. */
public abstract class InvoiceItemBinding2 extends ViewDataBinding {
    public final FontTextView title;
    public final ImageView statusIcon;
    public final LinearLayout iconContainer;
    public final FontTextView amount;
    public final SwipeLayout swipeLayout;
    public final ImageView arrow;
    protected InvoiceModel viewModel;

    /**
     * Parameters come as title, status icon, icon container, amount, swipe layout, arrow. Title
     * and amount share a type, as do the two images, so a swap still compiles.
     */
    protected InvoiceItemBinding2(Object component, View rootView, int localFieldCount, FontTextView title,
            ImageView statusIcon, LinearLayout iconContainer, FontTextView amount, SwipeLayout swipeLayout,
            ImageView arrow) {
        super(component, rootView, localFieldCount);
        this.title = title;
        this.statusIcon = statusIcon;
        this.iconContainer = iconContainer;
        this.amount = amount;
        this.swipeLayout = swipeLayout;
        this.arrow = arrow;
    }
}
