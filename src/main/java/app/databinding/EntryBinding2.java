/*
 * Abstract binding base holding two TextViews and a protected EntryViewModel slot; the constructor
 * stores the views as passed, and the abstract setViewModel leaves storing the model and any
 * rebind to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EntryBinding2 extends ViewDataBinding {

    public final android.widget.TextView firstText;
    protected ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel mViewModel;
    public final android.widget.TextView secondText;

    protected EntryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel ViewModel);
}
