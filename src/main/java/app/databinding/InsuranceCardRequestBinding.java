/*
 * Abstract binding base for an insurance card request layout. It holds five views, one included
 * spinner binding and a nullable InsuranceCardRequestFormViewModel variable, all supplied by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InsuranceCardRequestBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout topContainer;
    @NonNull
    public final android.widget.LinearLayout bottomContainer;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus;
    /**
     * Unlike the other fields this is a child binding, not a view, so it has its own flags and
     * bindings.
     */
    @NonNull
    public final SpinnerFieldBinding requestField;
    @NonNull
    public final androidx.core.widget.NestedScrollView contentScroll;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    // variables
    @Nullable
    protected ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestFormViewModel viewModel;

    /**
     * The arguments are stored in the order given, and localFieldCount is passed through unchanged
     * to size the observer slots of ViewDataBinding.
     */
    protected InsuranceCardRequestBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.LinearLayout topContainer
        , @NonNull android.widget.LinearLayout bottomContainer
        , @NonNull ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingStatus
        , @NonNull SpinnerFieldBinding requestField
        , @NonNull androidx.core.widget.NestedScrollView contentScroll
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.loadingStatus = loadingStatus;
        this.requestField = requestField;
        this.contentScroll = contentScroll;
        this.refreshLayout = refreshLayout;
    }

}
