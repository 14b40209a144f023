/*
 * Binds a bank-details view model to text views inside a LinearLayout. setVariable or setViewModel
 * marks bit 0x1 dirty and requests a rebind, while invalidateAll marks bit 0x2. executeBindings
 * copies and clears the flags under the lock. It then walks viewModel.payload.bank with a null
 * check at each step, so a missing link leaves every later value null. Whether a bank exists
 * decides the visibility of two texts, and whether that bank has an address decides the other two.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BankDetailsBinding  extends FiveTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only txtInfo is found by id, at slot 5; the other slots are located through the binding
        // tags in the layout.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtInfo, 5);
    }
    private final android.widget.LinearLayout container;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it lies inside the 0x3 mask in executeBindings, so
                // every text and visibility is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public BankDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's six views into an array indexed by slot: 0 is the root
        // container and 1 to 5 are text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BankDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable value is registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, leaving each
        // view's tag free.
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // Queues the first bind so the views are set even before a view model arrives; with a null
        // view model every text gets null and every visibility flag is false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 is the only accepted variable; any other id returns false so the caller knows it
        // does not belong to this layout.
        if (17 == variableId) {
            setViewModel((app.order.ExkassoOrderWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.order.ExkassoOrderWrapper ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The lock pairs with the one in executeBindings, so a bit set while flags are being
            // copied and cleared is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Fires the same id 17 that setVariable uses for this variable.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.order.ExkassoOrderWrapper viewModel = this.viewModel;
        java.lang.String viewModelPayloadBankFinancialInstitution = null;

        java.lang.String viewModelPayloadBankAddress = null;
        ch.pelsanix.mobile.myhelsana.data.zahler.BankDetailsDto viewModelPayloadBank = null;
        ch.pelsanix.mobile.myhelsana.data.partner.AdresseDto viewModelPayloadBankAddress2 = null;
        boolean viewModelPayloadBankJavaLangObjectNull = false;
        boolean viewModelPayloadBankAddress2JavaLangObjectNull = false;
        ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderPayloadDto viewModelPayload = null;


        // Mask 0x3 matches a new view model (0x1) or a full rebind (0x2); after setViewModel
        // alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.payload
                    viewModelPayload = viewModel.getPayload();
                }


                if (viewModelPayload != null) {
                    // read viewModel.payload.bank
                    viewModelPayloadBank = viewModelPayload.getBank();
                }


                // A null bank leaves the IBAN, financial institution and address null, and its
                // presence flag false.
                if (viewModelPayloadBank != null) {
                    // read viewModel.payload.bank.financialInstitution
                    viewModelPayloadBankFinancialInstitution = viewModelPayloadBank.getFinancialInstitution();
                    // read viewModel.payload.bank.iban
                    viewModelPayloadBankAddress = viewModelPayloadBank.getIban();
                    // read viewModel.payload.bank.address
                    viewModelPayloadBankAddress2 = viewModelPayloadBank.getAddress();
                }


                // read viewModel.payload.bank != null
                viewModelPayloadBankJavaLangObjectNull = (viewModelPayloadBank) != (null);
                // read viewModel.payload.bank.address != null
                viewModelPayloadBankAddress2JavaLangObjectNull = (viewModelPayloadBankAddress2) != (null);
        }
        // Same mask as the block above, so the values written here are exactly the ones just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings.bindAddressSecondLine(this.firstText, viewModelPayloadBankAddress2);
            // firstText and fifthText both take the bank address and show or hide together on
            // whether that address is non-null.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.firstText, viewModelPayloadBankAddress2JavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelPayloadBankAddress);
            // secondText takes the IBAN and thirdText the financial institution; both follow
            // whether a bank exists, so a bank with a null IBAN still leaves secondText visible
            // with null text.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.secondText, viewModelPayloadBankJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelPayloadBankFinancialInstitution);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.thirdText, viewModelPayloadBankJavaLangObjectNull);
            ch.pelsanix.mobile.myhelsana.binding.OrderTextBindings.bindAddressFirstLine(this.fifthText, viewModelPayloadBankAddress2);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.fifthText, viewModelPayloadBankAddress2JavaLangObjectNull);
        }
    }
}
