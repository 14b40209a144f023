/*
 * Binds an mTAN entry screen to an MtanViewModel: loading state, an info message, the mTAN text
 * field, alert events, and a click that requests a new mTAN. Bits 0x1 to 0x8 of dirtyFlags track
 * the four observed slots, 0x10 a new view model and 0x20 a full rebind. The mTAN field is
 * two-way: executeBindings pushes the ObservableField value into inputField, and
 * inverseUsernameListener writes edited text back into the same field. Clicks on footerText reach
 * onClick through a ClickListener that has this binding as its handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class LoginBinding4 extends EntryFormBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;
    private final View.OnClickListener loginClickListener;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Views in slots 6–9 are found by id; the others are found by binding tags.
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.loginTitle, 6);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.infoWrapper, 7);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.mtanWrapper, 8);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.mTanLabel, 9);
    }

    public LoginBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings. It is also the only bit that attaches
            // the text watcher and the click listener.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBusyChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onHeaderChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onUsernameChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onAlertStateChanged((LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    private boolean onBusyChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires both for changes made by the model and for text typed into inputField, since the
     * inverse listener sets the same ObservableField. Either way it marks 0x4.
     */
    private boolean onUsernameChanged(ObservableField<String> Obs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlertStateChanged(LiveData<AlertBar.AlertState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((MtanViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x10, which every block in executeBindings includes, so all four sources are reread
     * and re-registered from the new model.
     */
    public void setViewModel(MtanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel
        MtanViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.requestNewMtan();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock, so bits set while this pass runs schedule another
            // pass.
            this.dirtyFlags = 0;
        }
        boolean busy = false;
        java.lang.String infoMessage = null;
        java.lang.String username = null;
        AlertBar.AlertState alertStateAlertState = null;
        ch.pelsanix.mobile.myhelsana.entry.viewmodel.MtanViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Boolean> viewModelLoading = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // A null view model, LiveData or value gives busy false through safeUnbox.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.loading.getValue()
                    busy = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<String> viewModelInfoMessage = null;

                    if (viewModel != null) {
                        // read viewModel.infoMessage
                        viewModelInfoMessage = viewModel.getInfoMessage();
                    }
                    updateLiveDataRegistration(1, viewModelInfoMessage);

                    if (viewModelInfoMessage != null) {
                        // read viewModel.infoMessage.getValue()
                        infoMessage = viewModelInfoMessage.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<String> viewModelMtanField = null;

                    if (viewModel != null) {
                        // read viewModel.mtanField
                        viewModelMtanField = viewModel.getMtanField();
                    }
                    // An ObservableField is registered with updateRegistration rather than
                    // updateLiveDataRegistration, and its changes arrive at onUsernameChanged as
                    // slot 2.
                    updateRegistration(2, viewModelMtanField);

                    if (viewModelMtanField != null) {
                        // read viewModel.mtanField.get()
                        username = viewModelMtanField.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<AlertBar.AlertState> viewModelAlertEvents = null;

                    if (viewModel != null) {
                        // read viewModel.alertEvents
                        viewModelAlertEvents = viewModel.getAlertEvents();
                    }
                    updateLiveDataRegistration(3, viewModelAlertEvents);

                    if (viewModelAlertEvents != null) {
                        // read viewModel.alertEvents.getValue()
                        alertStateAlertState = viewModelAlertEvents.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertStateAlertState);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, infoMessage);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // matches what it already shows. Echoing back the value the user just typed therefore
            // does not start another change cycle.
            TextViewBindingAdapter.setText(this.inputField, username);
        }
        // listeners are attached only on the first full binding
        if ((dirtyFlags & 0x20L) != 0) {
            // Passes null for the before-change and on-change callbacks and
            // inverseUsernameListener as the attribute-changed listener, so each text edit calls
            // its onChange.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inverseUsernameListener);
            this.footerText.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, busy);
        }
    }
    /**
     * Reads inputField's text and stores it in the model's mtanField, writing nothing when the
     * model or field is null. The store triggers onUsernameChanged, which schedules the echo into
     * inputField. As an instance initializer, this field is set before the constructor body runs
     * invalidateAll.
     */
    private InverseBindingListener inverseUsernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mtanField.get()
            String mtanFieldGet = TextViewBindingAdapter.getTextString(inputField);
            // viewModel
            MtanViewModel viewModel = LoginBinding4.this.mViewModel;

            if (viewModel != null) {
                // read viewModel.mtanField
                ObservableField<String> viewModelMtanField = viewModel.getMtanField();

                if (viewModelMtanField != null) {
                    // viewModel.mtanField.set(mtanFieldGet)
                    viewModelMtanField.set(mtanFieldGet);
                }
            }
        }
    };

    private LoginBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching the four registrations in executeBindings; slots 6–9 are
        // the id-mapped views.
        super(bindingComponent, root, 4
            , (AlertBar) bindings[1]
            , (FontTextView) bindings[2]
            , (ErrorStateLayout) bindings[7]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[9]
            , (FontEditText) bindings[3]
            , (ErrorStateLayout) bindings[8]
            , (FontTextView) bindings[4]
            , (ProgressBar) bindings[5]
            );
        this.alertBar.setTag(null);
        this.headerText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.footerText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first binding pass attaches a non-null listener.
        // The 1 is the sourceId that onClick receives.
        this.loginClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
