/*
 * Abstract binding that exposes one LinearLayout and holds a FilterGroup in mViewModel, with an
 * abstract nullable setViewModel for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import filter.FilterGroup;

public abstract class ContractLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contractLayout;
    protected FilterGroup mViewModel;

    protected ContractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contractLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contractLayout = contractLayout;
    }

    public abstract void setViewModel(@Nullable FilterGroup viewModel);
}
