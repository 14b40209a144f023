/*
 * Holds the view references for a layout with an alert bar, five text labels and a progress bar,
 * plus a FranchiseUpdateViewModel field for a subclass to bind. Construction forwards the root and
 * local field count to ViewDataBinding and stores each view; no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseUpdateViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class GarvoVexBinding5 extends ViewDataBinding {

    public final AlertBar alertBar;

    public final FontTextView firstLabel;

    public final FontTextView fourthLabel;

    public final FontTextView fifthLabel;

    public final ProgressBar progressBar;

    public final FontTextView secondLabel;

    public final FontTextView thirdLabel;

    /**
     * Left null here; a concrete subclass assigns it.
     */
    protected FranchiseUpdateViewModel viewModel;

    /**
     * The parameters come in a different order from the fields: secondLabel follows firstLabel,
     * and the progress bar sits between the second and third labels. Positional callers must match
     * this signature.
     */
    protected GarvoVexBinding5(Object _bindingComponent, View _root, int _localFieldCount, AlertBar alertBar, FontTextView firstLabel, FontTextView secondLabel, ProgressBar progressBar, FontTextView thirdLabel, FontTextView fourthLabel, FontTextView fifthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBar = alertBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.progressBar = progressBar;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

}
