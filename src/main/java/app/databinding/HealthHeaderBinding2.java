/*
 * Binds a header layout whose button asks the view model to refresh. The only view work is
 * attaching one shared ClickListener to the button, which happens when invalidateAll sets bit 0x2.
 * The listener reads mViewModel at click time, so setViewModel only stores the new model and sets
 * bit 0x1, and executeBindings never tests that bit. No LiveData is observed, so onFieldChange
 * never asks for a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class HealthHeaderBinding2 extends HealthStatusBinding implements ClickListener.ClickHandler  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These five views are found by id at indices 2 to 6. Index 0 (container) and index 1
        // (button) are found by binding tag, for 7 slots in all.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.toolbar, 2);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.icon, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtMessage, 4);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtDetail, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.title_subtitle_separator, 6);
    }
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener mClickListener;

    public HealthHeaderBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HealthHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots are reserved, because this layout registers no LiveData.
        super(bindingComponent, root, 0
            , (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            );
        this.button.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListener(this, 1);
        // This sets only bit 0x2, so the first executeBindings attaches the click listener.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every change report falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted. A value of another type fails this cast with a
        // ClassCastException.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.health.viewmodel.CheckAppConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable ch.pelsanix.mobile.myhelsana.main.health.viewmodel.CheckAppConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so this rebind leaves the views as they are.
            // The new model still takes effect because onClick reads mViewModel when the button is
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is ignored because the only listener, created with id 1, comes from the button.
        // A click before any view model is set does nothing.
        ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.AppConfigViewModel viewModel = this.mViewModel;
        if ((viewModel) != (null)) {
            viewModel.refresh();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This runs only after invalidateAll; setViewModel alone never re-attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
