/*
 * Binds a settings view with two switches and a button to a SettingsViewModel. The auto-login and
 * presentation-mode LiveData values are observed under local ids 0 and 1 and set each switch's
 * checked state. Changes set bits in dirtyFlags, and executeBindings updates only the affected
 * switch. User input returns through CheckedChangeCallback and ClickListener objects created with
 * source ids 1 to 3. These call onCheckedChanged and onClick here, which forward to the view model
 * only when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.CheckedChangeCallback;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import settings.SettingsViewModel;

public class AutoLoginModeBinding extends ToggleSettingsBinding implements CheckedChangeCallback.Listener, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with a source id and attached only in a full-rebind pass.
     * The id selects the branch in onCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener autoLoginListener;
    private final View.OnClickListener clickListener;
    private final CompoundButton.OnCheckedChangeListener presentationListener;
    // bit 0: auto login state, bit 1: presentation mode state, bit 2: view model, bit 3: full rebind
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public AutoLoginModeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AutoLoginModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: ids 0 and 1, used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2, (FontTextView) bindings[5], (SwitchCompat) bindings[2], (FontButton) bindings[3], (FontTextView) bindings[4], (SwitchCompat) bindings[1]);
        dirtyFlags = -1L;
        firstSwitch.setTag(null);
        actionButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        secondSwitch.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll so the first pass can attach them. Source
        // ids 2, 3 and 1 pick the branch in onCheckedChanged or onClick.
        autoLoginListener = new CheckedChangeCallback(this, 2);
        clickListener = new ClickListener(this, 3);
        presentationListener = new CheckedChangeCallback(this, 1);
        invalidateAll();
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
            // Bit 3 (8) is in every mask in executeBindings and is the only bit that attaches
            // listeners.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is auto login and id 1 is presentation mode; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            else {
                return onPresentationModeChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            }
        }
        return onAutoLoginChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }

    private boolean onPresentationModeChanged(androidx.lifecycle.LiveData<Boolean> presentationModeState, int fieldId) {
        // Only field id 0, a LiveData value change, marks the state dirty. Returning true asks the
        // base class for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onAutoLoginChanged(androidx.lifecycle.LiveData<Boolean> autoLoginState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the only id accepted; others return false.
        if (27 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in masks 0xd and 0xe, so a new model re-reads both states. It is not in
            // 0x8, so the listeners are not attached again.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during the pass schedule another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelPresentationModeStateGetValue = false;
        Boolean viewModelAutoLoginStateGetValue = null;
        LiveData<Boolean> viewModelAutoLoginState = null;
        Boolean viewModelPresentationModeStateGetValue2 = null;
        LiveData<Boolean> viewModelPresentationModeState = null;
        SettingsViewModel viewModel = this.mViewModel;
        boolean viewModelAutoLoginStateGetValue2 = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 0, 2 and 3: auto-login change, new view model or full rebind. 0xe swaps
            // bit 0 for bit 1, presentation mode. Example: a presentation-mode change sets 2, and
            // 2 & 0xd is 0, so only firstSwitch is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelAutoLoginState = viewModel.getAutoLoginState();
                }
                updateLiveDataRegistration(0, viewModelAutoLoginState);

                if (viewModelAutoLoginState != null) {
                    viewModelAutoLoginStateGetValue = viewModelAutoLoginState.getValue();
                }

                // A missing model, LiveData or value unboxes to false, which leaves the switch
                // unchecked.
                viewModelAutoLoginStateGetValue2 = ViewDataBinding.safeUnbox(viewModelAutoLoginStateGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelPresentationModeState = viewModel.getPresentationModeState();
                }
                updateLiveDataRegistration(1, viewModelPresentationModeState);

                if (viewModelPresentationModeState != null) {
                    viewModelPresentationModeStateGetValue2 = viewModelPresentationModeState.getValue();
                }

                viewModelPresentationModeStateGetValue = ViewDataBinding.safeUnbox(viewModelPresentationModeStateGetValue2);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstSwitch, viewModelPresentationModeStateGetValue);
        }
        // The second argument to setListeners is null, so no inverse-binding listener is attached.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstSwitch, this.autoLoginListener, null);
            this.actionButton.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondSwitch, this.presentationListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondSwitch, viewModelAutoLoginStateGetValue2);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel
        SettingsViewModel viewModel = this.mViewModel;

        // Both source ids forward to the same onSwitchChanged with the button and its new state,
        // so the view model gets the CompoundButton that changed. An unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.onSwitchChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSwitchChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        SettingsViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Only one click source exists, so sourceId is not checked. A click with no view model is
        // ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.onCloseClick();
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Labels at slots 4 and 5 have ids but no expressions, so they are mapped by id.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.presentationModeLabel, 4);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.autoLoginModeLabel, 5);
    }
}
