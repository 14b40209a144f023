/*
 * Holds direct references to the views of an address edit screen, so code can reach them without
 * looking them up by id. The views are an alert bar, a progress bar and text views for the street,
 * zip, city and country values, with their labels, hints and error texts, plus save, cancel, title
 * and footer texts. The class is abstract and only stores what its constructor receives; a
 * subclass supplies the views and does the binding work. It also keeps a protected slot for an
 * AddressEditViewModel2, which nothing in this class assigns.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AddressEditBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * All twenty view fields are public and final. Each is set once in the constructor and read
     * directly by callers, so none can be swapped for another view afterwards.
     */
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView cancelText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView cityText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView countryText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView errorCityText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView errorStreetText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView errorZipText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintCityText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintStreetText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView hintZipText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelCityText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelCountryText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelStreetText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView labelZipText;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView saveText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView streetText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView zipText;
    /**
     * This field is neither final nor set by the constructor, so it stays null until a subclass or
     * code in the same package assigns it. Any reader must allow for null.
     */
    protected ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel2 mViewModel;

    /**
     * The parameters come in a different order from the field declarations, title first and footer
     * last. Callers must pass views in this parameter order, because each is copied to the field
     * of the same name and swapping two views of the same type would still compile.
     */
    protected AddressEditBinding2(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText, @NonNull ch.pelsanix.mobile.myhelsana.main.shared.AlertBar alertBar, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView streetText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView zipText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView cityText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView countryText, @NonNull android.widget.ProgressBar progressBar, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView errorStreetText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView errorZipText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView errorCityText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView hintStreetText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView hintZipText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView hintCityText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView saveText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView cancelText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelStreetText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelZipText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelCityText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView labelCountryText, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView footerText
    ) {
        // The base class gets the binding component, the root view and the count of observed
        // fields before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.alertBar = alertBar;
        this.streetText = streetText;
        this.zipText = zipText;
        this.cityText = cityText;
        this.countryText = countryText;
        this.progressBar = progressBar;
        this.errorStreetText = errorStreetText;
        this.errorZipText = errorZipText;
        this.errorCityText = errorCityText;
        this.hintStreetText = hintStreetText;
        this.hintZipText = hintZipText;
        this.hintCityText = hintCityText;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.labelStreetText = labelStreetText;
        this.labelZipText = labelZipText;
        this.labelCityText = labelCityText;
        this.labelCountryText = labelCountryText;
        this.footerText = footerText;
    }
}
