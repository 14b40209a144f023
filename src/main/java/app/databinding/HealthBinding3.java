/*
 * Abstract base that keeps final references to text views, containers, refresh and loading
 * layouts, an icon, a progress bar and two included checkbox bindings, plus a protected view model
 * slot. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and assigns every reference in argument order; no binding logic lives here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views for the health confirmation screen, including two included CheckboxBinding instances.
 * All of them are fixed at construction.
 */
public abstract class HealthBinding3 extends ViewDataBinding {

    /**
     * A binding object rather than a view: nothing in this class runs its bindings or passes it a
     * lifecycle owner; BasicUpgradeBinding shows the calls a parent makes for its included
     * bindings (invalidateAll, hasPendingBindings, setLifecycleOwner, executeBindingsOn).
     */
    public final app.databinding.CheckboxBinding includedLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView headerText;
    public final android.widget.Space spacer;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView contentText;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView infoText;
    public final ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingLayout;
    public final android.widget.LinearLayout contentContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView iconView;
    public final android.widget.ProgressBar progressBar;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView firstLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView secondLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView thirdLabel;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /**
     * In the argument list the second checkbox binding sits between refreshLayout and fourthLabel,
     * not next to includedLayout.
     */
    public final app.databinding.CheckboxBinding secondIncludedLayout;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView fourthLabel;
    /**
     * Left null here; only a subclass assigns it.
     */
    protected ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel mViewModel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView fifthLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView sixthLabel;

    /**
     * Eighteen references are passed by position, nine of them FontTextView and two
     * CheckboxBinding, so swapping two same-typed arguments compiles but binds the wrong object to
     * the field.
     */
    protected HealthBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.CheckboxBinding includedLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView headerText
        , android.widget.Space spacer
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView contentText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView infoText
        , ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout loadingLayout
        , android.widget.LinearLayout contentContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconView
        , android.widget.ProgressBar progressBar
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView firstLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView secondLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView thirdLabel
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , app.databinding.CheckboxBinding secondIncludedLayout
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView fourthLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView fifthLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView sixthLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.headerText = headerText;
        this.spacer = spacer;
        this.contentText = contentText;
        this.infoText = infoText;
        this.loadingLayout = loadingLayout;
        this.contentContainer = contentContainer;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.refreshLayout = refreshLayout;
        this.secondIncludedLayout = secondIncludedLayout;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }
}
