/*
 * Binds a phone contact screen to a DravoVexViewModel and a DravoVexType state. The state decides
 * whether valueText or favorGroup is shown, and the contact's phone numbers are fed into the
 * included actionView binding. Setters and change callbacks only set bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and updates
 * just the views whose mask matches. The view model's contact LiveData is re-registered as
 * observed field 1 whenever the view model changes, and actionView is executed at the end of every
 * pass so its own bindings pick up the values just pushed into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dravovex.DravoVex;
import app.dravovex.DravoVexType;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import recycler.UpdateNotifier;

public class FavorPhoneBinding extends SharedViewModelBinding {

    /**
     * Declares that the view at index 1 (contentLayout) includes the dialer layout, whose binding
     * lands at index 4 of a seven-slot mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views that carry no binding tag and are found by resource id instead; they are placed at
     * indexes 5 and 6 of the mapped array.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[] {"phone_number_dialer"}, new int[] {4}, new int[] {ch.pelsanix.myPelsanix.R.layout.phone_number_dialer});
        viewIds = new SparseIntArray();
        viewIds.put(ch.pelsanix.myPelsanix.R.id.hintFavorText1, 5);
        viewIds.put(ch.pelsanix.myPelsanix.R.id.hintFavorText2, 6);
    }

    // views
    private final NestedScrollView scrollView;
    private final ConstraintLayout contentLayout;
    private final Group favorGroup;

    // dirty flags: one bit per observed field, 0x4 health state, 0x8 view model, 0x20 initial binding
    private long dirtyFlags = -1L;

    /**
     * Maps the layout's views into a seven-element array by tag and by id, then hands it to the
     * private constructor; the indexes match the includes and viewIds tables above.
     */
    public FavorPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private FavorPhoneBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 is the number of observed field slots, matching the two cases in onFieldChange;
        // indexes 5, 6, 2 and 4 are passed up as the parent's views, index 4 being the included
        // binding.
        super(bindingComponent,
                root,
                2,
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[6],
                (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2],
                (InfoBoxBinding) bindings[4]
        );
        // initialize fields
        this.valueText.setTag(null);

        this.scrollView = (NestedScrollView) bindings[0];

        // Each mapped view gets setTag(null) after its cast, removing the tag that was used to
        // find it.
        this.scrollView.setTag(null);

        this.contentLayout = (ConstraintLayout) bindings[1];

        this.contentLayout.setTag(null);

        this.favorGroup = (Group) bindings[3];

        this.favorGroup.setTag(null);

        // Registers actionView as a contained binding of this one before the first rebind is
        // requested.
        setContainedBinding(actionView);

        setRootTag(root);

        // Schedules the first full bind; bit 0x20 satisfies every mask in executeBindings, so all
        // views are set on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 alone gives a full bind because each mask tested in executeBindings (0x24,
            // 0x2a, 0x20, 0x28) contains it; the headline and hint under 0x20 are set on no other
            // pass.
            dirtyFlags = 32;
        }
        // The child is invalidated too, so the included layout also redoes all of its bindings.
        actionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work either here or in the included binding counts, so a caller waiting for
        // settled views also waits for actionView.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id not handled here so the caller can tell the variable was not
        // applied; ids 27, 1 and 26 go to the view model, the state and the listener.
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((DravoVexViewModel) variable);
        } else if (1 == variableId) {
            setSharedState((DravoVexType) variable);
        } else if (26 == variableId) {
            setPhoneListener((UpdateNotifier) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DravoVexViewModel mSharedViewModel) {
        this.mSharedViewModel = mSharedViewModel;
        // Bit 0x8 reruns the contact lookup (mask 0x2a) and pushes the new view model into
        // actionView (mask 0x28), but leaves the visibility checks alone.
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSharedState(DravoVexType healthState) {
        this.mSharedState = healthState;
        // Bit 0x4 reruns only the state comparisons and the two visibility updates (mask 0x24).
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle as this binding's.
        actionView.setLifecycleOwner(lifecycleOwner);
    }

    public void setPhoneListener(UpdateNotifier mHealthState) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mHealthState = mHealthState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to the registration calls; slot 1 is the contact LiveData
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDialer((InfoBoxBinding) object, fieldId);
            case 1 :
                return onChangeContact((MutableLiveData<DravoVex>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialer(InfoBoxBinding Dialer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContact(MutableLiveData<DravoVex> viewModelContact, int fieldId) {
        // Only a change reported as field 0 sets bit 0x2, which makes the next pass re-read the
        // contact and both of its numbers; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps any bit set by a setter or observer
            // during this pass for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // healthState
        DravoVexType healthState = this.mSharedState;
        // healthState == DravoVexType.FAVOR
        boolean healthStateDravoVexTypeFAVOR = false;
        // healthState == DravoVexType.MITGLIED
        boolean healthStateDravoVexTypeMITGLIED = false;
        // mSharedViewModel.getDravoVex().getValue().getE164PhoneNumber()
        java.lang.String viewModelContactE164PhoneNumber = null;
        // mSharedViewModel.getDravoVex()
        LiveData<DravoVex> viewModelContact = null;
        // mSharedViewModel
        DravoVexViewModel mSharedViewModel = this.mSharedViewModel;
        // mSharedViewModel.getDravoVex().getValue()
        DravoVex viewModelContactValue = null;
        // mSharedViewModel.getDravoVex().getValue().getPhone()
        java.lang.String viewModelContactText = null;

        // Null or any other state makes both comparisons false, which hides valueText and
        // favorGroup alike; for example, FAVOR gives MITGLIED=false and FAVOR=true, showing only
        // the group.
        if ((dirtyFlags & 0x24L) != 0) {
            // read healthState == DravoVexType.MITGLIED
            healthStateDravoVexTypeMITGLIED = healthState == DravoVexType.MITGLIED;
            // read healthState == DravoVexType.FAVOR
            healthStateDravoVexTypeFAVOR = healthState == DravoVexType.FAVOR;
        }

        if ((dirtyFlags & 0x2aL) != 0) {

            if (mSharedViewModel != null) {
                // read mSharedViewModel.getDravoVex()
                viewModelContact = mSharedViewModel.getDravoVex();
            }
            // Re-registering slot 1 swaps the observed LiveData to the current view model's; with
            // a null view model, null is passed and no contact LiveData stays observed.
            updateLiveDataRegistration(1, viewModelContact);

            if (viewModelContact != null) {
                // read mSharedViewModel.getDravoVex().getValue()
                viewModelContactValue = viewModelContact.getValue();
            }
            // If the view model, its LiveData or the current contact is null, both numbers stay
            // null and actionView receives a null caption and a null message.
            if (viewModelContactValue != null) {
                viewModelContactE164PhoneNumber = viewModelContactValue.getE164PhoneNumber();
                viewModelContactText = viewModelContactValue.getPhone();
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.valueText, healthStateDravoVexTypeMITGLIED);
            BindingAdaptersKt.setVisibleOrGone(this.favorGroup, healthStateDravoVexTypeFAVOR);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Headline and hint come from string resources and are set only when bit 0x20 is
            // present, that is, on the first pass and after invalidateAll.
            this.actionView.setHeadline(getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.gesundheitsservice_phone_text));
            this.actionView.setHint(getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.gesundheit_call_link_name));
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.actionView.setCaption(viewModelContactE164PhoneNumber);
            this.actionView.setMessage(viewModelContactText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionView.setViewModel(mSharedViewModel);
        }
        // Runs the child's pending bindings now, so the caption, message and view model just
        // pushed into it take effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.actionView);
    }
}
