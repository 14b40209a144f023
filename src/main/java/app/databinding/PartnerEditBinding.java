/*
 * Abstract base for an edit form for partner base data. Alongside fixed views such as an alert
 * bar, a title, a save button, a list and empty-state text, it holds bindings for included form
 * fields. Subclasses set the bindable view model and bind from it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class PartnerEditBinding extends ViewDataBinding {

    @NonNull
    public final AlertBar alertBar;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontButton saveButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final FontTextView emptyText;

    @Nullable
    public final DatePickerFieldBinding datePickerField;

    @Nullable
    public final BaseFormFieldBinding firstFormField;

    @NonNull
    public final LinearLayout footerLayout;

    @Nullable
    public final SpinnerFieldBinding firstSpinnerField;

    @Nullable
    public final SpinnerFieldBinding secondSpinnerField;

    @Nullable
    public final BaseFormFieldBinding secondFormField;

    @Nullable
    public final SpinnerFieldBinding thirdSpinnerField;

    @Bindable
    protected PartnerBasedataEditViewModel viewModel;

    /**
     * Parameters arrive in the same order as the fields above and are stored as given, including
     * null for included fields that are absent.
     */
    protected PartnerEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView titleText, FontButton saveButton, RecyclerView recyclerView, LinearLayout listLayout, FontTextView emptyText, DatePickerFieldBinding datePickerField, BaseFormFieldBinding firstFormField, LinearLayout footerLayout, SpinnerFieldBinding firstSpinnerField, SpinnerFieldBinding secondSpinnerField, BaseFormFieldBinding secondFormField, SpinnerFieldBinding thirdSpinnerField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.emptyText = emptyText;
        this.datePickerField = datePickerField;
        this.firstFormField = firstFormField;
        this.footerLayout = footerLayout;
        this.firstSpinnerField = firstSpinnerField;
        this.secondSpinnerField = secondSpinnerField;
        this.secondFormField = secondFormField;
        this.thirdSpinnerField = thirdSpinnerField;
    }
}
