/*
 * Abstract binding base that keeps two text views and a nullable presenter variable, all supplied
 * by a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import review.ReviewPresenter;

public abstract class TextPairBinding extends ViewDataBinding {
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText;
    @NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText;
    // variables
    @Nullable
    protected ReviewPresenter viewModel;

    /**
     * Stores both views as given; localFieldCount goes to ViewDataBinding to size its observer
     * slots.
     */
    protected TextPairBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView titleText
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
