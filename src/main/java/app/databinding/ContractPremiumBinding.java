/*
 * Binds a contract row to a ContractItem. The partner's full name fills the title and the
 * container's content description, and the contract's products and amount fill the subtitle and
 * money view. Two LiveData slots feed dirty bits 1 and 2 through onFieldChange; setViewModel sets
 * bit 4 and invalidateAll sets bit 8. executeBindings writes only the views whose masks match the
 * bits it takes. A click on the container calls the current view model's updateLink.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dravovex.AmountWithCurrency;
import app.dravovex.Contract;
import app.dravovex.Product;
import app.partner.PartnerView;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractItem;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import java.util.List;

public class ContractPremiumBinding extends ContractsBinding6 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the arrow is located by id, at index 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FontTextView monthView;
    /**
     * Built with this as handler and source id 1. onClick does not look at the id.
     */
    private final View.OnClickListener mCallback72;
    /**
     * Bits: 1 partner LiveData (slot 0), 2 contract LiveData (slot 1), 4 view model replaced, 8
     * full invalidate. Accessed only under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 5);
    }

    public ContractPremiumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContractPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots. The superclass gets the arrow (5), title (1), container (0), money
        // view (4) and subtitle (2); monthView keeps index 3.
        super(bindingComponent, root, 2, (ImageView) bindings[5], (FontTextView) bindings[1], (LinearLayout) bindings[0], (MoneyView) bindings[4], (FontTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.monthView = (FontTextView) bindings[3];
        this.monthView.setTag(null);
        this.mTitle.setTag(null);
        this.mContainer.setTag(null);
        this.mMoneyView.setTag(null);
        this.mSubtitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass, under bit 8, can attach it to the
        // container.
        this.mCallback72 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 1 is registered to getVertrag(). As with slot 0, only fieldId 0 marks it dirty.
     */
    private boolean onChangeDetailsData(LiveData<Contract> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePremiumData(LiveData<PartnerView> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone triggers everything: masks 13 and 14 both include it, and it also gates the
            // month label and the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePremiumData((LiveData) object, fieldId);
            case 1:
                return onChangeDetailsData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContractItem viewModel = this.mViewModel;
        String name = null;
        Spannable subtitle = null;
        AmountWithCurrency money = null;
        // 15 = 8+4+2+1, any bit.
        if ((15 & dirtyFlags) != 0) {
            LiveData<PartnerView> premium = null;
            LiveData<Contract> details = null;
            // 13 = 8+4+1. A null partner leaves name null, which clears the title.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    premium = viewModel.getPartner();
                }
                updateLiveDataRegistration(0, premium);
                PartnerView partnerView = premium != null ? (PartnerView) premium.getValue() : null;
                if (partnerView != null) {
                    name = partnerView.getFullName();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    details = viewModel.getVertrag();
                }
                updateLiveDataRegistration(1, details);
                Contract contract = details != null ? (Contract) details.getValue() : null;
                List<Product> products = null;
                // A null contract leaves products and money null. productsSpannable is still
                // called with the null list, and setMoneyValue receives null.
                if (contract != null) {
                    products = contract.getProducts();
                    money = contract.getAmount();
                }
                subtitle = TextFormatter.productsSpannable(getRoot().getContext(), products);
            }
        }
        // Only bit 8 writes the fixed month label and the click listener; bit 4 from setViewModel
        // does not. onClick reads mViewModel at click time, so a replaced model is still the one
        // reached.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setText(this.monthView, this.monthView.getResources().getString(R.string.vertrag_premium_month));
            this.mContainer.setOnClickListener(this.mCallback72);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, name);
            // The content description is set only when getBuildSdkInt() is 4 or higher; on lower
            // levels only the title gets the name.
            if (getBuildSdkInt() >= 4) {
                this.mContainer.setContentDescription(name);
            }
        }
        // Worked case: only the contract LiveData changed, so dirtyFlags is 2. 2 & 14 is nonzero
        // and 2 & 13 is zero, so the money and subtitle update while the title is left alone.
        if ((dirtyFlags & 14) != 0) {
            BindingAdaptersKt.setMoneyValue(this.mMoneyView, money);
            TextViewBindingAdapter.setText(this.mSubtitle, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 10 is the only variable id handled; any other id returns false.
        if (10 == variableId) {
            setViewModel((ContractItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContractItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ContractItem viewModel = this.mViewModel;
        if ((viewModel != null)) {
            viewModel.updateLink();
        }
    }
}
