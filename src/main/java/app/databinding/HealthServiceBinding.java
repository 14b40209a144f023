/*
 * Binds a health service screen of two link cards and two phone info boxes to two view models. A
 * shared DravoVexViewModel drives, through its LiveData, the phone text and the visibility of the
 * second card and the footer. An AppConfigViewModel is used only by the card clicks. Setter calls
 * and LiveData changes set bits in dirtyFlags; executeBindings takes and clears them, updates the
 * matching views, then runs the four included bindings. The constructor maps views and creates the
 * listeners before invalidateAll, so the first pass fills in the static texts, icons and click
 * handlers.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;

public class HealthServiceBinding extends HealthOverviewBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Bits: 0x1 slot 0, 0x2 primaryPartnerFlag, 0x4 dravoVex, 0x8 slot 3, 0x10 health view model,
     * 0x20 shared view model, 0x40 full invalidation. executeBindings tests only 0x2, 0x4, 0x20
     * and 0x40.
     */
    private long dirtyFlags = -1L;

    private final app.databinding.InfoBoxBinding phoneTextLayout;
    private final app.databinding.InfoBoxBinding callLayout;

    /**
     * Source id 1; a click on the first card reaches case 1 of onClick.
     */
    private final android.view.View.OnClickListener teaserClickListener;
    /**
     * Source id 2; a click on the second card reaches case 2 of onClick.
     */
    private final android.view.View.OnClickListener bukClickListener;


    static {
        // Seven slots: 0 the scroll view root, 1 the content layout, 2 the footer layout, 3 to 6
        // the includes.
        includeLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The content layout hosts the first card (slot 3) and the first info box (slot 4).
        includeLayouts.setIncludes(1,
                new String[]{"acute_advice_section", "phone_number_dialer"},
                new int[]{3, 4},
                new int[]{R.layout.acute_advice_section, R.layout.phone_number_dialer});
        // The footer layout hosts the second card (slot 5) and the call box (slot 6).
        includeLayouts.setIncludes(2,
                new String[]{"acute_advice_section", "phone_number_dialer"},
                new int[]{5, 6},
                new int[]{R.layout.acute_advice_section, R.layout.phone_number_dialer});
        // No views are found by id alone; every slot comes from a tag or an include.
        viewsWithIds = null;
    }

    public HealthServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includeLayouts, viewsWithIds));
    }

    private HealthServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 4 is the number of observable slots, which matches localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[1]
                , (app.databinding.ActionCardBinding) bindings[3]
                , (app.databinding.ActionCardBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.contentLayout.setTag(null);
        // firstItem and secondItem are superclass fields filled by the super call from slots 3 and
        // 5, and are registered as contained here.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        this.footerLayout.setTag(null);
        this.phoneTextLayout = (app.databinding.InfoBoxBinding) bindings[4];
        setContainedBinding(this.phoneTextLayout);
        this.callLayout = (app.databinding.InfoBoxBinding) bindings[6];
        setContainedBinding(this.callLayout);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        teaserClickListener = new ClickListener(this, 1);
        bukClickListener = new ClickListener(this, 2);
        // Runs last, so the first pass under 0x40 finds both listeners already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 on its own matches every mask in executeBindings.
            dirtyFlags = 0x40L;
        }
        // All four includes are invalidated, so each one redraws fully when executeBindingsOn
        // reaches it.
        firstItem.invalidateAll();
        phoneTextLayout.invalidateAll();
        secondItem.invalidateAll();
        callLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work also counts, because this binding drives their passes.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (phoneTextLayout.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (callLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 2 are the LiveData registered in executeBindings; slots 0 and 3 are typed as
        // card bindings.
        switch (localFieldId) {
            case 0:
                return onChangeCallFlag((app.databinding.ActionCardBinding) object, fieldId);
            case 1:
                return onChangeLoadingFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeTeaserContent((androidx.lifecycle.LiveData<app.dravovex.DravoVex>) object, fieldId);
            case 3:
                return onChangeTeaserFlag((app.databinding.ActionCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallFlag(app.databinding.ActionCardBinding ActionCardBinding, int fieldId) {
        // Bit 0x1 is in no mask of executeBindings, so it only leads to a pass that re-runs the
        // included bindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(androidx.lifecycle.LiveData<java.lang.Boolean> liveData, int fieldId) {
        // Slot 1 is primaryPartnerFlag, whose bit 0x2 lies within masks 0x66 and 0x62.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeaserContent(androidx.lifecycle.LiveData<app.dravovex.DravoVex> liveData, int fieldId) {
        // Slot 2 is dravoVex, whose bit 0x4 lies within masks 0x66 and 0x64.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeaserFlag(app.databinding.ActionCardBinding ActionCardBinding, int fieldId) {
        // Like 0x1, bit 0x8 selects no block in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        phoneTextLayout.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        callLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 selects the shared view model and id 27 the health view model; any other id returns
        // false.
        if (2 != variableId) {
            if (27 != variableId) {
                variableSet = false;
            } else {
                setHealthViewModel((ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel) variable);
            }
        } else {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel ViewModel) {
        // 0x20 is in every mask of executeBindings, so a new shared view model reads both LiveData
        // again and hands the object to both info boxes.
        this.sharedViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setHealthViewModel(ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel ViewModel) {
        // healthViewModel is read only in onClick, and 0x10 matches no mask, so the pass requested
        // here only re-runs the included bindings.
        this.healthViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and the clear happen under one lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelContentText = null;
        java.lang.String viewModelContentE164PhoneNumber = null;
        boolean viewModelPrimaryPartnerFlagGetValue = false;
        java.lang.Boolean viewModelPrimaryPartnerFlag = null;
        app.dravovex.DravoVex viewModelContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrimaryPartnerFlag1 = null;
        ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel viewModel = this.sharedViewModel;
        androidx.lifecycle.LiveData<app.dravovex.DravoVex> viewModelContent = null;

        // Example: with flags 0x4 (new dravoVex value), 0x66 and 0x64 match but 0x62 does not. The
        // phone message and caption are refreshed, while the visibility of the card and footer
        // stays as it is.
        if ((dirtyFlags & 0x66L) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryPartnerFlag
                        viewModelPrimaryPartnerFlag1 = viewModel.getPrimaryPartnerFlag();
                    }
                    // Moves the slot 1 observer to the current LiveData; a null view model drops
                    // it.
                    updateLiveDataRegistration(1, viewModelPrimaryPartnerFlag1);


                    // A missing LiveData or value leaves the Boolean null, and safeUnbox turns it
                    // into false for the visibility calls.
                    if (viewModelPrimaryPartnerFlag1 != null) {
                        // read viewModel.primaryPartnerFlag.getValue()
                        viewModelPrimaryPartnerFlag = viewModelPrimaryPartnerFlag1.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.primaryPartnerFlag.getValue())
                    viewModelPrimaryPartnerFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPrimaryPartnerFlag);
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dravoVex
                        viewModelContent = viewModel.getDravoVex();
                    }
                    // Moves the slot 2 observer to the current dravoVex LiveData, or drops it when
                    // none exists.
                    updateLiveDataRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.dravoVex.getValue()
                        viewModelContentGetValue = viewModelContent.getValue();
                    }


                    // With no advice value, text and E.164 number stay null and the info box is
                    // given nulls.
                    if (viewModelContentGetValue != null) {
                        // read viewModel.dravoVex.getValue().getPhone()
                        viewModelContentText = viewModelContentGetValue.getPhone();
                        // read viewModel.dravoVex.getValue().getE164PhoneNumber()
                        viewModelContentE164PhoneNumber = viewModelContentGetValue.getE164PhoneNumber();
                    }
            }
        }
        // Icons, strings and listeners are fixed, so they are set only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.firstItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.super_teaser_image));
            this.firstItem.setSubtitle(getRoot().getResources().getString(R.string.gesundheitsservice));
            this.firstItem.setLabel(getRoot().getResources().getString(R.string.gesundheitsservice_description));
            this.firstItem.setOnItemClick(teaserClickListener);
            this.firstItem.setTitle(getRoot().getResources().getString(R.string.gesundheitsservice_link_text));
            this.secondItem.setLabel(getRoot().getResources().getString(R.string.gesundheit_buk_description));
            this.secondItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.buk));
            this.secondItem.setTitle(getRoot().getResources().getString(R.string.gesundheit_buk_link_text));
            this.secondItem.setOnItemClick(bukClickListener);
            this.secondItem.setSubtitle(getRoot().getResources().getString(R.string.gesundheit_buk_title));
            this.phoneTextLayout.setHeadline(getRoot().getResources().getString(R.string.gesundheitsservice_phone_text));
            this.phoneTextLayout.setHint(getRoot().getResources().getString(R.string.gesundheit_call_link_name));
            this.callLayout.setMessage(getRoot().getResources().getString(R.string.medi24BukPhoneLabel));
            this.callLayout.setHeadline(getRoot().getResources().getString(R.string.gesundheit_buk_call_details_text));
            this.callLayout.setHint(getRoot().getResources().getString(R.string.gesundheit_buk_call_link_name));
            this.callLayout.setCaption(getRoot().getResources().getString(R.string.medi24BukPhone));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The same flag drives the second card's root and the whole footer, which also holds
            // the call box.
            BindingAdaptersKt.setVisibleOrGone(this.secondItem.getRoot(), viewModelPrimaryPartnerFlagGetValue);
            BindingAdaptersKt.setVisibleOrGone(this.footerLayout, viewModelPrimaryPartnerFlagGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.phoneTextLayout.setMessage(viewModelContentText);
            this.phoneTextLayout.setCaption(viewModelContentE164PhoneNumber);
        }
        // 0x60 holds only the view model and invalidation bits, because the boxes take the view
        // model object itself rather than a LiveData value.
        if ((dirtyFlags & 0x60L) != 0) {

            this.phoneTextLayout.setViewModel(viewModel);
            this.callLayout.setViewModel(viewModel);
        }
        // The includes bind last, after receiving their new texts, visibility and view models.
        executeBindingsOn(firstItem);
        executeBindingsOn(phoneTextLayout);
        executeBindingsOn(secondItem);
        executeBindingsOn(callLayout);
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // 1 is the first card and 2 the second; when no health view model is set, neither click
        // does anything.
        switch (sourceId) {
            case 1: {
                final ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel healthViewModel = this.healthViewModel;
                // healthViewModel.triggerNavigation()
                boolean healthViewModelJavaLangObjectNull = false;

                healthViewModelJavaLangObjectNull = (healthViewModel) != (null);
                if (healthViewModelJavaLangObjectNull) {


                    healthViewModel.triggerNavigation();
                }
                break;
            }
            case 2: {
                final ch.pelsanix.mobile.myhelsana.main.health.viewmodel.AppConfigViewModel healthViewModel = this.healthViewModel;
                // healthViewModel.loadAppConfig()
                boolean healthViewModelJavaLangObjectNull = false;

                healthViewModelJavaLangObjectNull = (healthViewModel) != (null);
                if (healthViewModelJavaLangObjectNull) {


                    healthViewModel.loadAppConfig();
                }
                break;
            }
        }
    }

}
