/*
 * Binds a LoginViewModel to a coordinator-layout screen in both directions. executeBindings reads
 * four LiveData values from the view model (getLoading, getLoginHint, getLoginName,
 * getAlertEvents), registers each under local ids 0–3, and pushes them into the progress bar, the
 * two edit texts and the alert bar. The two InverseBindingListeners copy user edits in loginText
 * and inputText back into loginName and loginHint. The shared mDirtyFlags bit set, guarded by
 * synchronized(this), records what changed: onFieldChange, setViewModel and invalidateAll set
 * bits, requestRebind schedules a pass, and executeBindings consumes and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel;

public class AccountEmailBinding extends AccountBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Gives the views with layout ids fixed slots 5–11 in the array that mapBindings fills;
        // the private constructor reads them back by the same indices, so the numbers here and
        // there must change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.infoWrapper, 6);
        viewsWithIds.put(R.id.info, 7);
        viewsWithIds.put(R.id.currentEmailWrapper, 8);
        viewsWithIds.put(R.id.currentEmailLabel, 9);
        viewsWithIds.put(R.id.emailWrapper, 10);
        viewsWithIds.put(R.id.lblEmail, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener currentEmailCallback = new InverseBindingListener() {
        // Runs when loginText's text changes and copies that text into the view model's loginName;
        // it does nothing if either the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginName.getValue()
            String loginName = TextViewBindingAdapter.getTextString(loginText);
            // viewModel
            LoginViewModel viewModel = AccountEmailBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginName != null
            boolean viewModelLoginNameJavaLangObjectNull = false;
            // viewModel.loginName
            MutableLiveData<String> viewModelLoginName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginName = viewModel.getLoginName();

                viewModelLoginNameJavaLangObjectNull = (viewModelLoginName) != (null);
                if (viewModelLoginNameJavaLangObjectNull) {




                    // The new value notifies this binding's own registration on local id 2, which
                    // sets flag 0x4 and schedules loginText to be refreshed from the value just
                    // written.
                    viewModelLoginName.setValue(((String) (loginName)));
                }
            }
        }
    };
    private InverseBindingListener newEmailCallback = new InverseBindingListener() {
        // Same pattern as currentEmailCallback but for inputText and loginHint; a write here comes
        // back through local id 1 and flag 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.loginHint.getValue()
            String loginHint = TextViewBindingAdapter.getTextString(inputText);
            // viewModel
            LoginViewModel viewModel = AccountEmailBinding.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loginHint != null
            boolean viewModelLoginHintJavaLangObjectNull = false;
            // viewModel.loginHint
            MutableLiveData<String> viewModelLoginHint = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLoginHint = viewModel.getLoginHint();

                viewModelLoginHintJavaLangObjectNull = (viewModelLoginHint) != (null);
                if (viewModelLoginHintJavaLangObjectNull) {




                    viewModelLoginHint.setValue(((String) (loginHint)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view into a 12-slot array, with index 0 the root coordinator
     * layout and 1–11 the child views, before the private constructor unpacks it.
     */
    public AccountEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, viewsWithIds));
    }
    private AccountEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the local ids 0–3 used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontEditText) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (ch.pelsanix.mobile.myhelsana.widget.FontEditText) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[10]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[7]
            , (ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[11]
            , (android.widget.ProgressBar) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
        );
        // Clears the tags of the views that mapBindings has already located.
        this.alertBar.setTag(null);
        this.loginText.setTag(null);
        this.inputText.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x20, so the first pass both reads every LiveData and attaches
        // the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; no work is lost because 0x20 is inside
                // every mask in executeBindings, so a full refresh follows.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x20, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27, the same id setViewModel announces through notifyPropertyChanged, is
        // accepted; any other id returns false so the caller knows the variable is not handled
        // here.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is part of all four LiveData masks (0x31, 0x32, 0x34, 0x38), so a new view
            // model makes the next pass re-read and re-register every LiveData from it; with null,
            // every read yields null and the progress bar is hidden.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and each id sets its own
        // dirty bit; ids outside 0–3 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeNewEmail((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCurrentEmail((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeAlertState((MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonEnabled(MutableLiveData<Boolean> ViewModelButtonEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the field dirty;
        // returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewEmail(MutableLiveData<String> ViewModelLoginHint, int fieldId) {
        // Same rule as onChangeButtonEnabled, for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentEmail(MutableLiveData<String> ViewModelLoginName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertState(MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> ViewModelAlertState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoginHint = null;
        java.lang.String viewModelLoginHintGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLoginName = null;
        java.lang.String viewModelLoginNameGetValue = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlertState = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertStateGetValue = null;
        ch.pelsanix.mobile.myhelsana.main.account.viewmodel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
        boolean viewModelButtonEnabledUnbox = false;
        java.lang.Boolean viewModelButtonEnabledGetValue = null;

        // 0x3f covers all six flags; each inner block runs when its own LiveData bit, 0x10 or 0x20
        // is set. Example: when only loginName changes, only 0x4 is set, so only the 0x34 block
        // runs and only loginText is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getLoading();
                }
                // Registering on each pass lets a replaced view model's LiveData take over the
                // same local id.
                updateLiveDataRegistration(0, viewModelButtonEnabled);


                if (viewModelButtonEnabled != null) {
                    // read viewModel.buttonEnabled.getValue()
                    viewModelButtonEnabledGetValue = viewModelButtonEnabled.getValue();
                }

                // read safeUnbox(viewModel.buttonEnabled.getValue())
                viewModelButtonEnabledUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabledGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginHint
                    viewModelLoginHint = viewModel.getLoginHint();
                }
                updateLiveDataRegistration(1, viewModelLoginHint);


                if (viewModelLoginHint != null) {
                    // read viewModel.loginHint.getValue()
                    viewModelLoginHintGetValue = viewModelLoginHint.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginName
                    viewModelLoginName = viewModel.getLoginName();
                }
                updateLiveDataRegistration(2, viewModelLoginName);


                if (viewModelLoginName != null) {
                    // read viewModel.loginName.getValue()
                    viewModelLoginNameGetValue = viewModelLoginName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.alertState
                    viewModelAlertState = viewModel.getAlertEvents();
                }
                updateLiveDataRegistration(3, viewModelAlertState);


                if (viewModelAlertState != null) {
                    // read viewModel.alertState.getValue()
                    viewModelAlertStateGetValue = viewModelAlertState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertStateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.loginText, viewModelLoginNameGetValue);
        }
        // Text watchers are attached only on a full refresh (0x20), that is after invalidateAll,
        // not on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.loginText, null, null, null, currentEmailCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, newEmailCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.inputText, viewModelLoginHintGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelButtonEnabledUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.buttonEnabled
        flag 1 (0x2L): viewModel.loginHint
        flag 2 (0x4L): viewModel.loginName
        flag 3 (0x8L): viewModel.alertState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
