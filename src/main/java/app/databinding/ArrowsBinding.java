/*
 * Binds a layout with two image icons to a `PartnerKobeModel`. Clicks on either icon go through
 * `ClickListener` back into `onClick`, which calls the matching view-model method. The first
 * icon's visibility follows the view model's `hasHmoTelmed` `LiveData`. Setters and `LiveData`
 * callbacks only set bits in `mDirtyFlags` and request a rebind. `executeBindings` later takes and
 * clears those bits under the same lock and updates only the parts they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel;

public class ArrowsBinding extends OverviewImagesBinding implements ClickListener.ClickHandler {

    /**
     * Both are null because the layout has no included layouts and no views that carry only an id;
     * `mapBindings` therefore fills its array from tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The bits are: 0x1 for the `hasHmoTelmed` value changed, 0x2 for the view model replaced, and
     * 0x4 for a full rebind. The flags start at -1 and are narrowed to 0x4 by the constructor's
     * `invalidateAll`. Every access happens inside `synchronized(this)`.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source id 2 is attached to the second icon. `onClick` maps it to `onCardClicked`.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ArrowsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArrowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observable slot (id 0), which `executeBindings` uses for the
        // `hasHmoTelmed` `LiveData`.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Clears the layout tags that `mapBindings` used to locate these views, so the tags do not
        // stay on the views.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        // Schedules the first complete bind, so the listeners and the visibility are applied once
        // the views exist.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags. Bit 0x4 is the only bit that installs
                // the click listeners, and it also falls inside the 0x7 mask, so every expression
                // is re-evaluated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` 0 is the slot registered by `updateLiveDataRegistration(0, ...)` in
        // `executeBindings`. Any other id is not observed here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<Boolean> Enabled, int fieldId) {
        // `fieldId` 0 means the `LiveData` value itself changed. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the variable id of `viewModel`. For any other id this returns false, so the caller
        // knows the variable does not belong to this layout.
        if (17 == variableId) {
            setViewModel((PartnerKobeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PartnerKobeModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The field is read at click time. A click while no view model is set is therefore
                // ignored instead of failing.
                PartnerKobeModel ViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onMedicalContactClicked();
                }
                break;
            }
            case 2: {
                PartnerKobeModel ViewModel = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onCardClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the field once, so a concurrent `setViewModel` cannot change it halfway
        // through this pass.
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel viewModel = ArrowsBinding.this.viewModel;
        LiveData<Boolean> viewModelHasHmoTelmed = null;
        boolean viewModelHasHmoTelmedValue = false;

        // Mask 0x7 covers all three bits. Registration runs even when the view model is null,
        // which replaces any earlier observation with nothing. `safeUnbox` turns a missing
        // `LiveData` or a null value into false. For example, with no view model the first icon is
        // bound with false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasHmoTelmed
                    viewModelHasHmoTelmed = viewModel.getHasHmoTelmedState();
                }
                // watch for changes of viewModel.hasHmoTelmed
                updateLiveDataRegistration(0, viewModelHasHmoTelmed);
                // read viewModel.hasHmoTelmed.getValue()
                viewModelHasHmoTelmedValue = safeUnbox(viewModelHasHmoTelmed != null ? viewModelHasHmoTelmed.getValue() : null);
        }
        // The callbacks are final and never change, so they are attached only on a full rebind
        // (0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstIcon.setOnClickListener(mCallback2);
            this.secondIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.firstIcon, viewModelHasHmoTelmedValue);
        }
    }
}
