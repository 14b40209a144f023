/*
 * Exposes the box's four views and five bindable variables, each kept in a protected field that a
 * subclass's setter fills; the base class binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/** Base of the phone number box (phone_number_dialer): title, number and footer link over a loading box. */
public abstract class InfoBoxBinding extends ViewDataBinding {
    public final FontTextView title;
    public final LoadingStatusBoxLayout loadingStatus;
    public final FontTextView subtitle;
    public final FontTextView footer;
    /**
     * The four string variables and the view model are only stored here; putting them into the
     * views is left to the subclass.
     */
    protected String headline;
    protected String caption;
    protected String hint;
    protected String message;
    protected DravoVexViewModel viewModel;

    /**
     * Three of the four view parameters share the FontTextView type, so swapping them still
     * compiles; callers must pass title, subtitle and footer in exactly these positions.
     */
    protected InfoBoxBinding(Object component, View rootView, int localFieldCount, FontTextView title,
            LoadingStatusBoxLayout loadingStatus, FontTextView subtitle, FontTextView footer) {
        super(component, rootView, localFieldCount);
        this.title = title;
        this.loadingStatus = loadingStatus;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public abstract void setHeadline(String headline);

    public abstract void setCaption(String caption);

    public abstract void setHint(String hint);

    public abstract void setMessage(String message);

    public abstract void setViewModel(DravoVexViewModel viewModel);
}
