/*
 * Abstract data-binding base that exposes one title FontTextView and a protected StageSelection
 * view-model slot; subclasses pass the inflated title view, with the root and observed-field
 * count, through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.StageSelection;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryBaseBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView titleText;
    protected StageSelection viewModel;

    protected EntryBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FontTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
