/*
 * Binds a list layout to an InvoicesViewModel2. A RecyclerView is filled from the model's
 * benefitListItems LiveData through a ViewTypeProvider, and a status text takes its place when
 * hasBenefits is false. Setters and LiveData callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, re-reads only the LiveData they name,
 * and updates the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import recycler.ViewTypeProvider;

import java.util.List;

public class InvoiceListBinding extends BenefitsSwitcherBinding {

    /**
     * No included layouts and no id-only views, so both extra mapBindings arguments are null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FontTextView statusText;
    /**
     * Bits: 0x1 the hasBenefits LiveData, 0x2 the benefitListItems LiveData, 0x4 loader, 0x10 view
     * model, 0x20 everything. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public InvoiceListBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // Three slots: the RelativeLayout root at 0, the status text at 1, and the RecyclerView at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // The status text is held only in this class, not in the superclass.
        this.statusText = (FontTextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is part of every mask executeBindings tests, so the next pass redoes all views and
     * re-registers both LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Slot 0 is registered to hasBenefits and slot 1 to benefitListItems in executeBindings; other
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeInvoices((androidx.lifecycle.LiveData<List<Object>>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 (hasBenefits) changed: bit 0x1 makes the next pass redo both visibilities.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (benefitListItems) changed: bit 0x2 makes the next pass rebind the RecyclerView
     * items.
     */
    private boolean onChangeInvoices(androidx.lifecycle.LiveData<List<Object>> invoices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts ids 13 (loader), 12 (title) and 27 (view model); other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setLoader((ViewTypeProvider) variable);
        } else if (12 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (27 == variableId) {
            setInvoicesViewModel((InvoicesViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is tested only by the list branch, so a new loader rebinds the items without
     * touching visibility.
     */
    @Override
    public void setLoader(ViewTypeProvider Loader) {
        this.loader = Loader;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Bit 0x10 makes the next pass fetch both LiveData from the new model and re-register them.
     */
    @Override
    public void setInvoicesViewModel(InvoicesViewModel2 invoicesViewModel) {
        this.invoicesViewModel = invoicesViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Only stores the value; it sets no bit, sends no notification and requests no rebind.
     */
    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving mid-pass schedule a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewTypeProvider loader = this.loader;
        InvoicesViewModel2 invoicesViewModel = this.invoicesViewModel;
        LiveData invoicesViewModelBenefitListItems = null;
        LiveData invoicesViewModelHasBenefits = null;
        boolean invoicesViewModelHasBenefitsGetValue = false;
        boolean invoicesViewModelHasBenefitsF = false;
        List androidArchLifecycleLiveDataBenefitListItemsGetValue = null;

        // 0x37 joins the two masks below. 0x31 is hasBenefits, model and full; 0x36 is list,
        // loader, model and full. Example: a loader change alone (0x4) fails 0x31 and passes 0x36,
        // so only the list is rebound.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (invoicesViewModel != null) {
                    // read invoicesViewModel.hasBenefits
                    invoicesViewModelHasBenefits = invoicesViewModel.getHasBenefits();
                }
                // Re-points slot 0 to the current LiveData, or unregisters it when there is none.
                updateLiveDataRegistration(0, invoicesViewModelHasBenefits);

                // read invoicesViewModel.hasBenefits.getValue()
                invoicesViewModelHasBenefitsGetValue = ViewDataBinding.safeUnbox(invoicesViewModelHasBenefits != null ? (Boolean) invoicesViewModelHasBenefits.getValue() : null);

                // read !invoicesViewModel.hasBenefits.getValue()
                invoicesViewModelHasBenefitsF = !invoicesViewModelHasBenefitsGetValue;
            }
            if ((dirtyFlags & 0x36L) != 0) {

                if (invoicesViewModel != null) {
                    // read invoicesViewModel.benefitListItems
                    invoicesViewModelBenefitListItems = invoicesViewModel.getBenefitListItems();
                }
                updateLiveDataRegistration(1, invoicesViewModelBenefitListItems);

                if (invoicesViewModelBenefitListItems != null) {
                    // read invoicesViewModel.benefitListItems.getValue()
                    androidArchLifecycleLiveDataBenefitListItemsGetValue = (List) invoicesViewModelBenefitListItems.getValue();
                }
            }
        }
        // With no model or a null value, hasBenefits unboxes to false, so the RecyclerView gets
        // false and the status text true.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.recyclerView, invoicesViewModelHasBenefitsGetValue);
            BindingAdaptersKt.setVisibleOrGone(this.statusText, invoicesViewModelHasBenefitsF);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // The list is null when the model or its LiveData is missing; it is passed with the
            // loader and a vertical layout type.
            RecyclerViewBindings.bindModels(this.recyclerView, androidArchLifecycleLiveDataBenefitListItemsGetValue, loader, RecyclerViewType.VERTICAL);
        }
    }
}
