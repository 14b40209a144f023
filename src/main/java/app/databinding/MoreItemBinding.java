/*
 * Abstract binding for one row: a LinearLayout with a FontTextView title and a plain TextView
 * label, plus a subtitle string and a PersonOverviewViewModel that subclasses receive through the
 * two nullable abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class MoreItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final TextView labelView;
    /**
     * A plain String, not an observable, so it changes only through setSubtitle.
     */
    protected String mSubtitle;
    protected PersonOverviewViewModel mViewModel;

    protected MoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout, FontTextView titleView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.titleView = titleView;
        this.labelView = labelView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setViewModel(@Nullable PersonOverviewViewModel viewModel);
}
