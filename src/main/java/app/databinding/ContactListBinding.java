/*
 * Binds a ContactListViewModel and a recycler.ViewTypeProvider to a single RecyclerView. Setting
 * either variable, or a change in the LiveData returned by getMenuItems(), sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits, re-reads the list and
 * hands it with the provider to RecyclerViewBindings.bindModels in vertical mode. Only local field
 * id 0 is observed, so onFieldChange and the updateLiveDataRegistration call must keep using that
 * same id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactListViewModel;

import java.util.List;

public class ContactListBinding extends ContactBinding {
    /**
     * The layout has no included layouts and no id-only views, so both lookup tables passed to
     * mapBindings are null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public ContactListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array whose only entry is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContactListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable local field id, 0, which carries the menu-items
        // LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        // The all-ones initializer of mDirtyFlags has already run when this body starts, so the
        // invalidateAll below is what leaves the value 8.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidate flags to request a rebind on the next frame
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since it contains no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: bit 0x8 lies inside mask 0xf, so the next
                // pass redoes every step anyway.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Id 0 is the one registered in executeBindings. Any other id returns false, and then
            // no rebind is requested.
            case 0 :
                return onChangeContacts((androidx.lifecycle.LiveData<List<Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContacts(androidx.lifecycle.LiveData<List<Object>> Contacts, int fieldId) {
        // A LiveData change arrives with fieldId 0, sets bit 0x1 and returns true, which lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 routes to setItems and id 27 to setContactViewModel; any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (13 == variableId) {
            setItems((recycler.ViewTypeProvider) variable);
        }
        else if (27 == variableId) {
            setContactViewModel((ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(recycler.ViewTypeProvider items) {
        this.mItems = items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The provider is stored and its bit set before the rebind request, so the pass that
        // follows reads the new value.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setContactViewModel(ContactListViewModel contactViewModel) {
        this.mViewModel = contactViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change during binding sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        recycler.ViewTypeProvider items = mItems;
        ContactListViewModel contactViewModel = mViewModel;
        java.util.List<java.lang.Object> contactsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> contacts = null;

        // All four bits lie in mask 0xf, so any change redoes the whole bind. Example:
        // setContactViewModel sets 0x4; 0x4 & 0xf is 4, so getMenuItems() is read again,
        // re-registered under id 0, and its current list sent on.
        if ((dirtyFlags & 0xfL) != 0) {


                if (contactViewModel != null) {
                    contacts = contactViewModel.getMenuItems();
                }
                // This runs even for a null model; registering null drops the previous observer.
                updateLiveDataRegistration(0, contacts);


                if (contacts != null) {
                    contactsGetValue = contacts.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // contactsGetValue is null when there is no model, no LiveData or no value yet, and it
            // is still passed to bindModels.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModels(this.recyclerView, contactsGetValue, items, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactViewModel.getMenuItems()
        flag 1 (0x2L): items
        flag 2 (0x4L): contactViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
