/*
 * Binds the main screen's bottom navigation menu to the view model's full-access LiveData.
 * setViewModel and changes of the observed LiveData each set a dirty bit and request a rebind.
 * executeBindings then reads the current boolean and hands it to setNavigationMenu. The app bar
 * and the content container are located by id only and receive no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData;
import ch.pelsanix.mobile.myhelsana.main.UnreadCountsViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FullAccessBinding extends MainActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by resource id rather than by binding tag; it is filled in the static
     * block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    public FullAccessBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FullAccessBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Indices 3 and 4 come from sViewsWithIds. Only the three tagged views have their binding
        // tags cleared below.
        super(bindingComponent, root, 1, (AppBarLayout) objects[3], (CollapsingToolbarLayout) objects[1], (FrameLayout) objects[4], (CoordinatorLayout) objects[0], (BottomNavigationView) objects[2]);
        this.toolbar.setTag(null);
        this.coordinator.setTag(null);
        this.bottomNav.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 4 is the full invalidate, bit 2 a new view model and bit 1 a changed LiveData
            // value; the single mask 7 below covers all three.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                return onFullAccessChanged((FullAccessLiveData) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onFullAccessChanged(FullAccessLiveData fullAccess, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 27 is handled; any other id returns false.
        if (27 != variableId) {
            return false;
        }
        setViewModel((UnreadCountsViewModel) variable);
        return true;
    }

    public void setViewModel( UnreadCountsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UnreadCountsViewModel viewModel = this.viewModel;
        boolean fullAccessValue = false;
        // Any dirty bit re-fetches the LiveData from the current view model, so a replaced view
        // model's LiveData is no longer observed.
        if ((dirtyFlags & 7) != 0) {
            LiveData<Boolean> fullAccess = (viewModel != null) ? viewModel.getFullAccess() : null;
            updateLiveDataRegistration(0, fullAccess);
            // safeUnbox turns a null Boolean into false, so setNavigationMenu receives false when
            // there is no view model or no value yet.
            fullAccessValue = ViewDataBinding.safeUnbox(fullAccess != null ? (Boolean) fullAccess.getValue() : null);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdaptersKt.setNavigationMenu(this.bottomNav, fullAccessValue);
        }
    }

    static {
        // These indices match the casts of objects[3] and objects[4] in the private constructor.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.appbar, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.content, 4);
        sIncludes = null;
    }
}
