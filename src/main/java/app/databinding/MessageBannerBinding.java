/*
 * Binds a banner layout by finding its root ConstraintLayout and five views by id, then passing
 * all six to OverviewHeaderBinding. It accepts an AppConfigCheckViewModel under variable id 27 and
 * stores it in mViewModel. executeBindings writes nothing to the views and only clears the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R.id;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.AppConfigCheckViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class MessageBannerBinding extends OverviewHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Each id maps to one slot in the six-entry array that mapBindings fills. Slot 0 is
        // reserved for the root, so the ids take slots 1 to 5.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(id.toolbar, 1);
        VIEWS_WITH_IDS.put(id.icon, 2);
        VIEWS_WITH_IDS.put(id.txtMessage, 3);
        VIEWS_WITH_IDS.put(id.txtDetail, 4);
        VIEWS_WITH_IDS.put(id.title_subtitle_separator, 5);
    }

    private long mDirtyFlags;

    public MessageBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private MessageBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by type and passed in the parent's parameter order, not slot order: 0 as
        // ConstraintLayout, 2 as ImageView, 5 as Guideline, 1 as a plain View, then 4 and 3 as
        // FontTextView. Reordering either the id table or this list requires changing the other.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (Guideline) bindings[5]
                , (View) bindings[1]
                , (FontTextView) bindings[4]
                , (FontTextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag bit this binding uses; it is set here and cleared by
            // executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 27 returns false, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 27 is the id of the viewModel binding variable
        if (27 == variableId) {
            setViewModel((AppConfigCheckViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AppConfigCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
