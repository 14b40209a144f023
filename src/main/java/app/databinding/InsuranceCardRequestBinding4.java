/*
 * Binds a small status layout to an InsuranceCardRequestSubmitViewModel. The reason label and the
 * partner's name come from the view model's plain model object, while the loading flag is an
 * observed LiveData that drives the progress bar. Three dirty bits are kept: 0x1 for the loading
 * LiveData, 0x2 for the view model setter and 0x4 for full invalidation. executeBindings refreshes
 * the two text views only when the view model bit or the invalidation bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

public class InsuranceCardRequestBinding4 extends InsuranceCardRequestBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByKey = new SparseIntArray();

    static {
        // alertBar has an id but no binding expression, so it is mapped to slot 4, after the four
        // tagged views.
        viewIdsByKey.put(R.id.alertBar, 4);
    }

    /**
     * Held in this class, while the alert bar, progress bar and error text are passed to the base
     * constructor.
     */
    private final RelativeLayout rootLayout;
    private final FontTextView messageText;
    /**
     * Replaced by the 0x4 full-invalidation bit when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public InsuranceCardRequestBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: four tagged views plus alertBar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsByKey));
    }

    private InsuranceCardRequestBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the loading LiveData in slot 0.
        super(bindingComponent, root, 1, (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[4], (android.widget.ProgressBar) bindings[1], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3];
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.errorText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks of executeBindings, so every view is bound again.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        // Only whole-value changes, with field id 0, set the loading bit; that bit rebinds the
        // progress bar but not the texts.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; other ids return false.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls within mask 0x6, so a new view model refreshes both texts as well as the
            // loading flag.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestModel viewModelModel = null;
        ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType viewModelModelReasonType = null;
        app.partner.PartnerView viewModelModelPartner = null;
        java.lang.String viewModelModelPartnerDisplayName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String viewModelModelGetReasonLabelAndroidContentContextViewModelModelReasonType = null;
        boolean viewModelLoadingGetValue = false;
        ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestSubmitViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The model is read with plain getters and is not observed. Changes inside it show
                // up only after setViewModel or invalidateAll; a loading change alone (0x1) skips
                // this block.
                if (((dirtyFlags & 0x6L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.model
                        viewModelModel = viewModel.getModel();
                    }


                    if (viewModelModel != null) {
                        // read viewModel.model.reasonType
                        viewModelModelReasonType = viewModelModel.getReasonType();
                        // read viewModel.model.partner
                        viewModelModelPartner = viewModelModel.getPartner();
                    }
                    // Gets a null reason type when the view model or its model is null.
                    viewModelModelGetReasonLabelAndroidContentContextViewModelModelReasonType = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.insuranceCardReasonLabel(getRoot().getContext(), viewModelModelReasonType);

                    // errorText receives the partner's getFullName result, or null when there is
                    // no partner.
                    if (viewModelModelPartner != null) {
                        // read viewModel.model.partner.displayName
                        viewModelModelPartnerDisplayName = viewModelModelPartner.getFullName();
                    }
                }
                // Read whichever of the three bits is set, so the slot 0 registration always
                // follows the current view model.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing value or missing view
                // model binds false to the progress bar.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingValue);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelModelGetReasonLabelAndroidContentContextViewModelModelReasonType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelModelPartnerDisplayName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingGetValue);
        }
    }
}
