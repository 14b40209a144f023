/*
 * Binds a row of three icons for a contact-links item. Three Boolean LiveData of the item, for any
 * link, the primary link and the secondary link, are observed as local fields 0, 2 and 1. They
 * control the visibility of the container, the second icon and the third icon respectively. Each
 * icon gets a ClickListener whose source id routes onClick to onAction, openPrimaryLink or
 * openSecondaryLink on the item that is current at click time. The listeners never change, so they
 * are attached only on full invalidation, bit 0x10.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import contact.info.ContactLinksItem;

public class ToggleIconsBinding extends ContactLinksItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout iconContainer;
    private final ImageView iconFirst;
    private final ImageView iconSecond;
    private final ImageView iconThird;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    public ToggleIconsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToggleIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observed LiveData.
        super(bindingComponent, root, 3
            );
        this.iconContainer = (LinearLayout) bindings[0];
        this.iconContainer.setTag(null);
        this.iconFirst = (ImageView) bindings[1];
        this.iconFirst.setTag(null);
        this.iconSecond = (ImageView) bindings[2];
        this.iconSecond.setTag(null);
        this.iconThird = (ImageView) bindings[3];
        this.iconThird.setTag(null);
        // The listener source ids below do not follow the field names: first carries 2, second 3
        // and third 1, and onClick dispatches on the id alone.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 3);
        thirdClickListener = new ClickListener(this, 1);
        // Called after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask below (0x1f, 0x19, 0x1a, 0x1c and 0x10), so it alone
                // triggers a full pass.
                mDirtyFlags = 0x10L;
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
        // Only variable id 17 is taken; other ids return false.
        if (17 == variableId) {
            setToggleViewModel((ContactLinksItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToggleViewModel(ContactLinksItem ToggleViewModel) {
        this.viewModel = ToggleViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x19, 0x1a and 0x1c, so a new item re-reads and re-registers all three
            // LiveData but leaves the listeners alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow registration in executeBindings: 0 for any link, 1 for the
        // secondary link, 2 for the primary link.
        switch (localFieldId) {
            case 0 :
                return onShowIconsChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onShowThirdIconChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onShowSecondIconChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what a LiveData value change reports; other ids leave the flags untouched and
     * return false.
     */
    private boolean onShowIconsChanged(androidx.lifecycle.LiveData<Boolean> ShowIcons, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowThirdIconChanged(androidx.lifecycle.LiveData<Boolean> ShowThirdIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onShowSecondIconChanged(androidx.lifecycle.LiveData<Boolean> ShowSecondIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so bits set by observers during the pass
            // wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every block in this pass uses the same instance.
        ContactLinksItem toggleViewModel = this.viewModel;
        boolean viewModelShowIcons = false;
        boolean viewModelShowSecondIcon = false;
        boolean viewModelShowThirdIcon = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelShowIconsLiveState = null;
                if (toggleViewModel != null) {
                    // read toggleViewModel.showIcons
                    viewModelShowIconsLiveState = toggleViewModel.getGetHasAnyLink();
                }
                updateLiveDataRegistration(0, viewModelShowIconsLiveState);

                // safeUnbox turns a null Boolean into false, so a missing item, LiveData or value
                // passes false to setVisible for the container.
                viewModelShowIcons = ViewDataBinding.safeUnbox(viewModelShowIconsLiveState != null ? viewModelShowIconsLiveState.getValue() : null);
            }
            // Example: with only bit 0x2 set, the flags pass 0x1a but not 0x19 or 0x1c, so just
            // the third icon's visibility is recomputed.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelShowThirdIconLiveState = null;
                if (toggleViewModel != null) {
                    // read toggleViewModel.showThirdIcon
                    viewModelShowThirdIconLiveState = toggleViewModel.getGetHasSecondaryLink();
                }
                updateLiveDataRegistration(1, viewModelShowThirdIconLiveState);

                viewModelShowThirdIcon = ViewDataBinding.safeUnbox(viewModelShowThirdIconLiveState != null ? viewModelShowThirdIconLiveState.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelShowSecondIconLiveState = null;
                if (toggleViewModel != null) {
                    // read toggleViewModel.showSecondIcon
                    viewModelShowSecondIconLiveState = toggleViewModel.getGetHasPrimaryLink();
                }
                updateLiveDataRegistration(2, viewModelShowSecondIconLiveState);

                viewModelShowSecondIcon = ViewDataBinding.safeUnbox(viewModelShowSecondIconLiveState != null ? viewModelShowSecondIconLiveState.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisible(this.iconContainer, viewModelShowIcons);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Mapped by source id: the first icon triggers onAction (id 1), the second
            // openPrimaryLink (id 2) and the third openSecondaryLink (id 3).
            this.iconFirst.setOnClickListener(thirdClickListener);
            this.iconSecond.setOnClickListener(firstClickListener);
            this.iconThird.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The second icon's visibility follows the primary-link flag and the third's follows
            // the secondary-link flag, matching the link each one opens.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisible(this.iconSecond, viewModelShowSecondIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisible(this.iconThird, viewModelShowThirdIcon);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ContactLinksItem toggleViewModel = viewModel;
        boolean toggleViewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // Each branch checks the item read once above, so a click with no item set does
                // nothing, and an unknown source id matches no case and does nothing.
                toggleViewModelJavaLangObjectNull = (toggleViewModel) != (null);
                if (toggleViewModelJavaLangObjectNull) {

                    toggleViewModel.onAction();
                }
                break;
            }
            case 2: {
                toggleViewModelJavaLangObjectNull = (toggleViewModel) != (null);
                if (toggleViewModelJavaLangObjectNull) {

                    toggleViewModel.openPrimaryLink();
                }
                break;
            }
            case 3: {
                toggleViewModelJavaLangObjectNull = (toggleViewModel) != (null);
                if (toggleViewModelJavaLangObjectNull) {

                    toggleViewModel.openSecondaryLink();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toggleViewModel.showIcons
        flag 1 (0x2L): toggleViewModel.showThirdIcon
        flag 2 (0x4L): toggleViewModel.showSecondIcon
        flag 3 (0x8L): toggleViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
