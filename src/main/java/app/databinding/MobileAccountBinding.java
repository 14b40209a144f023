/*
 * Binds an account form to a DisplayNameViewModel in both directions; the form has two text
 * inputs, a progress bar and an alert bar. executeBindings reads four LiveData: loading, display
 * name, display hint and alert events. Each is read only when its own bit, the view-model bit 0x10
 * or the full-refresh bit 0x20 is dirty, and is registered in local slots 0 to 3 so that later
 * value changes come back through onFieldChange. For the other direction, text watchers attached
 * on a full refresh run two inverse listeners that copy typed text into the display-name and
 * display-hint LiveData. setViewModel and the change callbacks only set bits and request a rebind;
 * the views themselves change only in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;

public class MobileAccountBinding extends AccountBinding3  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids at indices 5 to 11 name views the superclass receives but this class never binds.
        // Indices 0 to 4 (root, alert, progress bar, input field, second input field) are found by
        // binding tag, for 12 slots in all.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.title, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.infoWrapper, 6);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.info, 7);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.currentMobileWrapper, 8);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.currentMobileLabel, 9);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.mobileWrapper, 10);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblMobile, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorRoot;

    public MobileAccountBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MobileAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, matching the four registrations in executeBindings: 0
        // loading, 1 mobile, 2 email, 3 alert.
        super(bindingComponent, root, 4
            , (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontEditText) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[7]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[11]
            , (ch.pelsanix.mobile.myhelsana.widget.FontEditText) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            );
        // The binding tags are cleared on the five views mapBindings found by tag, now that their
        // references are held.
        this.alert.setTag(null);
        this.inputField.setTag(null);
        this.mCoordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mCoordinatorRoot.setTag(null);
        this.secondInputField.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with just 0x20. Every read and write mask
        // below includes 0x20, so the first pass binds all four values and attaches both text
        // watchers.
        invalidateAll();
    }
    // field id 0 is BR._all
    private boolean onChangeAlert(MutableLiveData<AlertBar.AlertState> Alert, int fieldId) {
        // Only a whole-value change (field id 0) counts. An alert change sets 0x8, and the 0x38
        // mask in executeBindings then re-reads and rebinds only the alert.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        // A loading change sets 0x1, which only the 0x31 mask picks up, so only the progress bar
        // is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMobile(MutableLiveData<String> Mobile, int fieldId) {
        // A display-name change sets 0x2, which only the 0x32 mask picks up, so only inputField
        // gets new text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(MutableLiveData<String> Email, int fieldId) {
        // A display-hint change sets 0x4, which only the 0x34 mask picks up, so only
        // secondInputField gets new text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags instead of OR-ing into them. Any pending bits are covered
            // anyway, because 0x20 is inside every mask.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must match the slot passed to updateLiveDataRegistration for that
        // LiveData, or the cast would be applied to an object of the wrong type.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMobile((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeEmail((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeAlert((MutableLiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted. A value of another type fails this cast with a
        // ClassCastException.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is inside all four read masks (0x31, 0x32, 0x34, 0x38), so a new view model
            // moves all four registrations and refreshes every bound view. The watcher step tests
            // 0x20 only, so it is not repeated.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel viewModel = this.mViewModel;
        boolean ViewModelLoadingGetValue = false;
        String viewModelMobile = null;
        String viewModelEmail = null;
        AlertBar.AlertState ViewModelAlertEventsGetValue = null;
        // 0x3f is the union of all six bits, so any dirty bit enters this block. Each inner mask
        // then narrows the check to one value's own bit plus 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.loading
                        LiveData<Boolean> ViewModelLoading = null;
                        if (viewModel != null) {
                            ViewModelLoading = viewModel.getLoading();
                        }
                        // Registering in slot 0 makes a later loading change arrive at
                        // onChangeLoading. When there is no view model, null takes the slot, and a
                        // null LiveData or null value unboxes to false through safeUnbox.
                        updateLiveDataRegistration(0, ViewModelLoading);

                        // read viewModel.loading.getValue()
                        ViewModelLoadingGetValue = ViewDataBinding.safeUnbox(ViewModelLoading != null ? ViewModelLoading.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        // read viewModel.mobile
                        MutableLiveData<String> ViewModelMobile = null;
                        if (viewModel != null) {
                            // Slot 1 holds the display-name LiveData, which is shown in inputField
                            // and written back by mMobileCallback.
                            ViewModelMobile = viewModel.getDisplayName();
                        }
                        updateLiveDataRegistration(1, ViewModelMobile);

                        // read viewModel.mobile.getValue()
                        if (ViewModelMobile != null) {
                            viewModelMobile = ViewModelMobile.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // read viewModel.email
                        MutableLiveData<String> ViewModelEmail = null;
                        if (viewModel != null) {
                            // Slot 2 holds the display-hint LiveData, which is shown in
                            // secondInputField and written back by mEmailCallback.
                            ViewModelEmail = viewModel.getDisplayHint();
                        }
                        updateLiveDataRegistration(2, ViewModelEmail);

                        // read viewModel.email.getValue()
                        if (ViewModelEmail != null) {
                            viewModelEmail = ViewModelEmail.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        // read viewModel.alertEvents
                        LiveData<AlertBar.AlertState> ViewModelAlertEvents = null;
                        if (viewModel != null) {
                            ViewModelAlertEvents = viewModel.getAlertEvents();
                        }
                        // Slot 3 holds the alert events. A null view model or null value is passed
                        // to setAlertState as null.
                        updateLiveDataRegistration(3, ViewModelAlertEvents);

                        // read viewModel.alertEvents.getValue()
                        if (ViewModelAlertEvents != null) {
                            ViewModelAlertEventsGetValue = ViewModelAlertEvents.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                BindingAdaptersKt.setAlertState(this.alert, ViewModelAlertEventsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                // Example: typing in inputField runs mMobileCallback, which sets the display-name
                // LiveData. Its observer sets 0x2, and 0x2 & 0x32 is nonzero, so this line runs
                // again, while 0x2 & 0x34 is zero and secondInputField is skipped.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelMobile);
        }
        // Watchers are attached only on a full refresh (0x20), so setViewModel and LiveData
        // changes never re-attach them. Both callbacks read mViewModel when they fire, so they
        // still follow a newly set view model.
        if ((dirtyFlags & 0x20L) != 0) {
                // set TextWatcher
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mMobileCallback);
                // set TextWatcher
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, null, null, mEmailCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInputField, viewModelEmail);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // The progress bar receives the unboxed loading flag, which is false whenever no
                // view model or no value is present.
                BindingAdaptersKt.setVisibleOrGone(this.progressBar, ViewModelLoadingGetValue);
        }
    }
    // writes the edited text of inputField back to viewModel.mobile
    private androidx.databinding.InverseBindingListener mMobileCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first. It is written only when both the view model and its
            // display-name LiveData are non-null; otherwise the edit is not stored.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;
            // viewModel
            ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel viewModel = MobileAccountBinding.this.mViewModel;
            // viewModel.mobile
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMobile = viewModel.getDisplayName();

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {

                    // LiveData.setValue has to be called on the main thread, which is the thread
                    // text watchers run on.
                    viewModelMobile.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // writes the edited text of secondInputField back to viewModel.email
    private androidx.databinding.InverseBindingListener mEmailCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same steps as mMobileCallback, applied to secondInputField and the display-hint
            // LiveData; the edit is dropped if either the view model or that LiveData is null.
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInputField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            ch.pelsanix.mobile.myhelsana.main.account.viewmodel.DisplayNameViewModel viewModel = MobileAccountBinding.this.mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getDisplayHint();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): mobile
        flag 2 (0x4L): email
        flag 3 (0x8L): alert
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
