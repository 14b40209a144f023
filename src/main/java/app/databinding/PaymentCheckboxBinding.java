/*
 * Shows or hides a LinearLayout according to the checkboxState LiveData of a
 * TargetPaymentEditViewModel. Bit 0x1 marks a change of that LiveData, 0x2 a new view model and
 * 0x4 a full rebind. Every bit falls in the 0x7 mask, so any pending change rereads the LiveData
 * and passes its value to setVisibleOrGone. A null view model, LiveData or value is passed as
 * false through safeUnbox.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.TargetPaymentEditViewModel;

public class PaymentCheckboxBinding extends PaymentEditBinding12  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The container is located by id into slot 2; the root and leftLayout come from binding
        // tags.
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.targetPaymentCheckboxContainer, 2);
    }

    public PaymentCheckboxBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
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
            // 0x4 is the full-rebind bit. Any set bit makes executeBindings run its single block.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change of the observed value, marks bit 0x1 and returns true so that a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((TargetPaymentEditViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TargetPaymentEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks 0x2, so the next pass reads and re-registers slot 0 on the new model's
            // LiveData.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so a change during this pass sets a new bit for a
            // later pass.
            this.dirtyFlags = 0;
        }
        boolean checkboxState = false;
        ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.TargetPaymentEditViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<Boolean> viewModelCheckboxState = null;

                if (viewModel != null) {
                    // read viewModel.checkboxState
                    viewModelCheckboxState = viewModel.getCheckboxState();
                }
                // Registration runs on every pass, keeping slot 0 tied to whatever LiveData the
                // current model returns.
                updateLiveDataRegistration(0, viewModelCheckboxState);

            // read viewModel.checkboxState.getValue()
            checkboxState = ViewDataBinding.safeUnbox(viewModelCheckboxState != null ? viewModelCheckboxState.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a LiveData value of true with dirtyFlags 0x1 gives 0x1 & 0x7 = 1, so
            // leftLayout receives true. A later null value would pass false.
            BindingAdaptersKt.setVisibleOrGone(this.leftLayout, checkboxState);
        }
    }

    private PaymentCheckboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot; bindings slot 1 becomes leftLayout and slot 2 the id-mapped
        // container.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.leftLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
