/*
 * Binds a partner overview card to a PartnerKobeModel and pushes parts of that model into four
 * included bindings. Three LiveData sources of the model (franchise visibility, the kobeInfo
 * debouncer and promotion visibility) are observed in slots 1, 4 and 5, while the model's partner,
 * kobeInfo and premiumInfo values are handed to the includes whenever the model itself changes.
 * Each change sets a dirty bit; executeBindings applies the views for the set bits, then flushes
 * each include in the same pass. Invalidation, pending-state checks and the lifecycle owner are
 * passed on to every include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import costshare.AmountPair;
import callback.ClickListener;
import app.partner.PartnerView;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerKobeModel;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.ScreenStateHolder;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.StateDebouncerHolder;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import throttle.ThrottledLiveData;

/**
 * Binds a partner overview card. It also holds four included bindings (icons, partner item, kobe
 * item, premium item), and their pending state is folded into this binding's hasPendingBindings(), C() and Q().
 */
public class PartnerOverviewBinding extends CircleOverviewBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    static {
        // Twelve slots: index 0 (the root) contains one include placed in slot 6, and index 1
        // contains three includes in slots 7, 8 and 9, each paired with its layout resource.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(0, new String[] {"view_partner_icons"}, new int[] {6}, new int[] {ch.pelsanix.myPelsanix.R.layout.view_partner_icons});
        includes.setIncludes(1, new String[] {"view_partner_item", "view_kobe_item", "view_premium_item"}, new int[] {7, 8, 9}, new int[] {ch.pelsanix.myPelsanix.R.layout.view_partner_item, ch.pelsanix.myPelsanix.R.layout.view_kobe_item, ch.pelsanix.myPelsanix.R.layout.view_premium_item});
        viewIdMap = new SparseIntArray();
        // The two separators are found by id into slots 10 and 11; nothing in executeBindings
        // updates them.
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.lineSeparator1, 10);
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.lineSeparator2, 11);
    }
    // views

    private final android.view.View.OnClickListener clickListener;
    private final android.view.View.OnClickListener detailClickListener;

    public PartnerOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private PartnerOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field slots handled in onFieldChange, ids 0 to 6.
        super(bindingComponent, root, 7
            , (FontTextView) bindings[5]
            , (OverviewBinding4) bindings[8]
            , (CircleProgressView) bindings[2]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[4]
            , (OverviewImagesBinding) bindings[6]
            , (SelectionBinding) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (FontTextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (OverviewDetailBinding) bindings[9]
            );
        this.titleText.setTag(null);
        // setContainedBinding marks the include as owned by this binding, so a rebind the include
        // requests goes through this binding's rebind.
        setContainedBinding(this.includedCard);
        this.progressView.setTag(null);
        this.thirdDivider.setTag(null);
        setContainedBinding(this.includedImages);
        setContainedBinding(this.includedSelection);
        this.contentLayout.setTag(null);
        this.footerText.setTag(null);
        this.summaryLayout.setTag(null);
        setContainedBinding(this.detailsView);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 2);
        detailClickListener = new ClickListener(this, 1);
        // invalidateAll sets bit 0x100, present in every mask in executeBindings (0x1b2, 0x182,
        // 0x190, 0x180, 0x1a0, 0x100), so the first pass binds everything.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the four includes has dirty flags,
        // checking this binding first under its lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedImages.hasPendingBindings()) {
            return true;
        }
        if (includedSelection.hasPendingBindings()) {
            return true;
        }
        if (includedCard.hasPendingBindings()) {
            return true;
        }
        if (detailsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // Each include is invalidated as well, so a full rebind here redraws the included layouts
        // too; the executeBindingsOn calls at the end of executeBindings flush them.
        includedImages.invalidateAll();
        includedSelection.invalidateAll();
        includedCard.invalidateAll();
        detailsView.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 4 and 5 are the LiveData registrations made in executeBindings; ids 0, 2, 3 and
        // 6 are cast to include binding types. Each id sets its own dirty bit from 0x1 up to 0x40,
        // and only field id 0 of the source counts as a change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderItem((OverviewImagesBinding) object, fieldId);
            case 1 :
                return onChangeVisibility((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangePartnerIcons((OverviewBinding4) object, fieldId);
            case 3 :
                return onChangeKobeItem((OverviewDetailBinding) object, fieldId);
            case 4 :
                return onChangeItemList((ThrottledLiveData<AmountPair>) object, fieldId);
            case 5 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeFooterItem((SelectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderItem(OverviewImagesBinding HeaderItem, int fieldId) {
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
    private boolean onChangeVisibility(LiveData<Integer> Visibility, int fieldId) {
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
    private boolean onChangePartnerIcons(OverviewBinding4 PartnerIcons, int fieldId) {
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
    private boolean onChangeKobeItem(OverviewDetailBinding KobeItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemList(ThrottledLiveData<AmountPair> ItemList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterItem(SelectionBinding FooterItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every include receives the same argument as this binding. An added include needs a line
        // here as well as in hasPendingBindings(), C() and q().
        this.includedImages.setLifecycleOwner(lifecycleOwner);
                this.includedSelection.setLifecycleOwner(lifecycleOwner);
                this.includedCard.setLifecycleOwner(lifecycleOwner);
                this.detailsView.setLifecycleOwner(lifecycleOwner);
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; other ids return false and store nothing.
        if (17 == variableId) {
            setViewModel((PartnerKobeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        PartnerKobeModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each listener carries its own source id, and a tap does nothing while no view model is
        // set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPartnerClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFranchiseClicked();
                }
                break;
            }
        }
    }
    public void setViewModel(PartnerKobeModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every data mask, so a new model re-registers all three LiveData
            // sources and re-feeds every include.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change that arrives during the
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityInt0;
        // viewModel.partner
        PartnerView viewModelPartner;
        // viewModel
        PartnerKobeModel viewModel = this.viewModel;
        // viewModel.premiumInfo
        ScreenStateHolder viewModelPremiumInfo;
        // safeUnbox(viewModel.promotionVisible.getValue())
        boolean viewModelPromotionVisibleFJavaLangObjectNullViewModelPromotionVisibleFFalse;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.partner.initials
        String viewModelPartnerInitials;
        // viewModel.partner.vorname
        String viewModelPartnerVorname;
        // viewModel.kobeInfo
        StateDebouncerHolder viewModelKobeInfo;
        // viewModel.kobeInfo.debouncer
        ThrottledLiveData<AmountPair> viewModelKobeInfoDebouncer;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x1b2 is the union of the data masks: 0x180 (0x100 | 0x80) for values read straight off
        // the model, and 0x182, 0x190 and 0x1a0, which add the own bit of franchise visibility,
        // the debouncer and promotion visibility.
        if ((dirtyFlags & 0x1b2L) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                // viewModel.franchiseVisibility
                LiveData<Integer> viewModelFranchiseVisibility = null;

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.franchiseVisibility
                    viewModelFranchiseVisibility = viewModel.getFranchiseVisibility();
                }
                updateLiveDataRegistration(1, viewModelFranchiseVisibility);

                // read safeUnbox(viewModel.franchiseVisibility.getValue())
                visibilityInt0 = ViewDataBinding.safeUnbox(viewModelFranchiseVisibility != null ? viewModelFranchiseVisibility.getValue() : null);
            } else {
                visibilityInt0 = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                // The debouncer is reached through kobeInfo, so both are read when either the
                // model or the debouncer changes; with no model or no kobeInfo, slot 4 is
                // registered with null and the progress view gets null.
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.kobeInfo
                    viewModelKobeInfo = viewModel.getKobeInfo();
                } else {
                    viewModelKobeInfo = null;
                }
                if (viewModelKobeInfo != null) {
                    // read viewModel.kobeInfo.debouncer
                    viewModelKobeInfoDebouncer = viewModelKobeInfo.getDebouncer();
                } else {
                    viewModelKobeInfoDebouncer = null;
                }
                updateLiveDataRegistration(4, viewModelKobeInfoDebouncer);

                if (viewModelKobeInfoDebouncer != null) {
                    // read viewModel.kobeInfo.debouncer.getValue()
                    AmountPair viewModelKobeInfoDebouncerF = viewModelKobeInfoDebouncer.getValue();
                }
            } else {
                viewModelKobeInfo = null;
                viewModelKobeInfoDebouncer = null;
            }
            if ((dirtyFlags & 0x180L) != 0) {
                // Partner and premiumInfo come from plain getters with no observer, so they
                // refresh only when the model is replaced or everything is invalidated (mask
                // 0x180).
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.partner
                    viewModelPartner = viewModel.getPartner();
                    // read viewModel.premiumInfo
                    viewModelPremiumInfo = viewModel.getPremiumInfo();
                } else {
                    viewModelPartner = null;
                    viewModelPremiumInfo = null;
                }
                // A missing partner passes null to the footer text and to the content description.
                if (viewModelPartner != null) {
                    // read viewModel.partner.initials
                    viewModelPartnerInitials = viewModelPartner.getInitials();
                    // read viewModel.partner.vorname
                    viewModelPartnerVorname = viewModelPartner.getVorname();
                } else {
                    viewModelPartnerInitials = null;
                    viewModelPartnerVorname = null;
                }
            } else {
                viewModelPartner = null;
                viewModelPremiumInfo = null;
                viewModelPartnerInitials = null;
                viewModelPartnerVorname = null;
            }
            // Promotion visibility is recomputed on its own change (0x20) or a model change, and
            // it feeds only the third divider.
            if ((dirtyFlags & 0x1a0L) != 0) {
                // viewModel.promotionVisible
                LiveData<Boolean> viewModelPromotionVisible1 = null;

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.promotionVisible
                    viewModelPromotionVisible1 = viewModel.getPromotionVisible();
                }
                updateLiveDataRegistration(5, viewModelPromotionVisible1);

                // read safeUnbox(viewModel.promotionVisible.getValue())
                viewModelPromotionVisibleFJavaLangObjectNullViewModelPromotionVisibleFFalse = ViewDataBinding.safeUnbox(viewModelPromotionVisible1 != null ? viewModelPromotionVisible1.getValue() : null);
            } else {
                viewModelPromotionVisibleFJavaLangObjectNullViewModelPromotionVisibleFFalse = false;
            }
        } else {
            viewModelKobeInfo = null;
            viewModelPartnerInitials = null;
            viewModelPremiumInfo = null;
            viewModelPartner = null;
            viewModelPartnerVorname = null;
            viewModelKobeInfoDebouncer = null;
            visibilityInt0 = 0;
            viewModelPromotionVisibleFJavaLangObjectNullViewModelPromotionVisibleFFalse = false;
        }
        // Listeners are attached only on the invalidateAll pass (bit 0x100), since they never
        // change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.titleText.setOnClickListener(this.clickListener);
            this.summaryLayout.setOnClickListener(this.detailClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The int goes to setVisibility as is, so a stored 8 (View.GONE) hides the title.
            this.titleText.setVisibility(visibilityInt0);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Each include gets its slice of the model here, while includedImages takes the whole
            // model.
            this.includedCard.setViewModel(viewModelKobeInfo);
            this.includedImages.setViewModel(viewModel);
            this.includedSelection.setViewModel(viewModelPartner);
            TextViewBindingAdapter.setText(this.footerText, viewModelPartnerInitials);
            this.detailsView.setViewModel(viewModelPremiumInfo);
                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.summaryLayout.setContentDescription(viewModelPartnerVorname);
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // setProgress receives the debouncer LiveData itself, not its current value.
            BindingAdaptersKt.setProgress(this.progressView, viewModelKobeInfoDebouncer);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.thirdDivider, viewModelPromotionVisibleFJavaLangObjectNullViewModelPromotionVisibleFFalse);
        }
        // The includes are executed last, after their view models were set above, so they bind the
        // new values in this same pass.
        ViewDataBinding.executeBindingsOn(includedImages);
        ViewDataBinding.executeBindingsOn(includedSelection);
        ViewDataBinding.executeBindingsOn(includedCard);
        ViewDataBinding.executeBindingsOn(detailsView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partnerIcons
        flag 1 (0x2L): viewModel.franchiseVisibility
        flag 2 (0x4L): kobeItem
        flag 3 (0x8L): premiumItem
        flag 4 (0x10L): viewModel.kobeInfo.debouncer
        flag 5 (0x20L): viewModel.promotionVisible
        flag 6 (0x40L): partnerItem
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
