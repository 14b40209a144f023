/*
 * Keeps the views of a form screen in step with a GarvoVexViewModel. The view model setter and
 * each of seven LiveData observers set a bit in dirtyFlags and ask for a rebind. executeBindings
 * later takes a snapshot of those bits and refreshes only the views whose bits are set. Each
 * LiveData slot is read and re-registered only when its own bit, the view model bit or the
 * full-invalidation bit is on, so a change to one value touches one view. Text is formatted
 * through TextFormatter, and alert and loading states go through BindingAdaptersKt adapters. A
 * click on footerText comes back through a ClickListener to onClick, which asks the view model to
 * emit its close event.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import ch.pelsanix.myPelsanix.R;

/**
 * Binds the franchise edit layout to a GarvoVexViewModel. Bits 0x1 to 0x40 of dirtyFlags
 * track the seven observed LiveData slots (localFieldId 0 to 6). 0x80 tracks the view model itself
 * and 0x100 a full invalidation.
 */
public class GarvoVexBinding4 extends GarvoVexBinding3 implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings only walks the views of this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the view array.
     */
    @Nullable
    private static final SparseIntArray viewIdsByKey = new SparseIntArray();

    static {
        // The id-only views take slots 10 to 12, after the tagged views at slots 0 to 9.
        viewIdsByKey.put(R.id.scrollView, 10);
        viewIdsByKey.put(R.id.form, 11);
        viewIdsByKey.put(R.id.franchiseSwitcherContainer, 12);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with the
     * full-invalidation bit before any binding runs.
     */
    private long dirtyFlags = -1;

    /**
     * Built once in the constructor and attached to footerText only on a full binding pass; its
     * callback id 1 is the first argument that reaches onClick.
     */
    private final android.view.View.OnClickListener infoClickListener;

    public GarvoVexBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the view array: ten tagged views plus the three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdsByKey));
    }

    private GarvoVexBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching slots 0 to 6 in onFieldChange; each
        // cast takes a view from its mapped index in the array.
        super(bindingComponent, root, 7, (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[2], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[8], (android.widget.LinearLayout) bindings[11], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4], (android.widget.FrameLayout) bindings[12], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9], (ch.pelsanix.mobile.myhelsana.main.shared.AlertBar) bindings[3], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5], (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[1], (androidx.core.widget.NestedScrollView) bindings[10], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[6], (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[7]);
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.errorAlert.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.warningAlert.setTag(null);
        this.footerText.setTag(null);
        this.loadingStatus.setTag(null);
        this.swipeRefresh.setTag(null);
        this.saveText.setTag(null);
        this.cancelText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.infoClickListener = new ClickListener(this, 1);
        // Forces the first pass to run every block, including the one-time label and click setup
        // behind 0x100.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every block in executeBindings also tests 0x100, so
            // this bit alone rebinds everything.
            dirtyFlags = 256;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row merge
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including a view model change with no LiveData
            // change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot index must match the first argument passed to updateLiveDataRegistration in
        // executeBindings. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onDateChanged((androidx.lifecycle.LiveData<java.util.Date>) object, fieldId);
            case 1:
                return onPersonChanged((androidx.lifecycle.LiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 2:
                return onFranchiseChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise>) object, fieldId);
            case 3:
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onAlertBarChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
            case 6:
                return onAlertObserved((androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    private boolean onDateChanged(androidx.lifecycle.LiveData<java.util.Date> viewModelValidFrom, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true lets the base class request a
        // rebind, and the set bit limits that rebind to hintText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPersonChanged(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelNavigationEvents, int fieldId) {
        // Bit 0x2 only drives loadingStatus through setViewState.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFranchiseChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise> viewModelSelectedFranchiseLive, int fieldId) {
        // Bit 0x4 only drives titleText, through the franchise label.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelPartnerName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelProductId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onAlertBarChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlertBanner, int fieldId) {
        // Slot 5 feeds warningAlert, while slot 6 in the next handler feeds errorAlert.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onAlertObserved(androidx.lifecycle.MutableLiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlertBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted. Any other id returns false, so the caller learns this
        // layout has no such variable.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that follows reads the new view
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is part of every mask from 0x181 to 0x1c0, so a new view model makes all seven
            // LiveData slots be read again and re-registered.
            dirtyFlags |= 0x80;
        }
        // Informs callbacks registered on this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Bits set by observers while the views are
        // being updated land in the field again and cause another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelValidFromGetValueString = null;
        androidx.lifecycle.LiveData<java.util.Date> viewModelValidFrom = null;
        java.lang.String viewModelSelectedFranchiseChfLabel = null;
        ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise viewModelSelectedFranchise = null;
        androidx.lifecycle.LiveData<app.loadingstate.LoadingState> viewModelNavigationEvents = null;
        app.loadingstate.LoadingState viewModelNavigationEventsGetValue = null;
        app.loadingstate.LoadingState viewModelNavigationEventsGetValueLoadingState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPartnerName = null;
        java.lang.String viewModelPartnerNameGetValueString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProductId = null;
        java.lang.String viewModelProductIdGetValueString = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlertBanner = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertBannerGetValueAlertState = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlertBar = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertBarGetValueAlertState = null;
        // Reads the field once, so every block in this pass works with the same view model.
        ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel viewModel = this.viewModel;
        java.util.Date viewModelValidFromGetValue = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise> viewModelSelectedFranchiseLive = null;
        java.lang.String viewModelPartnerNameValue = null;
        java.lang.String viewModelProductIdValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertBannerValue = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertBarValue = null;
        ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise viewModelSelectedFranchiseLiveValue = null;

        // 0x1ff covers all nine bits; with none set, nothing is read here.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // For example, if only validFrom changed, dirtyFlags is 0x1. Then 0x1 & 0x181 is
                // non-zero here, every other mask gives 0, and only hintText is updated.
                if (((dirtyFlags & 0x181) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.validFrom
                        viewModelValidFrom = viewModel.getValidFrom();
                    }
                    // Runs even when the view model is null: registering null drops the observer
                    // on slot 0, and registering a different LiveData moves the observer to it.
                    updateLiveDataRegistration(0, viewModelValidFrom);
                    if (viewModelValidFrom != null) {
                        // read viewModel.validFrom.getValue()
                        viewModelValidFromGetValue = viewModelValidFrom.getValue();
                    }

                    // The date is null when the view model or its value is absent, and it is
                    // passed as is with a pattern of day, full month name and four-digit year.
                    viewModelValidFromGetValueString = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatDateLocalized(viewModelValidFromGetValue, "d. MMMM yyyy");
                }
                if (((dirtyFlags & 0x182) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.navigationEvents
                        viewModelNavigationEvents = viewModel.getEvents();
                    }
                    updateLiveDataRegistration(1, viewModelNavigationEvents);
                    if (viewModelNavigationEvents != null) {
                        // read viewModel.navigationEvents.getValue()
                        viewModelNavigationEventsGetValue = viewModelNavigationEvents.getValue();
                    }
                    // Copied without conversion, so a null state reaches setViewState as null.
                    viewModelNavigationEventsGetValueLoadingState = viewModelNavigationEventsGetValue;
                }
                if (((dirtyFlags & 0x184) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.selectedFranchiseLive
                        viewModelSelectedFranchiseLive = viewModel.getSelectedFranchiseLive();
                    }
                    updateLiveDataRegistration(2, viewModelSelectedFranchiseLive);
                    if (viewModelSelectedFranchiseLive != null) {
                        // read viewModel.selectedFranchiseLive.getValue()
                        viewModelSelectedFranchiseLiveValue = viewModelSelectedFranchiseLive.getValue();
                    }
                    viewModelSelectedFranchise = viewModelSelectedFranchiseLiveValue;

                    // The label formatter needs a Context for resources, which is taken from the
                    // root view.
                    viewModelSelectedFranchiseChfLabel = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.franchiseChfLabel(getRoot().getContext(), viewModelSelectedFranchise);
                }
                if (((dirtyFlags & 0x188) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.partnerName
                        viewModelPartnerName = viewModel.getPartnerName();
                    }
                    updateLiveDataRegistration(3, viewModelPartnerName);
                    if (viewModelPartnerName != null) {
                        // read viewModel.partnerName.getValue()
                        viewModelPartnerNameValue = viewModelPartnerName.getValue();
                    }
                    viewModelPartnerNameGetValueString = viewModelPartnerNameValue;
                }
                if (((dirtyFlags & 0x190) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.productId
                        viewModelProductId = viewModel.getProductId();
                    }
                    updateLiveDataRegistration(4, viewModelProductId);
                    if (viewModelProductId != null) {
                        // read viewModel.productId.getValue()
                        viewModelProductIdValue = viewModelProductId.getValue();
                    }
                    viewModelProductIdGetValueString = viewModelProductIdValue;

                    // The raw productId value is passed through productName before it reaches
                    // cancelText.
                    viewModelProductIdGetValueString = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.productName(getRoot().getContext(), viewModelProductIdGetValueString);
                }
                if (((dirtyFlags & 0x1a0) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.alertBanner
                        viewModelAlertBanner = viewModel.getAlertBanner();
                    }
                    updateLiveDataRegistration(5, viewModelAlertBanner);
                    if (viewModelAlertBanner != null) {
                        // read viewModel.alertBanner.getValue()
                        viewModelAlertBannerValue = viewModelAlertBanner.getValue();
                    }
                    viewModelAlertBannerGetValueAlertState = viewModelAlertBannerValue;
                }
                // Slot 6 holds a MutableLiveData, but it is read and observed exactly like the
                // read-only slots.
                if (((dirtyFlags & 0x1c0) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.alertBar
                        viewModelAlertBar = viewModel.getAlertBar();
                    }
                    updateLiveDataRegistration(6, viewModelAlertBar);
                    if (viewModelAlertBar != null) {
                        // read viewModel.alertBar.getValue()
                        viewModelAlertBarValue = viewModelAlertBar.getValue();
                    }
                    viewModelAlertBarGetValueAlertState = viewModelAlertBarValue;
                }
        }

        // Runs only after invalidateAll, so the static label and the footer click listener are set
        // once and not on data changes.
        if ((dirtyFlags & 0x100L) != 0) {

            // The label text comes from TextFormatter by the key franchise.info, not from any
            // LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.getFormattedString(getRoot().getContext(), "franchise.info"));
            this.footerText.setOnClickListener(this.infoClickListener);
        }
        // The setters reuse the masks of the read blocks, so each view is written in exactly the
        // passes where its value was just read.
        if ((dirtyFlags & 0x1c0) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.errorAlert, viewModelAlertBarGetValueAlertState);
        }
        if ((dirtyFlags & 0x1a0) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.warningAlert, viewModelAlertBannerGetValueAlertState);
        }
        if ((dirtyFlags & 0x182) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.loadingStatus, viewModelNavigationEventsGetValueLoadingState);
        }
        if ((dirtyFlags & 0x184) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSelectedFranchiseChfLabel);
        }
        if ((dirtyFlags & 0x188) != 0) {

            // saveText shows the raw partnerName value, while cancelText gets the productName
            // result computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, viewModelPartnerNameGetValueString);
        }
        if ((dirtyFlags & 0x190) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelProductIdGetValueString);
        }
        if ((dirtyFlags & 0x181) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelValidFromGetValueString);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.GarvoVexViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The callback id is not checked; with a view model present any click routed here calls
        // emitCloseEvent, and with none nothing happens.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.emitCloseEvent();
        }
    }
}
