/*
 * Fills a contract card from a JaldaToViewModel. titleText shows the franchise line, subtitleText
 * the provider address and footerText the accident-risk label, each formatted by TextFormatter
 * from the current Product. Two Boolean LiveData flags decide whether titleText and footerText are
 * visible, and subtitleText is hidden when the product has no provider. Each observed LiveData
 * reports through onFieldChange, which sets a dirty bit and asks for a rebind; executeBindings
 * then snapshots the bits and recomputes only the groups whose masks match. Setting a new view
 * model marks all three groups dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.dravovex.Product;
import app.dravovex.ServiceProvider;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Shows franchise, provider address and accident-risk text from JaldaToViewModel, with each
 * view shown or hidden by a flag. Dirty bits: 0x1 productData (slot 0), 0x2 franchiseFlag (slot
 * 1), 0x4 accidentInclusionFlag (slot 2), 0x8 view model, 0x10 full invalidation.
 */
public class ContractFieldsBinding extends ContractsBinding4  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * All bits set so hasPendingBindings reports pending work before the first pass; the
     * constructor's invalidateAll narrows this to 0x10.
     */
    private  long jaldaToViewModelDirtyFlags = 0xffffffffffffffffL;

    public ContractFieldsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return jaldaToViewModelDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is present in every mask used in executeBindings (0x1f, 0x19, 0x1a, 0x1c), so
            // this alone re-reads all three LiveData objects and rewrites every view.
            jaldaToViewModelDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local ids 0, 1 and 2 match the slots passed to updateLiveDataRegistration; any other id
        // is ignored and returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeProductData((LiveData<Product>) variable, fieldId);
            }
            case 1: {
                return onChangeFranchiseFlag((LiveData<Boolean>) variable, fieldId);
            }
            case 2: {
                return onChangeAccidentInclusionFlag((LiveData<Boolean>) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeProductData(LiveData<Product> ProductData, int fieldId) {
        // LiveData notifications carry field id 0; returning true is what makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                jaldaToViewModelDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFranchiseFlag(LiveData<Boolean> FranchiseFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                jaldaToViewModelDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccidentInclusionFlag(LiveData<Boolean> AccidentInclusionFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                jaldaToViewModelDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 10 is the only one this binding takes; others return false without touching
        // state.
        if (10 == variableId) {
            setViewModel((JaldaToViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JaldaToViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three group masks, so replacing the view model rebinds the product
            // texts, the franchise visibility and the footer visibility together.
            jaldaToViewModelDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change arriving mid-pass sets a
            // new bit for the next pass.
            dirtyFlags = jaldaToViewModelDirtyFlags;
            jaldaToViewModelDirtyFlags = 0;
        }
        Product productDataGet = null;
        boolean accidentInclusionFlagGet = false;
        boolean franchiseFlagGet = false;
        LiveData<Product> productData = null;
        String accidentRiskLabelResult = null;
        String providerAddressTextResult = null;
        LiveData<Boolean> accidentInclusionFlagData = null;
        JaldaToViewModel jaldaToViewModel = mViewModel;
        AccidentInclusionType productDataGetUnfallEinschluss = null;
        Boolean accidentInclusionFlagGetBooleanData = null;
        LiveData<Boolean> franchiseFlagData = null;
        ServiceProvider productDataGetProvider = null;
        Franchise productDataGetFranchise = null;
        Boolean franchiseFlagGetBooleanData = null;
        String franchiseChfLabelResult = null;
        String franchiseTitleText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 | 0x8 | 0x1: full invalidation, new view model or a productData change.
            // For example, a franchiseFlag change alone gives 0x2, which misses this block, so the
            // product texts are not recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (jaldaToViewModel != null) {
                        // read jaldaToViewModel.productData
                        productData = jaldaToViewModel.getProductData();
                    }
                    // Re-points slot 0 at the current productData, or drops it when the view model
                    // is null, so only the LiveData now in use can mark this binding dirty.
                    updateLiveDataRegistration(0, productData);


                if (productData != null) {
                    // read jaldaToViewModel.productData.getValue()
                    productDataGet = productData.getValue();
                }

                // With no product value the three fields stay null and are still passed to
                // TextFormatter, so the labels are rebuilt from null inputs rather than kept from
                // the previous product.
                if (productDataGet != null) {
                    // read jaldaToViewModel.productData.getValue().unfallEinschluss
                    productDataGetUnfallEinschluss = productDataGet.getUnfallEinschluss();
                    // read jaldaToViewModel.productData.getValue().franchise
                    productDataGetFranchise = productDataGet.getFranchise();
                    // read jaldaToViewModel.productData.getValue().provider
                    productDataGetProvider = productDataGet.getProvider();
                }


                accidentRiskLabelResult = TextFormatter.accidentRiskLabel(getRoot().getContext(), productDataGetUnfallEinschluss);

                franchiseChfLabelResult = TextFormatter.franchiseChfLabel(getRoot().getContext(), productDataGetFranchise);

                providerAddressTextResult = TextFormatter.serviceProviderLabel(getRoot().getContext(), productDataGetProvider);

                // "<franchise title>: <franchise label>"
                franchiseTitleText = this.titleText.getResources().getString(ch.pelsanix.myPelsanix.R.string.personal_coverage_franchise_title) + ": " + franchiseChfLabelResult;
            }
            // 0x1a is 0x10 | 0x8 | 0x2: full invalidation, new view model or a franchiseFlag
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (jaldaToViewModel != null) {
                        // read jaldaToViewModel.franchiseFlag
                        franchiseFlagData = jaldaToViewModel.getFranchiseFlag();
                    }
                    updateLiveDataRegistration(1, franchiseFlagData);


                if (franchiseFlagData != null) {
                    // read jaldaToViewModel.franchiseFlag.getValue()
                    franchiseFlagGetBooleanData = franchiseFlagData.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing view model, missing
                // LiveData or unset value hides titleText.
                franchiseFlagGet = safeUnbox(franchiseFlagGetBooleanData);
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the accident-inclusion group; as with the franchise flag,
            // a null value unboxes to false and hides footerText.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (jaldaToViewModel != null) {
                        // read jaldaToViewModel.accidentInclusionFlag
                        accidentInclusionFlagData = jaldaToViewModel.getAccidentInclusionFlag();
                    }
                    updateLiveDataRegistration(2, accidentInclusionFlagData);


                if (accidentInclusionFlagData != null) {
                    // read jaldaToViewModel.accidentInclusionFlag.getValue()
                    accidentInclusionFlagGetBooleanData = accidentInclusionFlagData.getValue();
                }


                accidentInclusionFlagGet = safeUnbox(accidentInclusionFlagGetBooleanData);
            }
        }
        // View writes reuse the same masks as the reads above, so each view is touched only when
        // the values it shows were recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, franchiseTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, providerAddressTextResult);
            // subtitleText is shown only when the product has a provider; with a null product it
            // is gone as well.
            BindingAdaptersKt.setVisibleOrGone(this.subtitleText, ((productDataGetProvider) != (null)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, accidentRiskLabelResult);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // titleText visibility is set apart from its text, so a flag change flips visibility
            // without re-formatting the franchise line.
            BindingAdaptersKt.setVisibleOrGone(this.titleText, franchiseFlagGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.footerText, accidentInclusionFlagGet);
        }
    }

    private ContractFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots, one per observed LiveData: productData, franchiseFlag and
        // accidentInclusionFlag.
        super(bindingComponent, root, 3
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (FontTextView) bindings[2]
            );
        // Clears the tags that mapBindings matched on, so they do not stay on the views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.listContainer.setTag(null);
        this.footerText.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

}
