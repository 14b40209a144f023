/*
 * Abstract base for the address-edit layout binding. It holds final references to the alert bar,
 * the form container, the notice text and the included edit-text, spinner and checkbox bindings.
 * It also has a viewModel slot for an AddressEditViewModel, which the constructor leaves unset.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AddressEditLayoutBinding extends ViewDataBinding {
    public final AlertBar alertBar;
    public final BaseFormFieldBinding cityField;
    public final SpinnerFieldBinding countryField;
    public final LinearLayout formLayout;
    public final CheckboxBinding homeAddressField;
    public final SpinnerFieldBinding homeNameSpinner;
    public final BaseFormFieldBinding houseNumberField;
    public final FontTextView noticeView;
    public final SpinnerFieldBinding additionalSpinner;
    public final BaseFormFieldBinding poBoxField;
    public final BaseFormFieldBinding streetField;
    public final FormFieldBinding swissCheckBox;
    public final BaseFormFieldBinding zipField;
    protected AddressEditViewModel viewModel;

    /**
     * Parameters are positional and many share a type, so a swapped argument still compiles. The
     * first edit-text binding goes to cityField, the second to streetField, then houseNumberField,
     * zipField and poBoxField. The three spinners go to countryField, homeNameSpinner and
     * additionalSpinner in that order, and the final FormFieldBinding becomes swissCheckBox.
     */
    protected AddressEditLayoutBinding(Object obj, View view, int i, AlertBar alertBar2, BaseFormFieldBinding formfieldEdittextBinding, BaseFormFieldBinding formfieldEdittextBinding2, SpinnerFieldBinding spinnerFieldBinding, LinearLayout linearLayout, CheckboxBinding formCheckBoxBinding, SpinnerFieldBinding spinnerFieldBinding2, BaseFormFieldBinding formfieldEdittextBinding3, BaseFormFieldBinding formfieldEdittextBinding4, FontTextView fontTextView, SpinnerFieldBinding spinnerFieldBinding3, BaseFormFieldBinding formfieldEdittextBinding5, FormFieldBinding baseFormFieldBinding) {
        super(obj, view, i);
        this.alertBar = alertBar2;
        this.cityField = formfieldEdittextBinding;
        this.countryField = spinnerFieldBinding;
        this.formLayout = linearLayout;
        this.homeAddressField = formCheckBoxBinding;
        this.homeNameSpinner = spinnerFieldBinding2;
        this.houseNumberField = formfieldEdittextBinding3;
        this.noticeView = fontTextView;
        this.streetField = formfieldEdittextBinding2;
        this.swissCheckBox = baseFormFieldBinding;
        this.zipField = formfieldEdittextBinding4;
        this.additionalSpinner = spinnerFieldBinding3;
        this.poBoxField = formfieldEdittextBinding5;
    }
}
