/*
 * Base binding for a list screen that keeps a RecyclerView plus header, detail and footer texts,
 * all handed in once by a subclass and kept final. The protected MessageItemViewModel is left for
 * subclass code to assign, since no setter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageItemViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class MessagesFragmentBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FontTextView headerText;
    /**
     * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
     * available on it without a cast.
     */
    public final TextView detailText;
    public final FontTextView footerText;
    protected MessageItemViewModel viewModel;

    protected MessagesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , FontTextView headerText
            , TextView detailText
            , FontTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

}
