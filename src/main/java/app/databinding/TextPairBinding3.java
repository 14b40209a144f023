/*
 * Keeps the row's label and title views and a website item field for a subclass to bind; no setter
 * is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import contact.info.WebsiteItem;

/** Base of a contact website row (view_contact_website_item): label and title. */
public abstract class TextPairBinding3 extends ViewDataBinding {
    public final FontTextView label;
    public final FontTextView webSiteTitle;
    protected WebsiteItem viewModel;

    /**
     * Both views share a type, so callers must pass the label before the title.
     */
    protected TextPairBinding3(Object component, View rootView, int localFieldCount, FontTextView label,
            FontTextView webSiteTitle) {
        super(component, rootView, localFieldCount);
        this.label = label;
        this.webSiteTitle = webSiteTitle;
    }
}
