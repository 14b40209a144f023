/*
 * Connects a login layout to a LoginViewModel in both directions. Six LiveData values and two
 * ObservableField strings from the model are registered in slots 0 to 7. A change in slot n sets
 * bit 1<<n of mDirtyFlags and requests a rebind, and executeBindings then rereads and reapplies
 * only the views tied to the bits that are set. The two input fields write their text back to the
 * model through inverse listeners. The switch passes its checked state to setBiometricEnabled, and
 * a click on labelText calls emitLoginUrl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedChangeCallback;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.LoginViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontSwitch;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

public class LoginBinding2 extends EntryBinding3 implements CheckedChangeCallback.Listener, ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginTitle, 10);
        sViewsWithIds.put(R.id.infoWrapper, 11);
        sViewsWithIds.put(R.id.usernameWrapper, 12);
        sViewsWithIds.put(R.id.usernameLabel, 13);
        sViewsWithIds.put(R.id.passwordLabel, 14);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Sends switch changes to onCheckedChanged with source id 1.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Attached to labelText; sends clicks to onClick with source id 2.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x200 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Two-way half for the username: on each text change of secondInput it copies the text into
     * usernameField. That set notifies slot 4, which marks 0x10 and rebinds. setText then finds
     * the same text already on secondInput and leaves it alone, so the round trip ends there.
     * Nothing is written when the view model or the field is null.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.usernameField.get()
            //         is viewModel.usernameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            LoginViewModel viewModel = LoginBinding2.this.mEntryViewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelUsernameField = viewModel.getUsernameField();
                if (viewModelUsernameField != null) {
                    viewModelUsernameField.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for the password: it reads firstInput and writes passwordField, whose slot 7
     * marks 0x80.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordField.get()
            //         is viewModel.passwordField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            LoginViewModel viewModel = LoginBinding2.this.mEntryViewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelPasswordField = viewModel.getPasswordField();
                if (viewModelPasswordField != null) {
                    viewModelPasswordField.set(callbackArg_0);
                }
            }
        }
    };

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the binding array: tagged views in slots 0 to 9 and id-only views in
        // slots 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, which matches the eight cases of onFieldChange and
        // the registration indexes 0 to 7 in executeBindings. bindings[0] is the root
        // RelativeLayout; it is kept here as mboundView0 because it is not passed to the
        // superclass.
        super(bindingComponent, root, 8
            , (AlertBar) bindings[1]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[8]
            , (FontTextView) bindings[2]
            , (ErrorStateLayout) bindings[11]
            , (FontTextView) bindings[10]
            , (FontEditText) bindings[5]
            , (FontTextView) bindings[14]
            , (ErrorStateLayout) bindings[4]
            , (ProgressBar) bindings[9]
            , (FontSwitch) bindings[6]
            , (FontEditText) bindings[3]
            , (FontTextView) bindings[13]
            , (ErrorStateLayout) bindings[12]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then tags the root with
        // this binding.
        this.alertBar.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstInput.setTag(null);
        this.secondErrorLayout.setTag(null);
        this.progressBar.setTag(null);
        this.toggleSwitch.setTag(null);
        this.secondInput.setTag(null);
        setRootTag(root);
        mCallback1 = new CheckedChangeCallback(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 9 alone instead of OR-ing it in. Every mask in executeBindings
                // contains 0x200, so this one bit makes the next pass reread every value. It also
                // attaches the listeners, which happens only when flag 9 is set.
                mDirtyFlags = 0x200L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id of viewModel, the same id setViewModel notifies. Other ids return
        // false and leave the binding unchanged, and a value of the wrong type fails the cast.
        if (27 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 8 (0x100), which is in every per-value mask. A new model therefore makes each
     * value be reread and its registration moved to the new model's observable. The listeners stay
     * attached because 0x200 is not set. Passing null unregisters all eight slots on the next pass
     * and binds false and null defaults.
     */
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mEntryViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the value was registered under in executeBindings, and each
        // handler turns it into the matching dirty bit. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeBiometricEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadingFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBiometricAvailable((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeUsernameField((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeInfoMessage((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeAlertState((MutableLiveData<AlertBar.AlertState>) object, fieldId);
            case 7 :
                return onChangePasswordField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the slot; any other id returns false and causes no rebind. The other
     * seven handlers follow the same rule for their own bits.
     */
    private boolean onChangeLoading(MutableLiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBiometricEnabled(MutableLiveData<java.lang.Boolean> viewModelBiometricEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData from getLoadingState, which drives progressBar; it is separate
     * from getLoading in slot 0.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<java.lang.Boolean> viewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBiometricAvailable(MutableLiveData<java.lang.Boolean> viewModelBiometricAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameField(ObservableField<java.lang.String> viewModelUsernameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoMessage(MutableLiveData<java.lang.String> viewModelInfoMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertState(MutableLiveData<AlertBar.AlertState> viewModelAlertState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordField(ObservableField<java.lang.String> viewModelPasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock, so a change that arrives while
        // views are being written sets a bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mEntryViewModel;
        // !viewModel.loading.getValue()
        boolean viewModelLoadingNot = false;
        boolean viewModelBiometricEnabled = false;
        boolean viewModelLoadingFlag = false;
        boolean viewModelBiometricAvailable = false;
        java.lang.String viewModelUsernameFieldGet = null;
        java.lang.String viewModelInfoMessage = null;
        AlertBar.AlertState viewModelAlertState = null;
        java.lang.String viewModelPasswordFieldGet = null;

        // 0x3ff covers flags 0 to 9; when none is set, no value is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is the value's own bit plus 0x100 and 0x200. For example, 0x301 = 0x200 |
            // 0x100 | 0x1, so this block runs on a loading change, a new model or a full
            // invalidate.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoadingState = viewModel != null ? viewModel.getLoading() : null;
                // Registering the current LiveData again moves the observer when the model
                // changes; a null LiveData just drops the old observer.
                updateLiveDataRegistration(0, viewModelLoadingState);
                // A null model, LiveData or value unboxes to false, so viewModelLoadingNot becomes
                // true and secondErrorLayout is passed true.
                viewModelLoadingNot = !safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<java.lang.Boolean> viewModelBiometricEnabledState = viewModel != null ? viewModel.getBiometricEnabledState() : null;
                updateLiveDataRegistration(1, viewModelBiometricEnabledState);
                viewModelBiometricEnabled = safeUnbox(viewModelBiometricEnabledState != null ? viewModelBiometricEnabledState.getValue() : null);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoadingFlagState = viewModel != null ? viewModel.getLoadingState() : null;
                updateLiveDataRegistration(2, viewModelLoadingFlagState);
                viewModelLoadingFlag = safeUnbox(viewModelLoadingFlagState != null ? viewModelLoadingFlagState.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<java.lang.Boolean> viewModelBiometricAvailableState = viewModel != null ? viewModel.getBiometricAvailable() : null;
                updateLiveDataRegistration(3, viewModelBiometricAvailableState);
                viewModelBiometricAvailable = safeUnbox(viewModelBiometricAvailableState != null ? viewModelBiometricAvailableState.getValue() : null);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<java.lang.String> viewModelUsernameField = viewModel != null ? viewModel.getUsernameField() : null;
                updateRegistration(4, viewModelUsernameField);
                if (viewModelUsernameField != null) {
                    viewModelUsernameFieldGet = viewModelUsernameField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<java.lang.String> viewModelInfoMessageState = viewModel != null ? viewModel.getInfoMessage() : null;
                updateLiveDataRegistration(5, viewModelInfoMessageState);
                if (viewModelInfoMessageState != null) {
                    viewModelInfoMessage = viewModelInfoMessageState.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // The alert state comes from getAlertEvents. Each new value reaches setAlertState
                // on the next pass, and null is passed when there is no model.
                LiveData<AlertBar.AlertState> viewModelAlertStateState = viewModel != null ? viewModel.getAlertEvents() : null;
                updateLiveDataRegistration(6, viewModelAlertStateState);
                if (viewModelAlertStateState != null) {
                    viewModelAlertState = viewModelAlertStateState.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<java.lang.String> viewModelPasswordField = viewModel != null ? viewModel.getPasswordField() : null;
                updateRegistration(7, viewModelPasswordField);
                if (viewModelPasswordField != null) {
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
        }
        // Views are written only for the bits that changed; for example, a password edit sets only
        // 0x80, so only firstInput gets setText.
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertState);
        }
        // One biometricEnabled value drives both titleText's visibility and the switch's checked
        // state. On the first pass this runs before the switch listener is attached below, so the
        // initial state does not call setBiometricEnabled.
        if ((dirtyFlags & 0x302L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelBiometricEnabled);
            // The adapter changes the switch only when its state differs, so a value that came
            // from the user's toggle does not fire the listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelBiometricEnabled);
        }
        // Runs only on flag 9, so the listeners and text watchers are attached once per
        // invalidateAll and not on each value change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.labelText.setOnClickListener(mCallback2);
            // Only the attribute-changed listener is given; the before, on and after text
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, mboundView6androidTextAttrChanged);
            // The second listener argument is null, so the switch has no inverse binding; its
            // state reaches the model only through mCallback1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, mCallback1,
                    null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.hintText,
                    viewModelInfoMessage);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelPasswordFieldGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Follows the negated loading value, so secondErrorLayout is passed true while not
            // loading or when no value is present.
            BindingAdaptersKt.setVisible(this.secondErrorLayout, viewModelLoadingNot);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingFlag);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.toggleSwitch, viewModelBiometricAvailable);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelUsernameFieldGet);
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        LoginViewModel viewModel = mEntryViewModel;

        if (viewModel != null) {
            viewModel.setBiometricEnabled(callbackArg_1);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        LoginViewModel viewModel = mEntryViewModel;

        if (viewModel != null) {
            viewModel.emitLoginUrl();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.biometricEnabled
        flag 2 (0x4L): viewModel.loadingFlag
        flag 3 (0x8L): viewModel.biometricAvailable
        flag 4 (0x10L): viewModel.usernameField
        flag 5 (0x20L): viewModel.infoMessage
        flag 6 (0x40L): viewModel.alertEvents
        flag 7 (0x80L): viewModel.passwordField
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
