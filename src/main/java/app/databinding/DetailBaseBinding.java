/*
 * Abstract data-binding base that exposes four FontTextView references and a protected
 * FranchiseUpdateOrderWrapper view-model slot; subclasses pass in the inflated views through the
 * constructor and must implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.FranchiseUpdateOrderWrapper;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView primaryText;
    @NonNull
    public final FontTextView secondaryText;
    @NonNull
    public final FontTextView quaternaryText;
    @NonNull
    public final FontTextView tertiaryText;
    protected FranchiseUpdateOrderWrapper viewModel;

    /**
     * The text views are assigned by parameter name, so the tertiary and quaternary arguments
     * reach their same-named fields even though the fields are declared in a different order.
     */
    protected DetailBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FontTextView primaryText
            , FontTextView secondaryText
            , FontTextView tertiaryText
            , FontTextView quaternaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

    public abstract void setViewModel(@Nullable FranchiseUpdateOrderWrapper FranchiseUpdateOrderWrapper);
}
