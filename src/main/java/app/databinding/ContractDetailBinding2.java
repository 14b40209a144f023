/*
 * Keeps a contract detail screen in step with a JaldaToViewModel. Setting the view model, or a
 * change in one of its three observed LiveData values, sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings later reads those bits, recomputes only the affected values and writes
 * them to the views. The options LiveData drives the options layout, the product LiveData fills
 * the premium and the title, and the flag LiveData decides which of the two included product
 * layouts is shown. The view model is also handed to both included bindings, which are
 * invalidated, checked, given the lifecycle owner and executed along with this one.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dravovex.AmountWithCurrency;
import app.dravovex.Product;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

/**
 * Binds a contract detail view from a JaldaToViewModel. It shows either the product view or
 * the product edit view, and sends title clicks to openLink.
 */
public class ContractDetailBinding2 extends ContractsBaseBinding implements ClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots in all; slot 2, the options layout, hosts the two included layouts,
        // which land in slots 4 and 5.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(2,
            new String[] {"view_product", "view_product_edit"},
            new int[] {4, 5},
            new int[] {R.layout.view_product,
                    R.layout.view_product_edit});
        sViewsWithIds = new SparseIntArray();
        // The barrier has no binding expressions but is mapped by id into slot 6, so the base
        // class constructor still receives a reference to it.
        sViewsWithIds.put(R.id.barrier4, 6);
    }


    private final ConstraintLayout rootLayout;
    /**
     * Child bindings for the included layouts in slots 4 and 5; each step of this binding's life
     * cycle is repeated on both of them.
     */
    private final ContractsBinding4 productView;    private final ContractsBinding5 productEditView;
    /**
     * Created once with source id 1; it is attached to the title only on a full rebind, and its
     * clicks come back to onClick.
     */
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 options LiveData, 0x2 product LiveData, 0x4 flag LiveData, 0x8 view model
     * replaced, 0x10 full rebind. It is read and written only under this object's lock. The -1
     * start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ContractDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ContractDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData; their indices 0 to 2 are the ones used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (ch.pelsanix.mobile.myhelsana.main.shared.MoneyView) bindings[3]
                , (LinearLayout) bindings[2]
                , (FontTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once mapBindings has found them and their references
        // are held.
        this.rootLayout.setTag(null);
        this.productView = (ContractsBinding4) bindings[4];
        setContainedBinding(this.productView);
        this.productEditView = (ContractsBinding5) bindings[5];
        setContainedBinding(this.productEditView);
        this.moneyView.setTag(null);
        this.layout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x10 alone already matches every mask checked in
                // executeBindings, so any other pending bits add nothing.
                dirtyFlags = 0x10L;
        }
        // The included bindings keep their own pending state, so a full rebind has to invalidate
        // them as well.
        productView.invalidateAll();
        productEditView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either included binding still has work; the lock covers
            // only this binding's own flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (productView.hasPendingBindings()) {
            return true;
        }
        if (productEditView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one this layout accepts; any other id changes nothing and
        // returns false.
        if (10 == variableId) {
            setViewModel((JaldaToViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JaldaToViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is part of every value mask in executeBindings, so a new view model re-reads
            // all three LiveData and moves the observers to them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids match the indices given to updateLiveDataRegistration: 0 is the
                // LiveData from getOptionsAvailable, 1 the product data, 2 the one from
                // getAnyFlag.
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeDetails((MutableLiveData<Product>) object, fieldId);
            case 2 :
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; any other id returns false and causes no
            // rebind.
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetails(MutableLiveData<Product> DetailsLiveData, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(MutableLiveData<Boolean> EnabledLiveData, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        JaldaToViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openLink();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed inside the included layouts follows the same
        // lifecycle as this binding.
        productView.setLifecycleOwner(lifecycleOwner);
        productEditView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock; a change arriving during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spannable titleTextFormattedProductWithInfoTitle = null;
        AmountWithCurrency detailsPremium = null;
        int productEditViewGroupVisibilityViewModelAnyFlagVisibleGone = 0;
        int productViewGroupVisibilityViewModelAnyFlagVisibleGone = 0;
        boolean optionsAvailableValue = false;
        JaldaToViewModel viewModel = this.viewModel;

        // 0x1f is any of the five input bits; a pass with no dirty bits computes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means options, view model or full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelOptionsAvailable = null;
                if (viewModel != null) {
                    // read viewModel.optionsAvailable
                    viewModelOptionsAvailable = viewModel.getOptionsAvailable();
                }
                // Re-registering on each pass moves the observer to the current view model's
                // LiveData; passing null drops the old registration.
                updateLiveDataRegistration(0, viewModelOptionsAvailable);

                // read safeUnbox(viewModel.optionsAvailable.getValue())
                optionsAvailableValue = ViewDataBinding.safeUnbox(viewModelOptionsAvailable != null ? viewModelOptionsAvailable.getValue() : null);
            }
            // 0x1a means product data, view model or full rebind. The title is rebuilt even when
            // there is no product, in which case the formatter receives a null id.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Product> viewModelProductData = null;
                String viewModelLinkUrl = null;
                if (viewModel != null) {
                    // read viewModel.productData
                    viewModelProductData = viewModel.getProductData();
                    // read viewModel.linkUrl
                    viewModelLinkUrl = viewModel.getLinkUrl();
                }
                updateLiveDataRegistration(1, viewModelProductData);

                Product detailsValue = null;
                if (viewModelProductData != null) {
                    // read viewModel.productData.getValue()
                    detailsValue = viewModelProductData.getValue();
                }

                String detailsProdukteId = null;
                if (detailsValue != null) {
                    // read viewModel.productData.getValue().premium
                    detailsPremium = detailsValue.getPremium();
                    // read viewModel.productData.getValue().produkteId
                    detailsProdukteId = detailsValue.getProdukteId();
                }

                // read TextFormatter.productNameWithInfoIcon(getRoot().getContext(), viewModel.productData.getValue().produkteId, viewModel.linkUrl)
                titleTextFormattedProductWithInfoTitle = TextFormatter.productNameWithInfoIcon(getRoot().getContext(), detailsProdukteId, viewModelLinkUrl);
            }
            // 0x1c means flag, view model or full rebind. Both visibilities come from the same
            // unboxed value, so exactly one included layout is VISIBLE: true shows the edit view
            // and hides the product view, and false or null does the opposite.
            long anyFlagDirtyFlags = dirtyFlags & 0x1cL;
            if (anyFlagDirtyFlags != 0) {
                LiveData<Boolean> viewModelAnyFlag = null;
                if (viewModel != null) {
                    // read viewModel.anyFlag
                    viewModelAnyFlag = viewModel.getAnyFlag();
                }
                updateLiveDataRegistration(2, viewModelAnyFlag);

                Boolean anyFlagValue = null;
                if (viewModelAnyFlag != null) {
                    // read viewModel.anyFlag.getValue()
                    anyFlagValue = viewModelAnyFlag.getValue();
                }

                // read safeUnbox(viewModel.anyFlag.getValue())
                boolean anyFlag = ViewDataBinding.safeUnbox(anyFlagValue);
                boolean anyFlagForEditView = ViewDataBinding.safeUnbox(anyFlagValue);
                if (anyFlagDirtyFlags != 0) {
                    if (anyFlagForEditView) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                productEditViewGroupVisibilityViewModelAnyFlagVisibleGone = ((anyFlagForEditView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read !safeUnbox(viewModel.anyFlag.getValue())
                boolean productViewGroupVisibleOrGoneViewModelAnyFlag = ViewDataBinding.safeUnbox(!anyFlag);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (productViewGroupVisibleOrGoneViewModelAnyFlag) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                productViewGroupVisibilityViewModelAnyFlagVisibleGone = ((productViewGroupVisibleOrGoneViewModelAnyFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // The view model is passed down when it was replaced or on a full rebind, and this happens
        // before executeBindingsOn, so the children bind with it in this same pass.
        if ((dirtyFlags & 0x18L) != 0) {

            this.productView.setViewModel(viewModel);
            this.productEditView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.productView.getRoot().setVisibility(productViewGroupVisibilityViewModelAnyFlagVisibleGone);
            this.productEditView.getRoot().setVisibility(productEditViewGroupVisibilityViewModelAnyFlagVisibleGone);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdaptersKt.setMoneyValue(this.moneyView, detailsPremium);
            TextViewBindingAdapter.setText(this.titleText, titleTextFormattedProductWithInfoTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.layout, optionsAvailableValue);
        }
        // Only a full rebind attaches the listener, so it is set once after construction and again
        // after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(clickListener);
        }
        // Children execute last, after their view model and root visibility have been set above.
        executeBindingsOn(productView);
        executeBindingsOn(productEditView);
    }
}
