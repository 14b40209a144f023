/*
 * Binds an InvoiceModel onto a list row. The invoice document's title fills the title text and its
 * content description, the invoice status picks the icon, and TextFormatter.fakturaSummary fills
 * the summary text. A click on the root layout calls the model's showDetails. No LiveData is
 * observed, so only setInvoiceViewModel (bit 0x1) and invalidateAll (bit 0x2) mark the binding
 * dirty; executeBindings then reads the model once and writes all bound values. The click listener
 * is created once in the constructor, attached on full rebinds, and reads the model at click time.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class InvoiceEntryBinding extends InvoiceHeaderBinding implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final FontTextView mTitleText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public InvoiceEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private InvoiceEntryBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observable slots: nothing here registers LiveData, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        // Index 0 is the root RelativeLayout and index 2 the summary text view.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (FontTextView) bindings[2];
        this.mTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, the only case that attaches the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; other ids return false.
        if (17 == variableId) {
            setInvoiceViewModel((InvoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoiceViewModel(@Nullable InvoiceModel InvoiceViewModel) {
        this.viewModel = InvoiceViewModel;
        synchronized(this) {
            // Bit 0x1 reruns the value reads and view writes but not the listener attachment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int flag, View view) {
        // The model is read when the click happens, so a model set after the listener was attached
        // is used; with no model the click does nothing.
        InvoiceModel viewModel = this.viewModel;
        boolean viewModelNullCheck = (viewModel) != (null);
        if (viewModelNullCheck) {
            viewModel.showDetails();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringInvoiceViewModelFakturaDocumentTitle = null;
        ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status invoiceViewModelFakturaStatus = null;
        ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel viewModel = this.viewModel;
        java.lang.String invoiceViewModelFakturaSummary = null;
        ch.pelsanix.mobile.myhelsana.domain.model.document.Document invoiceViewModelFakturaDocument = null;
        invoice.Invoice invoiceViewModelFaktura = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read invoiceViewModel != null ? invoiceViewModel.faktura : null
            invoiceViewModelFaktura = ((viewModel) != (null)) ? (viewModel.getFaktura()) : (null);


            if((invoiceViewModelFaktura) != (null)) {
                // read invoiceViewModel.faktura.status
                invoiceViewModelFakturaStatus = invoiceViewModelFaktura.getStatus();
                // read invoiceViewModel.faktura.document
                invoiceViewModelFakturaDocument = invoiceViewModelFaktura.getDocument();
            }


            // read TextFormatter.fakturaSummary(invoiceViewModel.faktura)
            invoiceViewModelFakturaSummary = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.fakturaSummary(getRoot().getContext(), invoiceViewModelFaktura);


            if((invoiceViewModelFakturaDocument) != (null)) {
                // read invoiceViewModel.faktura.document.title
                stringInvoiceViewModelFakturaDocumentTitle = invoiceViewModelFakturaDocument.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is set only when the runtime SDK level is at least 4; the
            // text is set regardless.
            if(getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(stringInvoiceViewModelFakturaDocumentTitle);
            }
            TextViewBindingAdapter.setText(this.titleView, stringInvoiceViewModelFakturaDocumentTitle);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setInvoiceStatusIcon(this.iconView, invoiceViewModelFakturaStatus);
            TextViewBindingAdapter.setText(this.mTitleText, invoiceViewModelFakturaSummary);
        }
        // mCallback is final and reads the model itself, so it is attached only on a full rebind,
        // such as the first pass started from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mRootLayout.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
