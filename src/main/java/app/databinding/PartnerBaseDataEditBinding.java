/*
 * Abstract base that holds final references to every view of a data-edit layout: an alert bar,
 * heading texts, a label and a value text per data item, a progress bar, an error text and a
 * footer, plus a protected view model slot. The constructor only forwards the binding component,
 * root and field count to ViewDataBinding and stores the 27 views in argument order; nothing here
 * sets text or reads the view model.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PartnerBaseDataEditBinding extends ViewDataBinding {

    public final ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView subtitleText;
    /**
     * Label fields run from genderLabel to birthdayLabel, ten in all, each with a matching value
     * field below.
     */
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView genderLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView firstNameLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView lastNameLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView streetLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView zipLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView cityLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView countryLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView emailLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView phoneLabel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView birthdayLabel;
    public final android.widget.ProgressBar progressBar;
    /**
     * Value fields, eleven in all: the ten that match the labels above plus titleValue, which has
     * no label field of its own.
     */
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView genderValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView firstNameValue;
    /**
     * Declared between firstNameValue and lastNameValue but not a constructor argument; it stays
     * null until a subclass assigns it.
     */
    protected ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel2 mViewModel;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView lastNameValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView streetValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView zipValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView cityValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView countryValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView emailValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView phoneValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView birthdayValue;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView errorText;
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText;

    /**
     * Twenty-seven views by position, twenty-five of them FontTextView: the compiler cannot catch
     * two swapped text views, so this order must match the one a concrete subclass uses when it
     * casts its mapped bindings array.
     */
    protected PartnerBaseDataEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView subtitleText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView genderLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView firstNameLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView lastNameLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView streetLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView zipLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView cityLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView countryLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView emailLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView phoneLabel
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView birthdayLabel
        , android.widget.ProgressBar progressBar
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView genderValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView titleValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView firstNameValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView lastNameValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView streetValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView zipValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView cityValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView countryValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView emailValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView phoneValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView birthdayValue
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView errorText
        , ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText
    ) {
        // The count goes to ViewDataBinding, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.genderLabel = genderLabel;
        this.firstNameLabel = firstNameLabel;
        this.lastNameLabel = lastNameLabel;
        this.streetLabel = streetLabel;
        this.zipLabel = zipLabel;
        this.cityLabel = cityLabel;
        this.countryLabel = countryLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.birthdayLabel = birthdayLabel;
        this.progressBar = progressBar;
        this.genderValue = genderValue;
        this.titleValue = titleValue;
        this.firstNameValue = firstNameValue;
        this.lastNameValue = lastNameValue;
        this.streetValue = streetValue;
        this.zipValue = zipValue;
        this.cityValue = cityValue;
        this.countryValue = countryValue;
        this.emailValue = emailValue;
        this.phoneValue = phoneValue;
        this.birthdayValue = birthdayValue;
        this.errorText = errorText;
        this.footerText = footerText;
    }
}
