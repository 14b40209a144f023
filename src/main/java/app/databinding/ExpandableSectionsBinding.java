/*
 * Shows a HealthTermsViewModel's sections list in a RecyclerView and rebinds whenever the view
 * model or its sections LiveData changes. setViewModel and onChangeSections only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, registers the sections LiveData in local slot 0, and passes the current list to the
 * RecyclerView. The invalidateAll call in the constructor makes sure the first pass also adds the
 * spacing decoration, which happens only once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ExpandableSectionsBinding extends ListBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar is found by id at index 2 and handed to the superclass as a View. Indices 0
        // (root layout) and 1 (RecyclerView) are found by their binding tags, which gives the 3
        // slots passed to mapBindings.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.toolbar, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public ExpandableSectionsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExpandableSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of local observable slots the superclass tracks; only slot
        // 0, the sections LiveData, is used.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.recyclerView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with just 0x4. Because the sections read tests
        // the 0x7 mask, this one bit makes the first pass both read the list and add the
        // decoration.
        invalidateAll();
    }
    // field id 0 is BR._all
    private boolean onChangeSections(MutableLiveData<List<Object>> Sections, int fieldId) {
        // Only a whole-value change (field id 0) of the sections LiveData sets bit 0x1 and reports
        // that a rebind is needed; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number must match the one passed to updateLiveDataRegistration in
        // executeBindings, or the cast would be applied to the wrong object.
        switch (localFieldId) {
            case 0 :
                return onChangeSections((MutableLiveData<List<Object>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; for any other id nothing is stored and false is
        // returned.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next pass reads sections from the new view
            // model and moves the slot-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel viewModel = this.mViewModel;
        java.util.List<java.lang.Object> viewModelSectionsInt = null;
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.sections
                LiveData<List<Object>> viewModelSections = null;
                // With a null view model, null is registered in slot 0 in place of any earlier
                // LiveData, and the list handed to the RecyclerView stays null.
                if (viewModel != null) {
                    viewModelSections = viewModel.getSections();
                }
                updateLiveDataRegistration(0, viewModelSections);

                // read viewModel.sections.getValue()
                if (viewModelSections != null) {
                    viewModelSectionsInt = viewModelSections.getValue();
                }
        }
        // Only invalidateAll sets bit 0x4, so a view model change or a sections change alone never
        // calls addSpacingDecoration again.
        if ((dirtyFlags & 0x4L) != 0) {

                    ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.addSpacingDecoration(this.recyclerView, 1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    // Example: a sections update sets 0x1. Since 0x1 & 0x7 is nonzero, the new
                    // list is bound with the expandable-section item layout, while 0x1 & 0x4 is
                    // zero, so the decoration step is skipped.
                    ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModelsWithLayoutRes(this.recyclerView, viewModelSectionsInt, ch.pelsanix.myPelsanix.R.layout.item_expandable_section, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sections
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
