/*
 * Abstract data-binding base for a layout bound to a ContactLinksItem; it only stores that view
 * model for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import contact.info.ContactLinksItem;

public abstract class ContactLinksItemBinding extends ViewDataBinding {

    protected ContactLinksItem viewModel;

    protected ContactLinksItemBinding(Object object, View view, int index) {
        super(object, view, index);
    }
}
