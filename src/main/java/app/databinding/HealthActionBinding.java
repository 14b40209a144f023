/*
 * Binds one clickable text view to a health terms section: the label comes from the section title
 * and a click opens the section. Setting the view model raises bit 0x1 and requests a rebind.
 * executeBindings reads the title when either bit is set, but attaches the click listener only on
 * the full-invalidate bit 0x2. Clicks reach onClick with source id 1 through the shared
 * ClickListener, which uses whatever view model is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

public class HealthActionBinding extends HealthBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView actionText;
    // listeners
    private final View.OnClickListener clickListener;

    public HealthActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HealthActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.actionText = (TextView) bindings[0];
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Called last so the listener already exists when the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setHealthViewModel((ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHealthViewModel(ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection HealthViewModel) {
        this.viewModel = HealthViewModel;
        synchronized(this) {
            // Bit 0x1 sits only in mask 0x3, so a new section updates the label but does not
            // re-attach the listener (mask 0x2).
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection healthViewModel = this.viewModel;
        String healthViewModelLabel = null;

        // With a null section the label stays null, and setText below receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (healthViewModel != null) {
                // read healthViewModel.label
                healthViewModelLabel = healthViewModel.getSectionTitle();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener object never changes and reads the view model only when clicked, so
            // attaching it once on full invalidation is enough.
            this.actionText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.actionText, healthViewModelLabel);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection healthViewModel = viewModel;
        boolean healthViewModelJavaLangObjectNull = false;

        // A click that arrives before a section is set, or after it is set to null, does nothing.
        healthViewModelJavaLangObjectNull = (healthViewModel) != (null);
        if (healthViewModelJavaLangObjectNull) {

            healthViewModel.openSection();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
