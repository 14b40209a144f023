/*
 * Declares the four views of a contract layout as public final fields, plus a nullable
 * JaldaToViewModel field. Concrete subclasses pass in views already cast from their bindings array
 * and must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Base for layouts bound to a JaldaToViewModel. It holds the views as public final fields, set
 * once here, and leaves setViewModel to subclasses.
 */
public abstract class ContractsBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MoneyView moneyView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final FontTextView titleText;
    // variables
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel viewModel;


    /**
     * Stores the views exactly as passed, with no null checks, after ViewDataBinding receives the
     * component, the root and the number of observable slots a subclass may register.
     */
    protected ContractsBaseBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, MoneyView moneyView, LinearLayout layout, FontTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.moneyView = moneyView;
        this.layout = layout;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel ViewModel);

}
