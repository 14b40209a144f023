/*
 * Binds an attachment preview layout to an InvoiceOrderFragmentViewModel, where three of its
 * LiveData values drive the alert bar, the file-name text and the progress bar. Setting the view
 * model, or a change in any observed LiveData, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-registers observers for the affected slots,
 * reads the current values and pushes them to the views. LiveData slots 0, 1 and 2 are loading,
 * alerts and attachment, and onFieldChange must use the same numbering.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.attachment.AttachmentItem;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile;
import ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.InvoiceOrderFragmentViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AttachmentPreviewBinding extends OrderDetailBinding5  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the pagePreview id to slot 4 of the bindings array, so the constructor finds the
     * preview ImageView at bindings[4], while slots 0 to 3 come from the layout's binding tags.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pagePreview, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final FontTextView fileNameView;
    // dirty flag bits: 0x1 loading, 0x2 alert, 0x4 attachment, 0x8 viewModel, 0x10 all
    private long dirtyFlags = -1L;

    public AttachmentPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one this layout accepts; any other id returns false, so the
        // caller knows it was not applied.
        if (27 == variableId) {
            setViewModel((InvoiceOrderFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(InvoiceOrderFragmentViewModel ViewModel) {
        // The field is written before bit 0x8 is set, so the rebind that requestRebind schedules
        // reads the new view model; bit 0x8 reruns all three read blocks, which moves the
        // observers to the new view model's LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    private AttachmentPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves the three LiveData slots used in executeBindings;
        // bindings[1], [4] and [2] fill the inherited alert bar, preview image and progress bar.
        super(bindingComponent, root, 3
                , (AlertBar) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[2]
        );
        this.alertBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileNameView = (FontTextView) bindings[3];
        this.fileNameView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Forces a full first bind, so the views show the view model's state before any change
        // notification arrives.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits are dropped because 0x10 alone already
                // selects every block.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Only fieldId 0 marks the loading bit and asks for a rebind; any other id returns false and
     * changes nothing.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAlertChanged(MutableLiveData<AlertBar.AlertState> AlertLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAttachmentChanged(MutableLiveData<AttachmentItem> AttachmentLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so these casts rely
        // on slot 0 holding loading, 1 alerts and 2 attachment.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onAlertChanged((MutableLiveData<AlertBar.AlertState>) object, fieldId);
            case 2 :
                return onAttachmentChanged((MutableLiveData<AttachmentItem>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceOrderFragmentViewModel viewModel = this.viewModel;
        AttachmentItem attachmentItem = null;
        AttachmentFile attachmentFile = null;
        Boolean loading = false;
        String attachmentLabel = null;
        AlertBar.AlertState alertState = null;

        // Mask 0x19 combines the full-refresh bit, the view model bit and the loading bit.
        // Example: if only the attachment LiveData emits, dirtyFlags is 0x4, so this block and the
        // progress-bar update below both skip and the bar keeps its last state.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.loading
            LiveData<Boolean> loadingLiveData = null;
            if (viewModel != null) {
                // read viewModel.getLoading()
                loadingLiveData = viewModel.getLoading();
            }
            // Re-points slot 0 at the current LiveData; a null here, when there is no view model,
            // removes the old observer.
            updateLiveDataRegistration(0, loadingLiveData);


            if (loadingLiveData != null) {
                // read viewModel.loading.getValue()
                loading = loadingLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.alerts
            LiveData<AlertBar.AlertState> alertLiveData = null;
            if (viewModel != null) {
                // read viewModel.getAlerts()
                alertLiveData = viewModel.getAlerts();
            }
            updateLiveDataRegistration(1, alertLiveData);


            if (alertLiveData != null) {
                // read viewModel.alerts.getValue()
                alertState = alertLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel.attachment
            LiveData<AttachmentItem> attachmentLiveData = null;
            if (viewModel != null) {
                // read viewModel.getAttachment()
                attachmentLiveData = viewModel.getAttachment();
            }
            updateLiveDataRegistration(2, attachmentLiveData);


            if (attachmentLiveData != null) {
                // read viewModel.attachment.getValue()
                attachmentItem = attachmentLiveData.getValue();
            }


            // Each link of the chain is null-checked, so a missing item, file or label leaves
            // attachmentLabel null, and the text view is then set with null.
            if (attachmentItem != null) {
                // read viewModel.attachment.getValue().getAttachment()
                attachmentFile = attachmentItem.getAttachment();
            }


            if (attachmentFile != null) {
                // read viewModel.attachment.getValue().getAttachment().getLabel()
                attachmentLabel = attachmentFile.getLabel();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertState);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.fileNameView, attachmentLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox turns a null loading value into false, so an unset LiveData passes false
            // to setVisibleOrGone.
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, ViewDataBinding.safeUnbox(loading));
        }
    }
}
