/*
 * Abstract binding base that stores six views of a contract detail layout and a nullable
 * ContractDetailViewModel variable. A subclass finds the views, passes them in the declared order,
 * and gives the count of observer slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The fields are final and public, so callers reach the views directly and the references never
 * change after construction.
 */
public abstract class ContractDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.MoneyView moneyView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    // variables
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractDetailViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from it.
     * The views are stored exactly as given, and every one is declared non-null.
     */
    protected ContractDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.core.widget.NestedScrollView scrollContainer
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText
        , @NonNull ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus
        , @NonNull ch.pelsanix.mobile.myhelsana.main.shared.MoneyView moneyView
        , @NonNull android.widget.LinearLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollContainer = scrollContainer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.loadingStatus = loadingStatus;
        this.moneyView = moneyView;
        this.contentLayout = contentLayout;
    }

}
