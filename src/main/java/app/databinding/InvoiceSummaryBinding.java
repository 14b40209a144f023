/*
 * Binds an open-items layout to an InvoicesViewModel2. A RecyclerView is filled from openItems
 * through a ViewTypeProvider, and a status text is shown instead when hasItems is false. On a full
 * rebind, the RecyclerView also gets a spacing decoration. Setters and LiveData callbacks set bits
 * and request a rebind, and executeBindings snapshots and clears them. It then re-reads only the
 * LiveData those bits name and updates the matching views.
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

public class InvoiceSummaryBinding extends InvoicesDetailBinding {

    /**
     * No included layouts and no id-only views, so both extra mapBindings arguments are null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FontTextView statusText;
    /**
     * Bits: 0x1 the openItems LiveData, 0x2 the hasItems LiveData, 0x4 loader, 0x10 view model,
     * 0x20 everything. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public InvoiceSummaryBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // Three slots: the RelativeLayout root at 0, the status text at 1, and the RecyclerView at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InvoiceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots that onFieldChange handles.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // The status text is held only in this class.
        this.statusText = (FontTextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is part of every mask executeBindings tests, so the next pass redoes everything,
     * including the spacing decoration.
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
     * Slot 0 is registered to openItems and slot 1 to hasItems in executeBindings; other slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInvoices((androidx.lifecycle.LiveData<List<Object>>) object, fieldId);
            case 1:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 (openItems) changed: bit 0x1 makes the next pass rebind the list.
     */
    private boolean onChangeInvoices(androidx.lifecycle.LiveData<List<Object>> invoices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (hasItems) changed: bit 0x2 makes the next pass redo both visibilities.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> loadingState, int fieldId) {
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
        LiveData invoicesViewModelOpenItems = null;
        boolean invoicesViewModelHasItemsGetValue = false;
        boolean invoicesViewModelHasItemsF = false;
        LiveData invoicesViewModelHasItems = null;
        List androidArchLifecycleLiveDataOpenItemsGetValue = null;

        // 0x37 joins the two masks below. 0x35 is openItems, loader, model and full; 0x32 is
        // hasItems, model and full. Example: a hasItems change alone (0x2) skips the openItems
        // read and updates only the visibilities.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x35L) != 0) {

                if (invoicesViewModel != null) {
                    // read invoicesViewModel.openItems
                    invoicesViewModelOpenItems = invoicesViewModel.getOpenItems();
                }
                // Re-points slot 0 to the current openItems LiveData, or unregisters it when there
                // is none.
                updateLiveDataRegistration(0, invoicesViewModelOpenItems);

                if (invoicesViewModelOpenItems != null) {
                    // read invoicesViewModel.openItems.getValue()
                    androidArchLifecycleLiveDataOpenItemsGetValue = (List) invoicesViewModelOpenItems.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (invoicesViewModel != null) {
                    // read invoicesViewModel.hasItems
                    invoicesViewModelHasItems = invoicesViewModel.getHasItems();
                }
                // Slot 1 now observes hasItems, whose changes arrive in onChangeLoading.
                updateLiveDataRegistration(1, invoicesViewModelHasItems);

                // read invoicesViewModel.hasItems.getValue()
                invoicesViewModelHasItemsGetValue = ViewDataBinding.safeUnbox(invoicesViewModelHasItems != null ? (Boolean) invoicesViewModelHasItems.getValue() : null);

                // read !invoicesViewModel.hasItems.getValue()
                invoicesViewModelHasItemsF = !invoicesViewModelHasItemsGetValue;
            }
        }
        // Runs only on passes with the full-rebind bit, such as the first one after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            RecyclerViewBindings.addSpacingDecoration(this.recyclerView, 1);
        }
        // With no model or a null value, hasItems unboxes to false, so the RecyclerView gets false
        // and the status text true.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.recyclerView, invoicesViewModelHasItemsGetValue);
            BindingAdaptersKt.setVisibleOrGone(this.statusText, invoicesViewModelHasItemsF);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // The list is null when the model or its LiveData is missing; it is passed with the
            // loader and a vertical layout type.
            RecyclerViewBindings.bindModels(this.recyclerView, androidArchLifecycleLiveDataOpenItemsGetValue, loader, RecyclerViewType.VERTICAL);
        }
    }
}
