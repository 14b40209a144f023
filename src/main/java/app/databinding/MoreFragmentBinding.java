/*
 * Base binding for a screen with a constraint-layout root and three texts, bound to a
 * PersonOverviewViewModel. The constructor stores the views once, and setViewModel is left
 * abstract so each subclass decides how a new model leads to a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class MoreFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FontTextView firstText;
    public final FontTextView secondText;
    public final FontTextView thirdText;
    protected PersonOverviewViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected MoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , FontTextView firstText
            , FontTextView secondText
            , FontTextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(PersonOverviewViewModel viewModel);

}
