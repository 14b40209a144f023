/*
 * Binds a scan pages screen to a ScanInvoiceViewModel, whose sending, file name and alert LiveData
 * drive the progress bar, the text input and the alert bar through slots 0, 1 and 2. A new view
 * model or a LiveData change sets a dirtyFlags bit and requests a rebind. executeBindings then
 * takes and clears the bits, re-registers the affected slots, reads the values and applies them.
 * The text input is two-way: textListener writes typed text into the file name LiveData, and that
 * change comes back through slot 1. The recycler view is only mapped by id and gets no bound
 * values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanInvoiceViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;

public class ScanPagesBinding extends ScanBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Puts the pagesRecyclerView id at slot 4, so the constructor finds the RecyclerView at
        // bindings[4].
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pagesRecyclerView, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.name
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel
            ScanInvoiceViewModel viewModel = ScanPagesBinding.this.viewModel;
            // viewModel.name
            MutableLiveData<String> viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getFileName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // The write fires onTextChanged, and the rebind passes the same string back to
                    // the field; the text adapter leaves the field alone when the text is
                    // unchanged, so the loop ends there.
                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag bits: 0x1 loading, 0x2 name, 0x4 alert, 0x8 viewModel, 0x10 all
    private long dirtyFlags = -1L;

    public ScanPagesBinding(DataBindingComponent bindingComponent, View root) {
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
        // Id 27 selects the view model; every other id returns false.
        if (27 == variableId) {
            setViewModel((ScanInvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(ScanInvoiceViewModel viewModel) {
        // Stored before bit 0x8 is set, so the scheduled rebind sees it; 0x8 reruns all three read
        // blocks and moves the observers to the new view model's LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    private ScanPagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 3 reserves the sending, file name and alert slots; bindings 1, 4, 2 and 3 fill the
        // inherited alert bar, recycler view, progress bar and input field.
        super(bindingComponent, root, 3
                , (AlertBar) bindings[1], (RecyclerView) bindings[4], (ProgressBar) bindings[2]
                , (TextInputEditText) bindings[3]
        );
        this.alertBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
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
    private boolean onTextChanged(MutableLiveData<String> TextLiveData, int fieldId) {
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
    private boolean onAlertChanged(MutableLiveData<AlertBar.AlertState> AlertLiveData, int fieldId) {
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
        // Slot numbers match executeBindings: 0 sending, 1 file name, 2 alert.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onAlertChanged((MutableLiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a change that arrives mid-bind for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScanInvoiceViewModel viewModel = this.viewModel;
        Boolean loading = false;
        String text = null;
        AlertBar.AlertState alertState = null;

        // Mask 0x19 is full refresh, view model or sending bit. Example: typing sets only 0x2, so
        // just the 0x1a blocks run, and the progress bar and alert bar are not touched.
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.loading
            LiveData<Boolean> loadingLiveData = null;
            if (viewModel != null) {
                // read viewModel.getSending()
                loadingLiveData = viewModel.getSending();
            }
            // A null LiveData, when there is no view model, removes slot 0's old observer.
            updateLiveDataRegistration(0, loadingLiveData);


            if (loadingLiveData != null) {
                // read viewModel.loading.getValue()
                loading = loadingLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.name
            LiveData<String> nameLiveData = null;
            if (viewModel != null) {
                // read viewModel.getFileName()
                nameLiveData = viewModel.getFileName();
            }
            updateLiveDataRegistration(1, nameLiveData);


            if (nameLiveData != null) {
                // read viewModel.name.getValue()
                text = nameLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel.alerts
            LiveData<AlertBar.AlertState> alertLiveData = null;
            if (viewModel != null) {
                // read viewModel.getAlert()
                alertLiveData = viewModel.getAlert();
            }
            updateLiveDataRegistration(2, alertLiveData);


            if (alertLiveData != null) {
                // read viewModel.alerts.getValue()
                alertState = alertLiveData.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertState);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox maps a null sending value to false.
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, ViewDataBinding.safeUnbox(loading));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.inputField, text);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only when bit 0x10 is set, which happens in the
            // constructor's first bind and after invalidateAll; passing null for the three text
            // callbacks leaves only the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textListener);
        }
    }
}
