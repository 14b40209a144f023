/*
 * Holds the views of an account layout for a data-binding subclass. The constructor receives each
 * view already located and cast, stores it in a public final field, and passes the binding
 * component, root and observable slot count up to ViewDataBinding. The viewModel field starts
 * null; nothing here reads or writes it, so filling and using it is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Base for layouts using a QuaviNiaViewModel. It holds seventeen views as public final
 * fields, set once in the constructor, plus a protected viewModel field for subclasses.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final FontTextView valueOne;
    @NonNull
    public final FontTextView valueTwo;
    @NonNull
    public final FontTextView valueThree;
    @NonNull
    public final FontTextView valueFour;
    @NonNull
    public final FontTextView valueFive;
    @NonNull
    public final FontTextView valueSix;
    @NonNull
    public final FontTextView valueSeven;
    @NonNull
    public final FontTextView valueEight;
    @NonNull
    public final LoadingStatusBoxLayout statusBox;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FontTextView footerText;
    // variables
    @Nullable
    protected QuaviNiaViewModel viewModel;


    protected AccountBaseBinding(Object bindingComponent, View root, int localFieldCount, FontTextView titleText, FontTextView subtitleText, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, FontTextView valueOne, FontTextView valueTwo, FontTextView valueThree, FontTextView valueFour, FontTextView valueFive, FontTextView valueSix, FontTextView valueSeven, FontTextView valueEight, LoadingStatusBoxLayout statusBox, NestedScrollView scrollView, FontTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.statusBox = statusBox;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

}
