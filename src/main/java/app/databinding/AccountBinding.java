/*
 * Abstract data-binding holder for an account layout: it exposes a title text, an action button,
 * two nested section bindings, a description text and a content layout as final public fields,
 * plus a bindable view model. A concrete subclass locates the views and hands them to the
 * constructor, which passes the binding component, root view and observed-field count to
 * ViewDataBinding before storing each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.AppConfigViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccountBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final FontButton actionButton;
    @NonNull
    public final BaseViewModelBinding firstSection;
    @NonNull
    public final BaseViewModelBinding secondSection;
    @NonNull
    public final FontTextView descriptionView;
    @NonNull
    public final LinearLayout contentLayout;
    @Bindable
    protected AppConfigViewModel mViewModel;

    protected AccountBinding(Object bindingComponent, View root, int localFieldCount, FontTextView titleView, FontButton actionButton, BaseViewModelBinding firstSection, BaseViewModelBinding secondSection, FontTextView descriptionView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.descriptionView = descriptionView;
        this.contentLayout = contentLayout;
    }
}
