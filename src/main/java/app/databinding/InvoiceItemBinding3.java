/*
 * Binds one invoice row to an InvoiceModel. Nothing is observed, so only two dirty bits exist: 0x1
 * when setInvoiceViewModel replaces the model, and 0x2 from invalidateAll. On either bit,
 * executeBindings reads the faktura's status, document title, unread flag and formatted summary,
 * then writes them to the row's views. A click on the inner container goes through onClick to
 * showDetails.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status;
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document;
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout;
import invoice.Invoice;

public class InvoiceItemBinding3 extends InvoiceItemBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static{
        // iconContainer is the only view with an id but no bound expression; it is mapped to slot
        // 6 of the 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.iconContainer, 6);
    }
    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll in the
     * constructor sets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout containerLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public InvoiceItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private InvoiceItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, view, 0
            , (FontTextView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (FontTextView) bindings[4]
            , (SwipeLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.title.setTag(null);
        this.statusIcon.setTag(null);
        this.amount.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.swipeLayout.setTag(null);
        this.arrow.setTag(null);
        setRootTag(view);
        // onClick ignores the id 1, because only one clickable view exists.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone is enough for a full rebind, because both the read mask 0x3 and the
            // listener block test it.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is registered for change notifications, so every
        // call returns false.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only variable id accepted; any other id returns false.
        if (17 == variableId) {
            setInvoiceViewModel((InvoiceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setInvoiceViewModel(InvoiceModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so a new model re-reads all row values on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // viewModel.showDetails()
        InvoiceModel viewModel = this.viewModel;
        // A click that arrives before a model is set does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel .showDetails();
        }
    }
    @Override
    protected void executeBindings() {
        // The snapshot is taken under the same lock as the setters, and the mask is cleared, so a
        // later change schedules a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceModel viewModel = this.viewModel;
        java.lang.String viewModelFakturaDocumentTitle = null;
        java.lang.String viewModelFakturaFakturaSummary = null;
        Invoice viewModelFaktura = null;
        // This defaults to false, so without a document the arrow ends up gone.
        java.lang.Boolean viewModelFakturaDocumentIsUnreadGetValue = false;
        Document viewModelFakturaDocument = null;
        Status viewModelFakturaStatus = null;

        // Either bit re-reads the whole chain from model to faktura to document. A null at any
        // link leaves the values after it null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.faktura
                    viewModelFaktura = viewModel.getFaktura();
                }


                // Status and document stay null when there is no faktura, but the summary is still
                // computed from that null by TextFormatter.fakturaSummary.
                if (viewModelFaktura != null) {
                    // read viewModel.faktura.status
                    viewModelFakturaStatus = viewModelFaktura.getStatus();
                    // read viewModel.faktura.document
                    viewModelFakturaDocument = viewModelFaktura.getDocument();
                }

                // read TextFormatter.fakturaSummary(getRoot().getContext(), viewModel.faktura)
                viewModelFakturaFakturaSummary = TextFormatter.fakturaSummary(getRoot().getContext(), viewModelFaktura);


                if (viewModelFakturaDocument != null) {
                    // read viewModel.faktura.document.title
                    viewModelFakturaDocumentTitle = viewModelFakturaDocument.getTitle();
                    // read viewModel.faktura.document.isUnread
                    viewModelFakturaDocumentIsUnreadGetValue = viewModelFakturaDocument.isUnread();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is also written to the content description, but only when the build SDK is
            // at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(viewModelFakturaDocumentTitle);
            }
            TextViewBindingAdapter.setText(this.title, viewModelFakturaDocumentTitle);
            BindingAdaptersKt.setInvoiceStatusIcon(this.statusIcon, viewModelFakturaStatus);
            TextViewBindingAdapter.setText(this.amount, viewModelFakturaFakturaSummary);
            // The arrow is visible only while the document is unread. A missing document gives
            // false, so the arrow is gone.
            BindingAdaptersKt.setVisibleOrGone(this.arrow, safeUnbox(viewModelFakturaDocumentIsUnreadGetValue));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on the 0x2 pass. onClick resolves the model when the
            // click happens, so replacing the model does not need a new listener.
            this.containerLayout.setOnClickListener(clickListener);
        }
    }
}
