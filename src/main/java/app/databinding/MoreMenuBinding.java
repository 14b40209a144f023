/*
 * Binds a scrolling "more" menu to a PersonOverviewViewModel and a DravoVexViewModel. The menu is
 * built from two linear layouts holding eleven included row bindings, plus a divider. Setting
 * either view model, or a change in an observed LiveData, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then copies and clears those bits in one synchronized step and
 * recomputes only the views whose masks intersect them. The rows are contained bindings, so
 * invalidation, the lifecycle owner, pending checks and execution are all passed on to each of
 * them after this binding's own work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData;
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.myPelsanix.R;

public class MoreMenuBinding extends MoreBinding {

    /**
     * Tells mapBindings which included layouts sit under which parent slot; the 15 given to
     * IncludedLayouts is the size of the bindings array it fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view here is looked up by id alone: slots 0 to 3 are tagged views and slots
     * 4 to 14 are includes.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bit set, guarded by this object's monitor. Bits 1 to 16384 mark observed slots,
     * 32768 and 65536 the two view models and 131072 a full invalidation; 262144 and 524288 are
     * only ever set on the local copy in executeBindings. The initial -1 is replaced by 131072
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout containerLayout;
    private final View dividerView;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 1 is containerLayout; its six includes fill bindings 4 and 10 to 14, in the order
        // the layout names are listed.
        sIncludes.setIncludes(1,
                        new String[] {"view_menu_item_person", "view_menu_item", "view_menu_item_external_link",
                                "view_menu_item_external_link", "view_menu_item_external_link", "view_menu_item_external_link"},
                        new int[] {4, 10, 11, 12, 13, 14},
                        new int[] {R.layout.view_menu_item_person, R.layout.view_menu_item,
                                R.layout.view_menu_item_external_link, R.layout.view_menu_item_external_link,
                                R.layout.view_menu_item_external_link, R.layout.view_menu_item_external_link});
        // Slot 3 is contentLayout, whose five includes fill bindings 5 to 9.
        sIncludes.setIncludes(3,
                        new String[] {"view_menu_item", "view_menu_item_documents", "view_menu_item", "view_menu_item",
                                "view_menu_item"},
                        new int[] {5, 6, 7, 8, 9},
                        new int[] {R.layout.view_menu_item, R.layout.view_menu_item_documents, R.layout.view_menu_item,
                                R.layout.view_menu_item, R.layout.view_menu_item});
        sViewsWithIds = null;
    }

    /**
     * Scans root once into a 15-entry array: 0 is the scroll view, 1 and 3 the linear layouts, 2
     * the divider and 4 to 14 the included rows. The array is then handed to the private
     * constructor.
     */
    public MoreMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MoreMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the number of observable local field ids, matching cases 0 to 14 in
        // onFieldChange. Each array entry is cast to the type the superclass expects, so a layout
        // whose views or includes differ fails here with ClassCastException.
        super(bindingComponent, root, 15, (LabelBinding) bindings[5], (MoreItemBinding) bindings[6],
                        (LabeledTextBinding) bindings[12],
                        (LinearLayout) bindings[3], (LabelBinding) bindings[9], (LabeledTextBinding) bindings[14],
                        (LabelBinding) bindings[8], (LabelBinding) bindings[10], (LabeledTextBinding) bindings[11],
                        (LabelBinding) bindings[7], (MoreFragmentBinding) bindings[4], (NestedScrollView) bindings[0],
                        (LabeledTextBinding) bindings[13]);
        // Each row is registered as a contained binding so it is linked to this parent. The
        // setTag(null) calls clear the binding tags that mapBindings used to locate the plain
        // views.
        this.setContainedBinding(this.profileRow);
        this.setContainedBinding(this.accountRow);
        this.setContainedBinding(this.insuranceRow);
        this.contentLayout.setTag(null);
        this.setContainedBinding(this.supportRow);
        this.setContainedBinding(this.settingsRow);
        this.setContainedBinding(this.logoutRow);
        this.setContainedBinding(this.privacyRow);
        this.setContainedBinding(this.helpRow);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.setContainedBinding(this.legalRow);
        this.setContainedBinding(this.aboutRow);
        this.scrollView.setTag(null);
        this.setContainedBinding(this.footerRow);
        // setRootTag ties root to this binding. invalidateAll comes last so the first pass runs
        // with every field above already assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock first. Only when none are set are the
        // eleven rows asked in turn, stopping at the first that reports work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.aboutRow.hasPendingBindings()) {
            return true;
        } else if (this.profileRow.hasPendingBindings()) {
            return true;
        } else if (this.accountRow.hasPendingBindings()) {
            return true;
        } else if (this.legalRow.hasPendingBindings()) {
            return true;
        } else if (this.logoutRow.hasPendingBindings()) {
            return true;
        } else if (this.supportRow.hasPendingBindings()) {
            return true;
        } else if (this.privacyRow.hasPendingBindings()) {
            return true;
        } else if (this.helpRow.hasPendingBindings()) {
            return true;
        } else if (this.insuranceRow.hasPendingBindings()) {
            return true;
        } else if (this.footerRow.hasPendingBindings()) {
            return true;
        } else {
            return this.settingsRow.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with the full-invalidation bit alone. 131072 is
            // part of every view mask in executeBindings, so the next pass recomputes all views.
            // Each row is invalidated as well before a single rebind is requested.
            this.mDirtyFlags = 131072L;
        }

        this.aboutRow.invalidateAll();
        this.profileRow.invalidateAll();
        this.accountRow.invalidateAll();
        this.legalRow.invalidateAll();
        this.logoutRow.invalidateAll();
        this.supportRow.invalidateAll();
        this.privacyRow.invalidateAll();
        this.helpRow.invalidateAll();
        this.insuranceRow.invalidateAll();
        this.footerRow.invalidateAll();
        this.settingsRow.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot a LiveData or child binding was registered under. Each handler
        // sets one dirty bit; for example, slot 12 (the progress LiveData) sets 4096. Returning
        // true lets the framework schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onFullAccessChanged((FullAccessLiveData) object, fieldId);
            case 1:
                return this.onTabEightChanged((LabelBinding) object, fieldId);
            case 2:
                return this.onTabNineChanged((LabelBinding) object, fieldId);
            case 3:
                return this.onTabTenChanged((LabeledTextBinding) object, fieldId);
            case 4:
                return this.onTabFourChanged((LabelBinding) object, fieldId);
            case 5:
                return this.onTabTwelveChanged((MoreFragmentBinding) object, fieldId);
            case 6:
                return this.onTabTwoChanged((MoreItemBinding) object, fieldId);
            case 7:
                return this.onTabThirteenChanged((LabeledTextBinding) object, fieldId);
            case 8:
                return this.onFirstLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 9:
                return this.onTabElevenChanged((LabelBinding) object, fieldId);
            case 10:
                return this.onSecondLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 11:
                return this.onTabThreeChanged((LabeledTextBinding) object, fieldId);
            case 12:
                return this.onThirdLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 13:
                return this.onTabOneChanged((LabelBinding) object, fieldId);
            case 14:
                return this.onTabSevenChanged((LabeledTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFirstLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        // Only fieldId 0, meaning the observed value as a whole changed, marks work; any other id
        // returns false. Bit 256 belongs to slot 8, the primary partner flag registered in
        // executeBindings, and is part of mask 197888.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
        }
        return false;
    }

    private boolean onSecondLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        // Bit 1024 is slot 10, the secondary partner flag, which drives the support row's
        // visibility through mask 197888.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1024L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabOneChanged(LabelBinding tabOne, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8192L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabTwoChanged(MoreItemBinding tabTwo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabThreeChanged(LabeledTextBinding tabThree, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2048L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabFourChanged(LabelBinding tabFour, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabSevenChanged(LabeledTextBinding tabSeven, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16384L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabEightChanged(LabelBinding tabEight, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabNineChanged(LabelBinding tabNine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabTenChanged(LabeledTextBinding tabTen, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabElevenChanged(LabelBinding tabEleven, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabTwelveChanged(MoreFragmentBinding tabTwelve, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
        }
        return false;
    }

    private boolean onTabThirteenChanged(LabeledTextBinding tabThirteen, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 4096 is slot 12, the progress LiveData, and reaches mask 167936, which toggles
     * dividerView and aboutRow.
     */
    private boolean onThirdLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4096L;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 1 is slot 0, the full-access LiveData. It sits in masks 167937 and 163841, so a change
     * recomputes only contentLayout's visibility.
     */
    private boolean onFullAccessChanged(FullAccessLiveData fullAccess, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every row gets the same owner, so the LiveData they observe follows the same lifecycle
        // as this binding's own registrations.
        super.setLifecycleOwner(lifecycleOwner);
        this.aboutRow.setLifecycleOwner(lifecycleOwner);
        this.profileRow.setLifecycleOwner(lifecycleOwner);
        this.accountRow.setLifecycleOwner(lifecycleOwner);
        this.legalRow.setLifecycleOwner(lifecycleOwner);
        this.logoutRow.setLifecycleOwner(lifecycleOwner);
        this.supportRow.setLifecycleOwner(lifecycleOwner);
        this.privacyRow.setLifecycleOwner(lifecycleOwner);
        this.helpRow.setLifecycleOwner(lifecycleOwner);
        this.insuranceRow.setLifecycleOwner(lifecycleOwner);
        this.footerRow.setLifecycleOwner(lifecycleOwner);
        this.settingsRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Id 27 takes a PersonOverviewViewModel and id 2 an DravoVexViewModel. A value of the
        // wrong type makes the cast throw ClassCastException. Any other id returns false.
        if (27 == variableId) {
            this.setMoreViewModel((PersonOverviewViewModel) variable);
            handled = true;
        } else {
            if (2 != variableId) {
                handled = false;
            } else {
                this.setSharedViewModel((DravoVexViewModel) variable);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void setSharedViewModel(DravoVexViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 32768 is in masks 167937, 163841, 167936 and 163840. A new model therefore re-reads full
     * access and progress, re-registers both LiveData and is handed to accountRow and aboutRow.
     */
    public void setMoreViewModel(PersonOverviewViewModel moreViewModel) {
        this.mMoreViewModel = moreViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PersonOverviewViewModel moreViewModel = this.mMoreViewModel;
        DravoVexViewModel sharedViewModel = this.mSharedViewModel;

        boolean profileRowVisible;
        boolean progressVisible;
        // 167937 is the union of the two sub-masks below. If neither the view model bit,
        // invalidation, nor slot 0 or 12 is dirty, both values stay false and are not used.
        if ((167937L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 163841L) != 0L) {
                LiveData fullAccess;
                if (moreViewModel != null) {
                    fullAccess = moreViewModel.getUserHasFullAccess();
                } else {
                    fullAccess = null;
                }
                // updateLiveDataRegistration swaps whatever slot 0 observed for the new LiveData.
                // safeUnbox turns a missing model, missing LiveData or null value into false, and
                // that false is what contentLayout's visibility receives.
                this.updateLiveDataRegistration(0, fullAccess);
                profileRowVisible = safeUnbox(fullAccess != null ? (Boolean) fullAccess.getValue() : null);
            } else {
                profileRowVisible = false;
            }

            if ((dirtyFlags & 167936L) != 0L) {
                LiveData progress;
                if (moreViewModel != null) {
                    progress = moreViewModel.getProgressVisible();
                } else {
                    progress = null;
                }
                this.updateLiveDataRegistration(12, progress);
                progressVisible = safeUnbox(progress != null ? (Boolean) progress.getValue() : null);
            } else {
                progressVisible = false;
            }
        } else {
            profileRowVisible = false;
            progressVisible = false;
        }

        // Mask 197888 covers invalidation, a new shared model, and slots 8 and 10.
        long sharedFlags = dirtyFlags & 197888L;
        boolean secondaryPartnerFlag;
        if (sharedFlags != 0L) {
            LiveData secondary;
            if (sharedViewModel != null) {
                secondary = sharedViewModel.getSecondaryPartnerFlag();
            } else {
                secondary = null;
            }
            this.updateLiveDataRegistration(10, secondary);
            secondaryPartnerFlag = safeUnbox(secondary != null ? (Boolean) secondary.getValue() : null);

            // The primary flag only has to be read when the secondary one is false.
            if (sharedFlags != 0L) {
                if (secondaryPartnerFlag) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
        } else {
            secondaryPartnerFlag = false;
        }

        boolean primaryPartnerFlag;
        // Runs only on the local branch bit 262144. Example: secondary false sets 262144, the
        // primary flag is read and registered on slot 8, and the support row shows only if it is
        // true. Secondary true sets 524288 instead, and this block is skipped.
        if ((dirtyFlags & 262144L) != 0L) {
            LiveData primary;
            if (sharedViewModel != null) {
                primary = sharedViewModel.getPrimaryPartnerFlag();
            } else {
                primary = null;
            }
            this.updateLiveDataRegistration(8, primary);
            primaryPartnerFlag = safeUnbox(primary != null ? (Boolean) primary.getValue() : null);
        } else {
            primaryPartnerFlag = false;
        }

        // Same mask as sharedFlags. Secondary false with primary true gives true; both false, or
        // no shared model, gives false.
        long supportRowFlags = dirtyFlags & 197888L;
        boolean supportRowVisible = false;
        if (supportRowFlags != 0L) {
            supportRowVisible = secondaryPartnerFlag || primaryPartnerFlag;
        }

        // Constant row texts are loaded from the root view's resources only on a full
        // invalidation, since no observed value feeds them.
        if ((131072L & dirtyFlags) != 0L) {
            this.profileRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_tab_police_title));
            this.accountRow.setSubtitle(this.getRoot().getResources()
                            .getString(R.string.general_tab_documents));
            this.insuranceRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_tab_faq_title));
            this.supportRow.setText(this.getRoot().getResources()
                            .getString(R.string.gesundheit_label));
            this.settingsRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_tab_more_imprint_title));
            this.logoutRow.setText(this.getRoot().getResources()
                            .getString(R.string.orders_type_INSURANCECARD_REQUEST_title));
            this.privacyRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_contact_menu_title));
            this.helpRow.setText(this.getRoot().getResources()
                            .getString(R.string.overview_hint_leistungserbringer_titel));
            this.legalRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_orders_title));
            this.footerRow.setText(this.getRoot().getResources()
                            .getString(R.string.general_tab_more_terms_title));
        }

        // Only a full invalidation or a new PersonOverviewViewModel (mask 163840) passes the model
        // down to these two rows.
        if ((dirtyFlags & 163840L) != 0L) {
            this.accountRow.setViewModel(moreViewModel);
            this.aboutRow.setViewModel(moreViewModel);
        }

        if ((dirtyFlags & 163841L) != 0L) {
            BindingAdaptersKt.setVisibleOrGone(this.contentLayout, profileRowVisible);
        }

        if (supportRowFlags != 0L) {
            BindingAdaptersKt.setVisibleOrGone(this.supportRow.getRoot(), supportRowVisible);
        }

        if ((dirtyFlags & 167936L) != 0L) {
            // The flag is inverted: progress true passes false for both dividerView and aboutRow,
            // and progress false passes true.
            BindingAdaptersKt.setVisibleOrGone(this.dividerView, !progressVisible);
            BindingAdaptersKt.setVisibleOrGone(this.aboutRow.getRoot(), !progressVisible);
        }

        // Rows run after the parent has pushed texts, view models and visibility into them, so
        // their own pending work is flushed in this same pass.
        ViewDataBinding.executeBindingsOn(this.aboutRow);
        ViewDataBinding.executeBindingsOn(this.profileRow);
        ViewDataBinding.executeBindingsOn(this.accountRow);
        ViewDataBinding.executeBindingsOn(this.legalRow);
        ViewDataBinding.executeBindingsOn(this.logoutRow);
        ViewDataBinding.executeBindingsOn(this.supportRow);
        ViewDataBinding.executeBindingsOn(this.privacyRow);
        ViewDataBinding.executeBindingsOn(this.helpRow);
        ViewDataBinding.executeBindingsOn(this.insuranceRow);
        ViewDataBinding.executeBindingsOn(this.footerRow);
        ViewDataBinding.executeBindingsOn(this.settingsRow);
    }
}
