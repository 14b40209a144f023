/*
 * Two-way binds three password inputs, a progress bar and an alert bar to a SectionViewModel held
 * in the inherited viewModel field. From view model to views, five LiveData slots set bits 0x1 to
 * 0x10, and executeBindings re-reads only the changed values and pushes them into the inputs, the
 * progress bar visibility and the alert state. From views to view model, three
 * InverseBindingListener fields are attached as text watchers on the first full pass and write
 * each edit back into the matching MutableLiveData. That write triggers the slot's observer and a
 * rebind of the same input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.SectionViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class PasswordChangeBinding extends AccountFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views that have ids but no expressions take slots 6 to 14 of the 15-entry bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Inverse Binding Event Handlers
    private InverseBindingListener mCurrentPasswordWatcher = new InverseBindingListener() {
        // Runs on each edit of inputOne and copies its text into the LiveData from getHeader, the
        // object slot 1 observes; the value comes back through executeBindings, where
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.currentPassword
            String currentPasswordText = TextViewBindingAdapter.getTextString(inputOne);
            // viewModel
            SectionViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.currentPassword
            MutableLiveData<String> viewModelCurrentPassword = null;
            // viewModel.currentPassword != null
            boolean viewModelCurrentPasswordJavaLangObjectNull = false;



            // With no view model, or a null LiveData, the typed text stays only in the view and is
            // not stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurrentPassword = viewModel.getHeader();
                viewModelCurrentPasswordJavaLangObjectNull = (viewModelCurrentPassword) != (null);
                if (viewModelCurrentPasswordJavaLangObjectNull) {
                    viewModelCurrentPassword.setValue(currentPasswordText);
                }
            }
        }
    };
    /**
     * Same path for inputTwo, writing into the LiveData from getSubheader, which slot 2 observes.
     */
    private InverseBindingListener mNewPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword
            String newPasswordText = TextViewBindingAdapter.getTextString(inputTwo);
            // viewModel
            SectionViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword
            MutableLiveData<String> viewModelNewPassword = null;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getSubheader();
                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {
                    viewModelNewPassword.setValue(newPasswordText);
                }
            }
        }
    };
    /**
     * Same path for inputThree, writing into the LiveData from getFooter, which slot 4 observes.
     */
    private InverseBindingListener mRepeatPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.repeatPassword
            String repeatPasswordText = TextViewBindingAdapter.getTextString(inputThree);
            // viewModel
            SectionViewModel viewModel = PasswordChangeBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.repeatPassword
            MutableLiveData<String> viewModelRepeatPassword = null;
            // viewModel.repeatPassword != null
            boolean viewModelRepeatPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRepeatPassword = viewModel.getFooter();
                viewModelRepeatPasswordJavaLangObjectNull = (viewModelRepeatPassword) != (null);
                if (viewModelRepeatPasswordJavaLangObjectNull) {
                    viewModelRepeatPassword.setValue(repeatPasswordText);
                }
            }
        }
    };

    /**
     * Slot n uses bit 1<<n: 0x1 busy, 0x2 current password, 0x4 new password, 0x8 alert events,
     * 0x10 repeat password; 0x20 marks a replaced view model and 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CoordinatorLayout mRoot;

    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.title, 6);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.infoWrapper, 7);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.info, 8);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.currentPasswordWrapper, 9);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblCurrentPassword, 10);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.newPasswordWrapper, 11);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblNewPassword, 12);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.repeatPasswordWrapper, 13);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblRepeatPassword, 14);
    }

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the six tagged views in slots 0 to 5 (root, alert bar, progress bar, three inputs)
        // plus the nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its views by index; slot 0, the CoordinatorLayout root, is kept
        // here as mRoot instead.
        super(bindingComponent, root, 5
                , (AlertBar) bindings[1]
                , (FontEditText) bindings[3]
                , (ErrorStateLayout) bindings[9]
                , (FontTextView) bindings[8]
                , (ErrorStateLayout) bindings[7]
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[12]
                , (FontTextView) bindings[14]
                , (FontEditText) bindings[4]
                , (ErrorStateLayout) bindings[11]
                , (ProgressBar) bindings[2]
                , (FontEditText) bindings[5]
                , (ErrorStateLayout) bindings[13]
                , (FontTextView) bindings[6]
        );
        this.alertBar.setTag(null);
        this.inputOne.setTag(null);
                this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.inputTwo.setTag(null);
        this.progressBar.setTag(null);
        this.inputThree.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is needed, since every mask in executeBindings includes it; this pass also
            // attaches the text watchers.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelAlertEvents(MutableLiveData<AlertBar.AlertState> ViewModelAlertEvents, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrent(MutableLiveData<String> ViewModelCurrent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(MutableLiveData<String> ViewModelNewPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatPassword(MutableLiveData<String> ViewModelRepeatPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusy(MutableLiveData<Boolean> ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here (busy, current, new, alerts, repeat) must match the
        // updateLiveDataRegistration ids in executeBindings, or a change would set the bit of a
        // different input.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusy((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrent((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAlertEvents((MutableLiveData<AlertBar.AlertState>) object, fieldId);
            case 4 :
                return onChangeViewModelRepeatPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 27 is the generated id of the viewModel variable; any other id returns false.
        if (27 == variableId) {
            setViewModel((SectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SectionViewModel viewModel) {

            // Adding 0x20 makes every group fetch its LiveData again from the new view model and
            // move its observer, so the inputs show the new model's values.
            this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionViewModel viewModel = PasswordChangeBinding.this.viewModel;
        // Starts as false because the busy group below has no else branch; when 0x61 is not set
        // the value goes unused, since the progress bar update tests the same mask.
        boolean viewModelBusyValue = false;
        String viewModelCurrentPasswordValue;
        String viewModelNewPasswordValue;
        AlertBar.AlertState viewModelAlertEventsValue;
        String viewModelRepeatPasswordValue;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: typing in inputTwo sets 0x4; 0x4 & 0x61 is 0, so busy is skipped, and only
            // the 0x64 group re-reads the new password and rewrites inputTwo.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelBusy;
                if (viewModel != null) {
                    // read viewModel.busy
                    viewModelBusy = viewModel.getLoading();
                } else {
                    viewModelBusy = null;
                }
                updateLiveDataRegistration(0, viewModelBusy);
                // read viewModel.busy.getValue()
                viewModelBusyValue = ViewDataBinding.safeUnbox(viewModelBusy != null ? (Boolean) viewModelBusy.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelCurrentPassword;
                if (viewModel != null) {
                    // read viewModel.currentPassword
                    viewModelCurrentPassword = viewModel.getHeader();
                } else {
                    viewModelCurrentPassword = null;
                }
                updateLiveDataRegistration(1, viewModelCurrentPassword);
                // read viewModel.currentPassword.getValue()
                viewModelCurrentPasswordValue = viewModelCurrentPassword != null ? (String) viewModelCurrentPassword.getValue() : null;
            } else {
                viewModelCurrentPasswordValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelNewPassword;
                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getSubheader();
                } else {
                    viewModelNewPassword = null;
                }
                updateLiveDataRegistration(2, viewModelNewPassword);
                // read viewModel.newPassword.getValue()
                viewModelNewPasswordValue = viewModelNewPassword != null ? (String) viewModelNewPassword.getValue() : null;
            } else {
                viewModelNewPasswordValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelAlertEvents;
                if (viewModel != null) {
                    // read viewModel.alertEvents
                    viewModelAlertEvents = viewModel.getAlertEvents();
                } else {
                    viewModelAlertEvents = null;
                }
                updateLiveDataRegistration(3, viewModelAlertEvents);
                // read viewModel.alertEvents.getValue()
                viewModelAlertEventsValue = viewModelAlertEvents != null ? (AlertBar.AlertState) viewModelAlertEvents.getValue() : null;
            } else {
                viewModelAlertEventsValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelRepeatPassword;
                if (viewModel != null) {
                    // read viewModel.repeatPassword
                    viewModelRepeatPassword = viewModel.getFooter();
                } else {
                    viewModelRepeatPassword = null;
                }
                updateLiveDataRegistration(4, viewModelRepeatPassword);
                // read viewModel.repeatPassword.getValue()
                viewModelRepeatPasswordValue = viewModelRepeatPassword != null ? (String) viewModelRepeatPassword.getValue() : null;
            } else {
                viewModelRepeatPasswordValue = null;
            }
        } else {
            viewModelRepeatPasswordValue = null;
            viewModelCurrentPasswordValue = null;
            viewModelNewPasswordValue = null;
            viewModelAlertEventsValue = null;
        }

        // A null state is passed when there is no view model, no alert LiveData or no value yet.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertEventsValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.inputOne, viewModelCurrentPasswordValue);
        }
        // The watchers are attached once, on full invalidation; the three nulls leave the before,
        // on and after text callbacks unset, so only the inverse listener runs.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputOne, null, null, null, mCurrentPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.inputTwo, null, null, null, mNewPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.inputThree, null, null, null, mRepeatPasswordWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.inputTwo, viewModelNewPasswordValue);
        }
        // Passes busy, with a null value unboxed to false, to setVisibleOrGone.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelBusyValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.inputThree, viewModelRepeatPasswordValue);
        }
    }
}
