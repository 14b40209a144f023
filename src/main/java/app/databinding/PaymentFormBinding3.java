/*
 * Abstract binding that exposes an AlertBar, a LinearLayout container, four FontTextViews and
 * three nested BaseFormFieldBinding rows as public final fields, and holds a
 * PersonalContactViewModel in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.contactchange.PersonalContactViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class PaymentFormBinding3 extends ViewDataBinding {
    @NonNull
    public final AlertBar alertBar;
    @NonNull
    public final FontTextView headerView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final FontTextView footerView;
    @NonNull
    public final BaseFormFieldBinding firstRow;
    @NonNull
    public final BaseFormFieldBinding secondRow;
    @NonNull
    public final BaseFormFieldBinding thirdRow;
    @NonNull
    public final FontTextView noteView;
    protected PersonalContactViewModel mViewModel;

    /**
     * The order of the three BaseFormFieldBinding arguments decides which row firstRow, secondRow
     * and thirdRow refer to.
     */
    protected PaymentFormBinding3(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView headerView, LinearLayout content, FontTextView footerView, BaseFormFieldBinding firstRow, BaseFormFieldBinding secondRow, BaseFormFieldBinding thirdRow, FontTextView noteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.headerView = headerView;
        this.content = content;
        this.footerView = footerView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.noteView = noteView;
    }
}
