/*
 * Keeps an activation-code entry screen in step with an ActivationCodeViewModel: the input field,
 * subtitle, alert bar and loading indicator follow the model, and typed text is written back into
 * its activationCode field. A change in any of the four observed values sets a bit in mDirtyFlags
 * through onFieldChange. The resulting rebind runs executeBindings, which takes a snapshot of the
 * bits, clears them and updates only the views whose bits were set. setViewModel marks every
 * model-derived view dirty, while invalidateAll also reattaches the text watcher.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import ch.pelsanix.myPelsanix.R;

public class LoginBinding5 extends EntryFormBinding4  {

    /**
     * There are no included layouts. sViewsWithIds gives slots 5 to 8 to views referenced only by
     * id, slots 1 to 4 hold the bound views whose tags the constructor clears, and slot 0 is the
     * root.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginTitle, 5);
        sViewsWithIds.put(R.id.infoWrapper, 6);
        sViewsWithIds.put(R.id.activationCodeWrapper, 7);
        sViewsWithIds.put(R.id.activationCodeLabel, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener activationCodeListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the input text changes. It reads the current text and stores it in
        // viewModel.activationCode, completing the two-way binding; when there is no model, or the
        // model has no such field, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.activationCode.get()
            //         is viewModel.activationCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel
            ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel viewModel = LoginBinding5.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.activationCode
            androidx.databinding.ObservableField<java.lang.String> viewModelActivationCode = null;
            // viewModel.activationCode != null
            boolean viewModelActivationCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelActivationCode = viewModel.getActivationCode();

                viewModelActivationCodeJavaLangObjectNull = (viewModelActivationCode) != (null);
                if (viewModelActivationCodeJavaLangObjectNull) {




                    // Setting the field fires its change callback, which sets flag 0x4 and
                    // schedules a rebind that writes this text back to inputField.
                    viewModelActivationCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 9-slot array: the root, four bound views and
     * four id views. The private constructor then casts the slots and hands them to
     * EntryFormBinding4.
     */
    public LoginBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching registration slots 0 to 3 in
        // executeBindings and the cases of onFieldChange. The cast order must follow the
        // superclass parameter order.
        super(bindingComponent, root, 4
            , (ch.pelsanix.mobile.myhelsana.widget.FontEditText) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[8]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[7]
            , (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.inputField.setTag(null);
        this.alertBar.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then schedules the first
        // full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x20 alone instead of ORing it in. Every section mask in
     * executeBindings contains 0x20, so this one bit still refreshes every view; for example, 0x20
     * & 0x31 = 0x20, so loading is read again. It is also the only bit that reattaches the text
     * watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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

    /**
     * Only variable id 27 is accepted, and it goes to setViewModel through an unchecked cast, so a
     * value of another type throws ClassCastException. Any other id returns false, telling the
     * caller this binding has no such variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (27 == variableId) {
                setViewModel((ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Sets flag 0x10, which all four section masks (0x31, 0x32, 0x34, 0x38) contain, so every
     * derived value is read again. 0x20 stays clear, so the existing text watcher is kept.
     * notifyPropertyChanged(27) tells listeners on this binding that the variable changed.
     */
    public void setViewModel(ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot used in executeBindings: 0 is loading, 1 message, 2
     * activationCode and 3 alert. Returning true asks the base class for a rebind; any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelActivationCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAlert((androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, and only then is flag 0x1 set. The other three
     * handlers follow the same pattern with 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivationCode(androidx.databinding.ObservableField<java.lang.String> ViewModelActivationCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlert(androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> ViewModelAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before anything is read. A change that
     * arrives during the pass therefore sets fresh bits and triggers another pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageGet = null;
        java.lang.String viewModelActivationCodeGet = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertGet = null;
        androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlert = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        ch.pelsanix.mobile.myhelsana.entry.viewmodel.ActivationCodeViewModel viewModel = LoginBinding5.this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessage = null;
        java.lang.Boolean viewModelLoadingGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelActivationCode = null;
        boolean viewModelLoadingViewModelLoadingGetJavaLangBooleanFalse = false;

        // 0x3f covers all six flags, and each inner mask joins one value's bit with 0x10 and 0x20.
        // Example: if only the message changed, dirtyFlags is 0x2. Then 0x2 & 0x32 is nonzero,
        // while the masks 0x31, 0x34 and 0x38 all give 0, so only subtitleText is refreshed.
        if ((dirtyFlags & 0x3fL) != 0) {



                // read viewModel
                viewModel = viewModel;
                if ((dirtyFlags & 0x31L) != 0) {

                        // read viewModel.loading
                        viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Observes the current LiveData in slot 0 and replaces any earlier
                        // registration; a null model leaves the slot unobserved.
                        updateLiveDataRegistration(0, viewModelLoading);


                        // read ViewModel.loading.get()
                        viewModelLoadingGet = null;
                        // A missing LiveData or a null value leaves the Boolean null, which
                        // safeUnbox then turns into false.
                        if (viewModelLoading != null) {
                            // read ViewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.getValue();
                        }


                        // read safeUnbox(ViewModel.loading.get())
                        viewModelLoadingViewModelLoadingGetJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel.message
                        viewModelMessage = null;
                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.getInfoMessage();
                        }
                        updateLiveDataRegistration(1, viewModelMessage);


                        // read ViewModel.message.get()
                        viewModelMessageGet = null;
                        if (viewModelMessage != null) {
                            // read ViewModel.message.get()
                            viewModelMessageGet = viewModelMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.activationCode
                        viewModelActivationCode = null;
                        if (viewModel != null) {
                            // read viewModel.activationCode
                            viewModelActivationCode = viewModel.getActivationCode();
                        }
                        // The ObservableField goes through updateRegistration rather than the
                        // LiveData variant, so its set calls, including those made by
                        // activationCodeListener, reach onFieldChange at slot 2.
                        updateRegistration(2, viewModelActivationCode);


                        // read ViewModel.activationCode.get()
                        viewModelActivationCodeGet = null;
                        if (viewModelActivationCode != null) {
                            // read ViewModel.activationCode.get()
                            viewModelActivationCodeGet = viewModelActivationCode.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.alert
                        viewModelAlert = null;
                        if (viewModel != null) {
                            // read viewModel.alert
                            viewModelAlert = viewModel.getAlertEvents();
                        }
                        updateLiveDataRegistration(3, viewModelAlert);


                        // read ViewModel.alert.get()
                        viewModelAlertGet = null;
                        if (viewModelAlert != null) {
                            // read ViewModel.alert.get()
                            viewModelAlertGet = viewModelAlert.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.inputField, viewModelActivationCodeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a 0x20 pass, so setViewModel does not stack watchers. The three
            // nulls leave the before, on and after callbacks unset, and only the inverse listener
            // is installed.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, activationCodeListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.loadingIndicator, viewModelLoadingViewModelLoadingGetJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.activationCode
        flag 3 (0x8L): viewModel.alert
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
