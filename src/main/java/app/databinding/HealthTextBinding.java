/*
 * Abstract holder for a single title TextView with two binding variables, an UpdateNotifier
 * detailsModel and a TitledSectionsViewModel viewModel. No setters are declared here, so a
 * subclass defines how both are filled.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.TitledSectionsViewModel;
import recycler.UpdateNotifier;

public abstract class HealthTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    protected HealthTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    protected UpdateNotifier detailsModel;
    protected TitledSectionsViewModel viewModel;
}
