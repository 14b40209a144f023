/*
 * Holds typed references to the views of an account form: an alert bar, three text inputs, four
 * error-state layouts, five labels and a progress bar. It also keeps a protected SectionViewModel
 * slot. A concrete subclass finds the views, passes them up through the constructor and fills
 * viewModel; nothing in this class reads or writes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.SectionViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccountFormBinding extends ViewDataBinding {

    @NonNull
    public final AlertBar alertBar;

    @NonNull
    public final ErrorStateLayout errorFour;

    @NonNull
    public final ErrorStateLayout errorOne;

    @NonNull
    public final ErrorStateLayout errorThree;

    @NonNull
    public final ErrorStateLayout errorTwo;

    @NonNull
    public final FontEditText inputOne;

    @NonNull
    public final FontEditText inputThree;

    @NonNull
    public final FontEditText inputTwo;

    @NonNull
    public final FontTextView labelFive;

    @NonNull
    public final FontTextView labelFour;

    @NonNull
    public final FontTextView labelOne;

    @NonNull
    public final FontTextView labelThree;

    @NonNull
    public final FontTextView labelTwo;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Views arrive in layout order, not in field-declaration order: alertBar, inputOne, errorOne,
     * labelOne, errorTwo, labelTwo, labelThree, labelFour, inputTwo, errorThree, progressBar,
     * inputThree, errorFour, labelFive. A subclass passing views by position must follow this
     * list. A view of the same type in the wrong position lands silently in the wrong field.
     */
    protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AlertBar alertBar
            , FontEditText inputOne
            , ErrorStateLayout errorOne
            , FontTextView labelOne
            , ErrorStateLayout errorTwo
            , FontTextView labelTwo
            , FontTextView labelThree
            , FontTextView labelFour
            , FontEditText inputTwo
            , ErrorStateLayout errorThree
            , ProgressBar progressBar
            , FontEditText inputThree
            , ErrorStateLayout errorFour
            , FontTextView labelFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.inputOne = inputOne;
        this.errorOne = errorOne;
        this.labelOne = labelOne;
        this.errorTwo = errorTwo;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.inputTwo = inputTwo;
        this.errorThree = errorThree;
        this.progressBar = progressBar;
        this.inputThree = inputThree;
        this.errorFour = errorFour;
        this.labelFive = labelFive;
    }

    /**
     * No setter is declared for this field, so each subclass decides how it is filled and whether
     * filling it triggers a rebind.
     */
    protected SectionViewModel viewModel;

}
