/*
 * Binds a contracts screen to a `ContractsBaseViewModel` by observing five of its `LiveData`s in
 * local slots 0 to 4. These are the contract amount, the container header text, `isSaving`, the
 * loading status and `isRefreshing`. Each slot owns one dirty bit (0x1 up to 0x10); 0x20 marks a
 * new view model and 0x40 a full rebind. `executeBindings` takes and clears the flags, then
 * re-reads and re-registers only the `LiveData`s whose bit, the view-model bit or the full bit is
 * set. It pushes those values into the loading layout, a text view, the money view, the header
 * text and the scroll view's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractsBaseViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import app.loadingstate.LoadingState;
import app.dravovex.AmountWithCurrency;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ContractsBinding3 extends ContractsBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // `vertraegeContainer` has an id but no binding expression. Mapping it to index 6 makes
        // `mapBindings` place it in the array so it can be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertraegeContainer, 6);
    }

    /**
     * The bit layout is: 0x1 contract, 0x2 container, 0x4 `isSaving`, 0x8 status, 0x10
     * `isRefreshing`, 0x20 view model and 0x40 full rebind. All access is guarded by
     * `synchronized(this)`.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FontTextView mboundView2;

    public ContractsBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the six tagged views at indexes 0 to 5 plus the id-only container at
        // index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContractsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed `LiveData` slots. It must cover the highest registration
        // index used in `executeBindings`, which is 4.
        super(bindingComponent, root, 5
            , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.main.shared.MoneyView) bindings[5]
            , (FontTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the binding tags of the tagged views. The container at index 6 was located by id,
        // so it has no tag to clear.
        this.loadingStatus.setTag(null);
        this.mboundView2 = (FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.moneyView.setTag(null);
        this.headerText.setTag(null);
        this.scrollView.setTag(null);
        this.swipeRefresh.setTag(null);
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
        synchronized(this) {
                // Only 0x40 is set. Every per-field mask below (0x61, 0x62, 0x64, 0x68, 0x70)
                // contains 0x40, so a full rebind recomputes all five values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number must equal the index passed to `updateLiveDataRegistration` for the
        // same `LiveData`. Otherwise a change would mark the wrong dirty bit and refresh the wrong
        // view.
        switch (localFieldId) {
            case 0 :
                return onChangeContract((androidx.lifecycle.LiveData<AmountWithCurrency>) object, fieldId);
            case 1 :
                return onChangeContainer((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
            case 2 :
                return onChangeIsSaving((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeStatus((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
            case 4 :
                return onChangeIsRefreshing((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContract(androidx.lifecycle.LiveData<AmountWithCurrency> Contract, int fieldId) {
        // `fieldId` 0 is the value change of the observed `LiveData`. Each `onChange` method marks
        // only its own bit, so only the matching view is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainer(androidx.lifecycle.LiveData<LocalizedText> Container, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSaving(androidx.lifecycle.LiveData<Boolean> IsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<LoadingState> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRefreshing(androidx.lifecycle.LiveData<Boolean> IsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is this layout's variable id for `viewModel`. Unknown ids report false to the caller.
        if (27 == variableId) {
            setViewModel((ContractsBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ContractsBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks 0x20, which every per-field mask includes. Replacing the view model therefore
            // re-reads and re-registers all five `LiveData`s.
            mDirtyFlags |= 0x20L;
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
        ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractsBaseViewModel viewModel = ContractsBinding3.this.viewModel;
        AmountWithCurrency viewModelContractValue = null;
        java.lang.String viewModelContainerHeaderText = null;
        LoadingState viewModelStatusValue = null;
        boolean viewModelIsSavingValue = false;
        boolean viewModelIsRefreshingValue = false;

        // Mask 0x7f is any bit at all. The inner masks then pick which `LiveData` to re-read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the contract bit 0x1 plus the view-model and full bits. For example, if only
            // `isSaving` changed (0x4), then 0x4 & 0x61 is 0, so the contract is skipped, while
            // 0x4 & 0x64 is 0x4, so `isSaving` is re-read.
            if ((dirtyFlags & 0x61L) != 0) {
                    LiveData<AmountWithCurrency> viewModelContract = null;
                    if (viewModel != null) {
                        // read viewModel.contract
                        viewModelContract = viewModel.getContract();
                    }
                    // watch for changes of viewModel.contract
                    updateLiveDataRegistration(0, viewModelContract);
                    // If the view model or its `LiveData` is missing, the value stays null and
                    // null is what reaches `setMoneyValue`.
                    if (viewModelContract != null) {
                        viewModelContractValue = viewModelContract.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    LiveData<LocalizedText> viewModelContainer = null;
                    if (viewModel != null) {
                        // read viewModel.container
                        viewModelContainer = viewModel.getContainer();
                    }
                    // watch for changes of viewModel.container
                    updateLiveDataRegistration(1, viewModelContainer);
                    LocalizedText viewModelContainerValue = viewModelContainer != null ? viewModelContainer.getValue() : null;
                    // The possibly null `LocalizedText` is formatted here against the root view's
                    // context; a missing container is passed on as null.
                    viewModelContainerHeaderText = TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelContainerValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    LiveData<Boolean> viewModelIsSaving = null;
                    if (viewModel != null) {
                        // read viewModel.isSaving
                        viewModelIsSaving = viewModel.getIsSaving();
                    }
                    // watch for changes of viewModel.isSaving
                    updateLiveDataRegistration(2, viewModelIsSaving);
                    // `safeUnbox` maps a missing `LiveData` or a null value to false.
                    viewModelIsSavingValue = safeUnbox(viewModelIsSaving != null ? viewModelIsSaving.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    LiveData<LoadingState> viewModelStatus = null;
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    // watch for changes of viewModel.status
                    updateLiveDataRegistration(3, viewModelStatus);
                    if (viewModelStatus != null) {
                        viewModelStatusValue = viewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    LiveData<Boolean> viewModelIsRefreshing = null;
                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.getIsRefreshing();
                    }
                    // watch for changes of viewModel.isRefreshing
                    updateLiveDataRegistration(4, viewModelIsRefreshing);
                    viewModelIsRefreshingValue = safeUnbox(viewModelIsRefreshing != null ? viewModelIsRefreshing.getValue() : null);
            }
        }
        // Each view is updated under the same mask that computed its value. When a mask is clear,
        // the local still holds its null or false default, and applying it would overwrite the
        // view wrongly.
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.setViewState(this.loadingStatus, viewModelStatusValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The text view at index 2 has its visibility driven by `isRefreshing` through
            // `setVisibleOrGone`.
            BindingAdaptersKt.setVisibleOrGone(this.mboundView2, viewModelIsRefreshingValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setMoneyValue(this.moneyView, viewModelContractValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, viewModelContainerHeaderText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The scroll view's visibility is driven by `isSaving` through the same
            // `setVisibleOrGone` adapter.
            BindingAdaptersKt.setVisibleOrGone(this.scrollView, viewModelIsSavingValue);
        }
    }
}
