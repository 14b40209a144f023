/*
 * Holds the five text views of a data-bound layout and an ExkassoOrderWrapper view model; a
 * concrete subclass implements setViewModel to supply that model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.ExkassoOrderWrapper;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class FiveTextBinding extends ViewDataBinding {
    public final FontTextView firstText;
    public final FontTextView secondText;
    public final FontTextView thirdText;
    public final FontTextView fourthText;
    public final FontTextView fifthText;
    /**
     * Protected so a subclass can read the model when it binds; it stays null until a model is
     * stored.
     */
    protected ExkassoOrderWrapper viewModel;
    /**
     * localFieldCount is passed unchanged to ViewDataBinding as the number of observable slots the
     * subclass uses.
     */
    protected FiveTextBinding(Object bindingComponent, View root, int localFieldCount, FontTextView firstText, FontTextView secondText, FontTextView thirdText, FontTextView fourthText, FontTextView fifthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
    public abstract void setViewModel(@Nullable ExkassoOrderWrapper viewModel);
}
