/*
 * Abstract binding that exposes fifteen views as public final fields, each assigned once from the
 * matching constructor argument, and holds a BenefitModel in mViewModel. It declares no setter and
 * no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class InvoicesBinding5 extends ViewDataBinding {
    @NonNull
    public final FontTextView titleView;
    @NonNull
    public final FontTextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final FontTextView amountView;
    @NonNull
    public final FontTextView dateView;
    @NonNull
    public final FontTextView statusView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final FontTextView noteView;
    @NonNull
    public final FontTextView labelView;
    @NonNull
    public final FontTextView valueView;
    @NonNull
    public final FontTextView actionView;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FontTextView footerView;
    @NonNull
    public final FontTextView extraView;
    protected BenefitModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Most parameters share the FontTextView
     * type and are matched only by position, so swapping two still compiles but stores the wrong
     * view in each field.
     */
    protected InvoicesBinding5(Object _bindingComponent, View _root, int _localFieldCount, FontTextView titleView, FontTextView subtitleView, ImageView iconView, FontTextView amountView, FontTextView dateView, FontTextView statusView, LinearLayout detailsLayout, FontTextView noteView, FontTextView labelView, FontTextView valueView, FontTextView actionView, View divider, RelativeLayout headerLayout, FontTextView footerView, FontTextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.detailsLayout = detailsLayout;
        this.noteView = noteView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.actionView = actionView;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.footerView = footerView;
        this.extraView = extraView;
    }
}
