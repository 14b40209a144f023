/*
 * Abstract base for a scan tutorial screen: an action button and five included rows, each a nested
 * binding, sit inside a scroll view. A bindable tutorial view model is there for subclasses to
 * assign and bind from.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanTutorialViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;

public abstract class ScanBinding2 extends ViewDataBinding {

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final BaseViewModelBinding row1;

    @NonNull
    public final BaseViewModelBinding row2;

    @NonNull
    public final BaseViewModelBinding row3;

    @NonNull
    public final BaseViewModelBinding row4;

    @NonNull
    public final BaseViewModelBinding row5;

    @NonNull
    public final NestedScrollView scrollView;

    @Bindable
    protected ScanTutorialViewModel viewModel;

    /**
     * Stores each reference as given. The five rows are separate nested binding objects that share
     * one type.
     */
    protected ScanBinding2(Object _bindingComponent, View _root, int _localFieldCount, FontButton actionButton, BaseViewModelBinding row1, BaseViewModelBinding row2, BaseViewModelBinding row3, BaseViewModelBinding row4, BaseViewModelBinding row5, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.scrollView = scrollView;
    }
}
