/*
 * Binds a contract detail screen to a ContractDetailViewModel. Five LiveData values from the view
 * model feed a label, a value text, a money view and a loading status layout, and a fixed string
 * resource feeds the premium text. Setting the view model, or a change in any observed LiveData,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under a lock and recomputes only the groups whose masks they hit. Each group re-registers
 * its LiveData slot before reading the current value, so a new view model replaces the old
 * observers.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dravovex.AmountWithCurrency;
import app.dravovex.Contract;
import app.loadingstate.LoadingState;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractDetailViewModel;

public class ContractsBinding extends ContractDetailBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag. The scroll view goes to index 5 and
     * the products container to 6, after the tagged views at indices 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.contractScrollView, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.productsItemContainer, 6);
    }
    /**
     * This field is held here rather than passed to the base constructor, and it is only ever
     * written from a fixed string resource, never from the view model.
     */
    @NonNull
    private final ch.pelsanix.mobile.myhelsana.widget.FontTextView premiumText;

    /**
     * mapBindings walks the root once and fills an array of seven views: five tagged ones and the
     * two found by id. The private constructor then casts each slot to its type.
     */
    public ContractsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContractsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 LiveData slots: 0 hasCollectiveContract, 1 errorLiveData, 2 isDetailsVisible, 3
        // birthDate and 4 selectedVertrag.
        super(bindingComponent, root, 5
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[0]
            , (ch.pelsanix.mobile.myhelsana.main.shared.MoneyView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clearing the tags drops the binding markers from the tagged views once they have been
        // collected. The two views found only by id are not touched here.
        this.labelText.setTag(null);
        this.loadingStatus.setTag(null);
        this.moneyView.setTag(null);
        this.valueText.setTag(null);
        this.premiumText = (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3];
        this.premiumText.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 instead of OR-ing loses nothing, because every group mask in
                // executeBindings contains 0x40, so this one bit makes all groups run. It is also
                // the only bit that refreshes premiumText.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change that arrived after the
            // last pass had already taken its flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 27 is the view model
        if (27 == variableId) {
            // A value that is not a ContractDetailViewModel makes the cast throw
            // ClassCastException. Any other variable id leaves the binding untouched and returns
            // false.
            setContractsViewModel((ContractDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, possibly null, in the inherited field and sets bit 0x20. Every group
     * mask except the premium-text one contains 0x20, so the next pass re-registers and re-reads
     * all five LiveData values of the new view model. notifyPropertyChanged(27) then tells
     * listeners on this binding that the variable changed.
     */
    public void setContractsViewModel(@Nullable ContractDetailViewModel ContractsViewModel) {
        this.viewModel = ContractsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Called by the observer registered for a slot, with localFieldId equal to that slot
        // number. The return value tells the caller whether a rebind is needed; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasCollectiveContract((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeError((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeBirthDate((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onChangeStatus((androidx.lifecycle.LiveData<Contract>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other field id is ignored. The four
     * handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeHasCollectiveContract(androidx.lifecycle.LiveData<Boolean> View1Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeError(androidx.lifecycle.LiveData<LoadingState> View2Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> View3Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBirthDate(androidx.lifecycle.LiveData<String> View4Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<Contract> View5Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that lands while the views
        // are being written therefore sets a fresh bit and is handled by the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasCollectiveContractValue = false;
        boolean statusIsDetailsVisibleValue = false;
        LiveData<java.lang.String> viewModelBirthDate = null;
        java.lang.String birthDateLine = null;
        LiveData<java.lang.Boolean> viewModelIsDetailsVisible = null;
        java.lang.String selectedVertragCollectiveContractName = null;
        LiveData<Boolean> viewModelHasCollectiveContract = null;
        java.lang.Boolean viewModelIsDetailsVisibleValue = null;
        java.lang.String birthDateLabel = null;
        // The view model is read once into a local, so the whole pass works against one view model
        // even if the setter runs during it.
        ContractDetailViewModel viewModel = ContractsBinding.this.viewModel;
        java.lang.String viewModelBirthDateValue = null;
        java.lang.Boolean viewModelHasCollectiveContractBoxed = null;
        LiveData<Contract> viewModelSelectedVertrag = null;
        LoadingState viewModelErrorLiveDataValue = null;
        LiveData<LoadingState> viewModelErrorLiveData = null;
        Contract selectedVertragValue = null;
        AmountWithCurrency selectedVertragAmount = null;

        // 0x7f covers all seven flags. If none is set the whole reading block is skipped, and each
        // view update below also tests its own mask.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x62 is the error slot (0x2) plus the view model (0x20) and invalidate (0x40)
            // bits. For example, after only the error LiveData fires, dirtyFlags is 0x2: 0x2 &
            // 0x62 is nonzero, but 0x2 & 0x61, 0x64, 0x68 and 0x70 are all zero, so only the
            // loading status view is updated.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorLiveData
                        viewModelErrorLiveData = viewModel.getErrorLiveData();
                    }
                // Registration runs even when the LiveData is null, which removes any observer
                // left on slot 1 by a previous view model. It must come before the read so later
                // changes reach onChangeError.
                updateLiveDataRegistration(1, viewModelErrorLiveData);

                if (viewModelErrorLiveData != null) {
                    // read viewModel.errorLiveData.getValue()
                    viewModelErrorLiveDataValue = viewModelErrorLiveData.getValue();
                }
            }
            // In this group and the isDetailsVisible group, safeUnbox turns a missing view model,
            // a null LiveData or a null value into false before it reaches the visibility adapter.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasCollectiveContract
                        viewModelHasCollectiveContract = viewModel.getHasCollectiveContract();
                    }
                updateLiveDataRegistration(0, viewModelHasCollectiveContract);

                if (viewModelHasCollectiveContract != null) {
                    // read viewModel.hasCollectiveContract.getValue()
                    viewModelHasCollectiveContractBoxed = viewModelHasCollectiveContract.getValue();
                }

                    // read safeUnbox(viewModel.hasCollectiveContract.getValue())
                    viewModelHasCollectiveContractValue = ViewDataBinding.safeUnbox(viewModelHasCollectiveContractBoxed);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDetailsVisible
                        viewModelIsDetailsVisible = viewModel.getIsDetailsVisible();
                    }
                updateLiveDataRegistration(2, viewModelIsDetailsVisible);

                if (viewModelIsDetailsVisible != null) {
                    // read viewModel.isDetailsVisible.getValue()
                    viewModelIsDetailsVisibleValue = viewModelIsDetailsVisible.getValue();
                }

                    // read safeUnbox(viewModel.isDetailsVisible.getValue())
                    statusIsDetailsVisibleValue = ViewDataBinding.safeUnbox(viewModelIsDetailsVisibleValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthDate
                        viewModelBirthDate = viewModel.getBirthDate();
                    }
                updateLiveDataRegistration(3, viewModelBirthDate);

                if (viewModelBirthDate != null) {
                    // read viewModel.birthDate.getValue()
                    viewModelBirthDateValue = viewModelBirthDate.getValue();
                }

                    // The label is read from string resources each time this group runs, and the
                    // line is built as label, colon, space, value. For example, a birthDate value
                    // X gives "<label>: X".
                    birthDateLabel = labelText.getResources().getString(ch.pelsanix.myPelsanix.R.string.personal_data_geburtsdatum);
                    // read @string/personal_data_geburtsdatum + ": " + viewModel.birthDate.getValue()
                    birthDateLine = birthDateLabel + ": "
                        + viewModelBirthDateValue;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedVertrag
                    viewModelSelectedVertrag = viewModel.getSelectedVertrag();
                }
                updateLiveDataRegistration(4, viewModelSelectedVertrag);

                // getValue returns whatever the LiveData currently holds, which may be null even
                // when the LiveData itself exists.
                if (viewModelSelectedVertrag != null) {
                    // read viewModel.selectedVertrag.getValue()
                    selectedVertragValue = viewModelSelectedVertrag.getValue();
                }

                // With no selected contract, both the amount and the name stay null and are passed
                // on as null.
                if (selectedVertragValue != null) {
                    // read viewModel.selectedVertrag.getValue().amount
                    selectedVertragAmount = selectedVertragValue.getAmount();
                    // read viewModel.selectedVertrag.getValue().collectiveContractName
                    selectedVertragCollectiveContractName = selectedVertragValue.getCollectiveContractName();
                }
            }
        }
        // All view writes come after all reads. Each is guarded by the same mask as the block that
        // computed its value, so a view is written only when its inputs may have changed.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, birthDateLine);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // labelText is driven by two groups: its text by birthDate (0x68) and its visibility
            // by isDetailsVisible (0x64). Either can change without redoing the other.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.labelText, statusIsDetailsVisibleValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, selectedVertragCollectiveContractName);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setMoneyValue(this.moneyView, selectedVertragAmount);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // valueText takes its text from selectedVertrag (0x70) but its visibility from
            // hasCollectiveContract (0x61).
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.valueText, viewModelHasCollectiveContractValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The error slot's LoadingState value, possibly null, is handed to the loading status
            // layout.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, viewModelErrorLiveDataValue);
        }
        // Only 0x40 refreshes premiumText, and only invalidateAll sets that bit, so setting a new
        // view model does not rewrite this fixed resource string.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setText(this.premiumText, this.premiumText.getResources().getString(ch.pelsanix.myPelsanix.R.string.vertrag_premium_month));
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x40 before any pass runs. It is read and written only inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasCollectiveContract
        flag 1 (0x2L): viewModel.errorLiveData
        flag 2 (0x4L): viewModel.isDetailsVisible
        flag 3 (0x8L): viewModel.birthDate
        flag 4 (0x10L): viewModel.selectedVertrag
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
