/*
 * Abstract binding for a scrolling layout built from a NestedScrollView, a LinearLayout and eleven
 * nested row bindings (LabelBinding, MoreItemBinding, LabeledTextBinding, MoreFragmentBinding).
 * Each row binding is a public final field, so its own views and variables are reachable through
 * it. The class holds a PersonOverviewViewModel and a shared DravoVexViewModel; only the shared
 * one has an abstract setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;

public abstract class MoreBinding extends ViewDataBinding {
    @NonNull
    public final LabelBinding profileRow;
    @NonNull
    public final MoreItemBinding accountRow;
    @NonNull
    public final LabeledTextBinding insuranceRow;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LabelBinding supportRow;
    @NonNull
    public final LabeledTextBinding settingsRow;
    @NonNull
    public final LabelBinding logoutRow;
    @NonNull
    public final LabelBinding privacyRow;
    @NonNull
    public final LabeledTextBinding helpRow;
    @NonNull
    public final LabelBinding legalRow;
    @NonNull
    public final MoreFragmentBinding aboutRow;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LabeledTextBinding footerRow;
    protected PersonOverviewViewModel mMoreViewModel;
    protected DravoVexViewModel mSharedViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Rows of the same binding type are matched
     * only by position, so swapping two LabelBinding arguments compiles but wires the wrong row.
     */
    protected MoreBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelBinding profileRow, MoreItemBinding accountRow, LabeledTextBinding insuranceRow, LinearLayout contentLayout, LabelBinding supportRow, LabeledTextBinding settingsRow, LabelBinding logoutRow, LabelBinding privacyRow, LabeledTextBinding helpRow, LabelBinding legalRow, MoreFragmentBinding aboutRow, NestedScrollView scrollView, LabeledTextBinding footerRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileRow = profileRow;
        this.accountRow = accountRow;
        this.insuranceRow = insuranceRow;
        this.contentLayout = contentLayout;
        this.supportRow = supportRow;
        this.settingsRow = settingsRow;
        this.logoutRow = logoutRow;
        this.privacyRow = privacyRow;
        this.helpRow = helpRow;
        this.legalRow = legalRow;
        this.aboutRow = aboutRow;
        this.scrollView = scrollView;
        this.footerRow = footerRow;
    }

    public abstract void setSharedViewModel(@Nullable DravoVexViewModel sharedViewModel);
}
