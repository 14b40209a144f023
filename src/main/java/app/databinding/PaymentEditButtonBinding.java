/*
 * Binds a single-button layout to an EventViewModel: tapping the button calls triggerFirstEvent on
 * the current model, and no view shows model data. Bit 0x1 records a model change and bit 0x2 a
 * full invalidation. executeBindings acts only on 0x2, attaching the click listener, so a new
 * model takes effect through onClick reading paymentViewModel at tap time rather than through a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class PaymentEditButtonBinding extends PaymentFormBinding implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final FontTextView button;
    @Nullable
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1;

    public PaymentEditButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private PaymentEditButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots: nothing here observes LiveData, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.button = (FontTextView) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Created once; executeBindings attaches it to the button on full invalidation.
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch(variableId) {
        // 27 is the viewModel variable id; every other id returns false.
        case 27:{
            setViewModel((ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel) variable);
            return true;
        }
        }
        return false;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel ViewModel) {
        this.paymentViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel PaymentViewModel = paymentViewModel;
        // paymentViewModel != null
        boolean paymentViewModelJavaLangObjectNull = false;



        // A tap before a model is set does nothing.
        paymentViewModelJavaLangObjectNull = (PaymentViewModel) != (null);
        if (paymentViewModelJavaLangObjectNull) {




            PaymentViewModel.triggerFirstEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setViewModel fails this test, so changing the model leaves the button
        // untouched; only invalidateAll's 0x2 attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(this.clickListener);
        }
    }
}
