/*
 * Binds the overview menu: a scroll view whose title shows the partner's initials, with six
 * included menu cards that each get a fixed icon and title. It observes three LiveData values from
 * an OverviewPartnerViewModel (the partner, getAuthorized and getVertragsPartnerFlag), plus change
 * notices from the six nested card bindings. Each source sets its own bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, redoes only the branches whose masks
 * they hit, and then runs every nested binding. The LiveData observers need a lifecycle owner,
 * which setLifecycleOwner supplies to this binding and to each card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.partner.PartnerView;
import ch.pelsanix.myPelsanix.R.drawable;
import ch.pelsanix.myPelsanix.R.layout;
import ch.pelsanix.myPelsanix.R.string;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewPartnerViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OverviewMenuBinding extends OverviewScrollBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Nine slots in all: 0 is the scroll view root, 1 the title text, 2 the LinearLayout
        // holding the cards, and 3 to 8 the six view_menu_item_icon includes placed inside slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(2, new String[]{"view_menu_item_icon", "view_menu_item_icon", "view_menu_item_icon", "view_menu_item_icon", "view_menu_item_icon", "view_menu_item_icon"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{layout.view_menu_item_icon, layout.view_menu_item_icon, layout.view_menu_item_icon, layout.view_menu_item_icon, layout.view_menu_item_icon, layout.view_menu_item_icon});
        VIEWS_WITH_IDS = null;
    }

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public OverviewMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private OverviewMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable fields, ids 0 to 8, which matches the cases in
        // onFieldChange. The nested bindings are passed in the parent's parameter order, not in
        // slot order.
        super(bindingComponent, root, 9
                , (ImageTextBinding2) bindings[6]
                , (ImageTextBinding2) bindings[3]
                , (ImageTextBinding2) bindings[5]
                , (ImageTextBinding2) bindings[4]
                , (ImageTextBinding2) bindings[8]
                , (FontTextView) bindings[1]
                , (ImageTextBinding2) bindings[7]
                , (NestedScrollView) bindings[0]
        );
        // Every bit is set until invalidateAll below resets the flags to exactly 0x400.
        this.mDirtyFlags = -1L;
        // Links each card's binding to this one, so that a rebind requested by a card is routed
        // through this binding rather than run on its own.
        setContainedBinding(this.cardA);
        setContainedBinding(this.cardB);
        setContainedBinding(this.cardC);
        // The card container has no field in the parent, so it is kept here only so its mapping
        // tag can be cleared.
        this.mboundView0 = (LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        setContainedBinding(this.cardD);
        setContainedBinding(this.cardE);
        this.titleText.setTag(null);
        setContainedBinding(this.cardF);
        this.scrollView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each card handler reacts only to variableId 0 and sets one bit: caption 0x1, title 0x2,
     * badge 0x4, icon 0x8, subtitle 0x20, extra 0x40. No mask in executeBindings tests these bits.
     * Such a change therefore leaves this binding pending, and the card is handled by the nested
     * executeBindingsOn calls at the end.
     */
    private boolean onChangeItemIcon(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemTitle(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemSubtitle(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemBadge(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemExtra(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemCaption(ImageTextBinding2 viewMenuItemIcon, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fires when the partner LiveData registered as local field 4 emits. Bit 0x10 makes
     * executeBindings re-read the initials and leaves the visibility branches alone.
     */
    private boolean onChangeLoadingState(LiveData<PartnerView> liveData, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8, the getVertragsPartnerFlag LiveData; bit 0x100 re-runs only the cardD
     * visibility branch.
     */
    private boolean onChangeVisibleFlag(LiveData<Boolean> liveData, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, the getAuthorized LiveData; bit 0x80 re-runs only the cardE visibility
     * branch.
     */
    private boolean onChangeEnabledFlag(LiveData<Boolean> liveData, int variableId) {
        switch (variableId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Checks this binding's own flags first, under the lock. The cards are then polled outside the
     * lock, and the first card that is pending ends the search with true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.cardB.hasPendingBindings()) {
            return true;
        }
        if (this.cardD.hasPendingBindings()) {
            return true;
        }
        if (this.cardC.hasPendingBindings()) {
            return true;
        }
        if (this.cardA.hasPendingBindings()) {
            return true;
        }
        if (this.cardF.hasPendingBindings()) {
            return true;
        }
        if (this.cardE.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the full-refresh bit. It matches every mask in executeBindings, including
            // the one that loads the card icons and titles.
            this.mDirtyFlags = 0x400L;
        }
        // Each card is also fully invalidated, so a full refresh also rebinds the cards' own
        // views, not just the values this binding pushes into them.
        this.cardB.invalidateAll();
        this.cardD.invalidateAll();
        this.cardC.invalidateAll();
        this.cardA.invalidateAll();
        this.cardF.invalidateAll();
        this.cardE.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int variableId) {
        // Maps local field ids to handlers: 0 to 3, 5 and 6 are card bindings, 4 is the partner
        // LiveData, 7 the getAuthorized LiveData and 8 the getVertragsPartnerFlag LiveData. An
        // unknown id returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0:
                return onChangeItemCaption((ImageTextBinding2) object, variableId);
            case 1:
                return onChangeItemTitle((ImageTextBinding2) object, variableId);
            case 2:
                return onChangeItemBadge((ImageTextBinding2) object, variableId);
            case 3:
                return onChangeItemIcon((ImageTextBinding2) object, variableId);
            case 4:
                return onChangeLoadingState((LiveData<PartnerView>) object, variableId);
            case 5:
                return onChangeItemSubtitle((ImageTextBinding2) object, variableId);
            case 6:
                return onChangeItemExtra((ImageTextBinding2) object, variableId);
            case 7:
                return onChangeEnabledFlag((LiveData<Boolean>) object, variableId);
            case 8:
                return onChangeVisibleFlag((LiveData<Boolean>) object, variableId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to every card, so LiveData used inside the card layouts is observed under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardB.setLifecycleOwner(lifecycleOwner);
        this.cardD.setLifecycleOwner(lifecycleOwner);
        this.cardC.setLifecycleOwner(lifecycleOwner);
        this.cardA.setLifecycleOwner(lifecycleOwner);
        this.cardF.setLifecycleOwner(lifecycleOwner);
        this.cardE.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 27 is the only variable accepted; any other id returns false.
        boolean variableSet = true;
        // 27 is the id of the viewModel binding variable
        if (27 == variableId) {
            setViewModel((OverviewPartnerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x200, which every LiveData mask in executeBindings contains, so a new model
     * re-reads and re-registers all three LiveData values. The icon and title branch needs 0x400,
     * so it is not repeated. notifyPropertyChanged(27) informs listeners on this binding.
     */
    public void setViewModel(@Nullable OverviewPartnerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String viewModelPartnerGetInitials = null;
        int viewModelVisibleFlagBooleanViewGONEViewVISIBLE = 0;
        int viewModelEnabledFlagBooleanViewGONEViewVISIBLE = 0;

        // Read once into a local. A null model makes every LiveData null, which drops the
        // observers and yields null initials and GONE for both cardD and cardE.
        OverviewPartnerViewModel viewModel = this.mViewModel;

        // 0x790 is the union of the bits the three LiveData branches below test, so any one of
        // them enters this block.
        if ((dirtyFlags & 0x790L) != 0) {

            // Worked example: if only the partner LiveData changed, dirtyFlags is 0x10. 0x10 &
            // 0x610 is non-zero, so this branch runs, while 0x10 & 0x680 and 0x10 & 0x700 are
            // zero, so both visibility branches are skipped.
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.getPartner()
                LiveData<PartnerView> viewModelGetPartner = viewModel != null ? viewModel.getPartner() : null;

                // Registering under id 4 moves the observer to whichever LiveData the model
                // returns now, or drops it when that is null.
                updateLiveDataRegistration(4, viewModelGetPartner);

                // read viewModel.getPartner().getValue()
                PartnerView viewModelGetPartnerValue = viewModelGetPartner != null ? viewModelGetPartner.getValue() : null;

                // The initials stay null while the partner LiveData has no value, which clears the
                // title text.
                if (viewModelGetPartnerValue != null) {
                    // read viewModel.getPartner().getValue().getInitials()
                    viewModelPartnerGetInitials = viewModelGetPartnerValue.getInitials();
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel.getAuthorized()
                LiveData<Boolean> viewModelEnabledFlag = viewModel != null ? viewModel.getAuthorized() : null;

                updateLiveDataRegistration(7, viewModelEnabledFlag);

                // safeUnbox turns a null LiveData or null value into false, so an unset flag hides
                // cardE.
                boolean viewModelEnabledFlagValue = safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
                if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModelEnabledFlagValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // For example, getAuthorized holding true gives VISIBLE, while false or no value
                // gives GONE.
                viewModelEnabledFlagBooleanViewGONEViewVISIBLE = viewModelEnabledFlagValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.getVertragsPartnerFlag()
                LiveData<Boolean> viewModelVertragsPartnerFlag = viewModel != null ? viewModel.getVertragsPartnerFlag() : null;

                updateLiveDataRegistration(8, viewModelVertragsPartnerFlag);

                boolean viewModelVertragsPartnerFlagValue = safeUnbox(viewModelVertragsPartnerFlag != null ? viewModelVertragsPartnerFlag.getValue() : null);
                if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModelVertragsPartnerFlagValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                viewModelVisibleFlagBooleanViewGONEViewVISIBLE = viewModelVertragsPartnerFlagValue ? View.VISIBLE : View.GONE;
            }
        }
        // Only a full invalidation carries 0x400, so the six icons and titles are loaded from
        // resources once per invalidateAll, not on each model or LiveData change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.cardA.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_police));
            this.cardA.setTitle(getRoot().getResources().getString(string.vertrag_policen));
            this.cardB.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_insurance_card));
            this.cardB.setTitle(getRoot().getResources().getString(string.personal_dortenix_title));
            this.cardC.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_kobe));
            this.cardC.setTitle(getRoot().getResources().getString(string.overview_kostenbeteiligung_title));
            this.cardD.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_medical_contact));
            this.cardD.setTitle(getRoot().getResources().getString(string.overview_medical_contact_title));
            this.cardE.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_coins));
            this.cardE.setTitle(getRoot().getResources().getString(string.payment_info_title));
            this.cardF.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), drawable.ic_user));
            this.cardF.setTitle(getRoot().getResources().getString(string.personal_data_title));
        }
        // Visibility is applied only when its branch above ran, because every 0x700 bit also lies
        // in 0x790, so the value is always freshly computed here.
        if ((dirtyFlags & 0x700L) != 0) {
            this.cardD.getRoot().setVisibility(viewModelVisibleFlagBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.cardE.getRoot().setVisibility(viewModelEnabledFlagBooleanViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Null initials leave the title text empty.
            TextViewBindingAdapter.setText(this.titleText, viewModelPartnerGetInitials);
        }
        // Each card runs its own pending bindings after this pass has pushed icons, titles and
        // visibility into it, so those values reach the card views in this same pass.
        ViewDataBinding.executeBindingsOn(this.cardB);
        ViewDataBinding.executeBindingsOn(this.cardD);
        ViewDataBinding.executeBindingsOn(this.cardC);
        ViewDataBinding.executeBindingsOn(this.cardA);
        ViewDataBinding.executeBindingsOn(this.cardF);
        ViewDataBinding.executeBindingsOn(this.cardE);
    }
}
