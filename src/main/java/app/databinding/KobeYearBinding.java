/*
 * Binds a horizontal scroller whose root is a HorizontalScrollView holding a LinearLayout
 * container found by id. It has no bound expressions: the view model is only stored, no LiveData
 * is observed and executeBindings just clears the dirty flags, so this binding never changes the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.YearListViewModel;

public class KobeYearBinding extends OverviewContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Puts kobeYearContainer at binding array index 1; index 0 is the root, which the private
        // constructor reads as the scroll view.
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.kobeYearContainer, 1);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true until a pass runs; invalidateAll in
     * the constructor replaces it with 0x2.
     */
    private long dirtyFlags = -1;

    private final HorizontalScrollView scrollView;

    public KobeYearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag used, and the next executeBindings clears it without updating
            // any view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted; others return false.
        if (27 == variableId) {
            setOverviewViewModel((YearListViewModel)variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOverviewViewModel(YearListViewModel OverviewViewModel) {
        // Stores the model without setting a dirty bit or calling requestRebind; executeBindings
        // reads nothing from it.
        this.mViewModel = OverviewViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected  boolean onFieldChange(int localFieldId, Object variable ,int fieldId) {
        return false;
    }

    private KobeYearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local slots, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.scrollView = (HorizontalScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
