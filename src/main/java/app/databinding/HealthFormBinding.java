/*
 * Binds a confirmation screen's views to HealthConfirmFragmentViewModel and keeps them in step
 * with its LiveData. Setting the view model or invalidating marks bits in mDirtyFlags and asks for
 * a rebind, and a LiveData change comes back through onFieldChange, which turns its registration
 * slot into one bit. executeBindings takes and clears those bits under the lock, re-reads only the
 * LiveData whose masks match, moves the observers and pushes values to the views, then runs the
 * two included checkbox bindings. Clicks and the reload callback go through onClick and
 * invokeCallback to whichever view model is set at that moment, and do nothing while none is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dravovex.DravoVex;
import app.loadingstate.LoadingState;
import app.partner.PartnerView;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.DravoVexProduct;
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Binds the health confirmation form to HealthConfirmFragmentViewModel. Dirty bits: 0x1 first
 * checkbox, 0x2 updatedTitle, 0x4 updatedBannerVisible, 0x8 getIsLoading(), 0x10 viewState, 0x20
 * second checkbox, 0x40 confirmEnabled, 0x80 dravoVexConfirmed, 0x100 getDravoVexItems(),
 * 0x200 viewModel, 0x400 full rebind. Each observed bit equals 1 << its slot in onFieldChange,
 * e.g. slot 4 gives 0x10.
 */
public class HealthFormBinding extends HealthBinding3 implements callback.CallbackListenerImpl.ChangeCallback, callback.ClickListener.ClickHandler {

    /**
     * Describes the layouts included inside this one. It is built once in the static block and
     * handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 17 to 20, for views that have ids but no bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Button at binding slot 13. Its enabled state follows confirmEnabled, and its clicks carry
     * listener id 4.
     */
    private final FontButton mboundView101;
    private final ConstraintLayout mboundView11;
    /**
     * Group at slot 6, shown only while getDravoVexItems() holds a value.
     */
    private final Group mboundView51;
    /**
     * Reload callback given to loadingLayout. Calling it runs invokeCallback, which calls onReady
     * on the current view model.
     */
    private final kotlin.jvm.functions.Function0 mboundView8;
    /**
     * onClick switches on these listeners' ids: mboundView81 is id 5 on fourthLabel, mboundView91
     * is id 4 on mboundView101, mboundView92 is id 2 on firstLabel, and mboundView93 is id 3 on
     * iconView.
     */
    private final android.view.View.OnClickListener mboundView81;
    private final android.view.View.OnClickListener mboundView91;
    private final android.view.View.OnClickListener mboundView92;
    private final android.view.View.OnClickListener mboundView93;
    /**
     * Pending-work bits as listed in the class comment. The field starts with every bit set, and
     * the constructor's call to invalidateAll replaces that with 0x400. It is read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // 21 is the total number of binding slots, 0 to 20, and matches the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Slot 2, the ConstraintLayout kept as mboundView11, holds two includes of the checkbox
        // layout. Their bindings land in slots 15 and 16, which the constructor passes on as the
        // two CheckboxBinding arguments.
        sIncludes.setIncludes(2, new String[] {"checkbox", "checkbox"},
                new int[] {15, 16},
                new int[] {R.layout.checkbox, R.layout.checkbox});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmImportantInformation, 17);
        sViewsWithIds.put(R.id.informationText, 18);
        sViewsWithIds.put(R.id.informationTitle, 19);
        sViewsWithIds.put(R.id.confirmSpace, 20);
    }


    /**
     * mapBindings walks root once and fills a 21-slot array with views and include bindings, which
     * the private constructor then casts by index.
     */
    public HealthFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
            sIncludes, sViewsWithIds));
    }
    private HealthFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed-field slots, matching cases 0 to 8 in onFieldChange. Each
        // cast relies on the layout putting that view type at that index, so a layout that moves a
        // view makes the cast fail during construction.
        super(bindingComponent, root, 9
            , (CheckboxBinding) bindings[15]
            , (FontTextView) bindings[17]
            , (Space) bindings[20]
            , (FontTextView) bindings[18]
            , (FontTextView) bindings[19]
            , (LoadingStatusLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[9]
            , (ProgressBar) bindings[14]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[8]
            , (SwipeRefreshLayout) bindings[0]
            , (CheckboxBinding) bindings[16]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[10]
            , (FontTextView) bindings[11]
            );
        // Links the first include to this binding as its container. The second include is linked
        // the same way further down.
        setContainedBinding(this.includedLayout);
        this.loadingLayout.setTag(null);
        this.mboundView101 = (FontButton) bindings[13];
        this.mboundView101.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[2];
        this.mboundView11.setTag(null);
        this.mboundView51 = (Group) bindings[6];
        this.mboundView51.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.progressBar.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.refreshLayout.setTag(null);
        setContainedBinding(this.secondIncludedLayout);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.infoText.setTag(null);
        // Stores this binding on the root view so it can later be found again from that view.
        setRootTag(root);
        // listeners
        mboundView8 = new callback.CallbackListenerImpl(this, 1);
        mboundView81 = new callback.ClickListener(this, 5);
        mboundView91 = new callback.ClickListener(this, 4);
        mboundView92 = new callback.ClickListener(this, 2);
        mboundView93 = new callback.ClickListener(this, 3);
        // Schedules the first pass with only the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any earlier bits are dropped. Nothing is lost by that,
        // because every mask tested in executeBindings includes 0x400.
        synchronized(this) {
            mDirtyFlags = 1024;
        }
        // The includes are invalidated too, so their own first pass runs when executeBindingsOn
        // reaches them.
        includedLayout.invalidateAll();
        secondIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has dirty bits or either include does. The includes are
        // asked only after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (secondIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes lets their LiveData observation follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
        secondIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the view-model variable id. Any other id is refused with false, and nothing
        // changes.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel) {
        // The field is set before the dirty bit, so a pass started by that bit sees the new view
        // model. 0x200 is in every value mask in executeBindings, so every value block re-reads
        // and every LiveData registration moves to the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the bit position: slot n sets 1 << n. An unknown slot returns false,
        // so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCheckbox((CheckboxBinding) object, fieldId);
            case 1 :
                return onChangeTitleText((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSubmitEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeAddressData((MutableLiveData<LoadingState>) object, fieldId);
            case 5 :
                return onChangeSecondCheckbox((CheckboxBinding) object, fieldId);
            case 6 :
                return onChangeEnabledFlag((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVisibleFlag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeProductInfo((MutableLiveData<DravoVex>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule. Only fieldId 0, a change of the whole observable, sets
     * its bit and returns true to ask for a rebind; any other id returns false. Bits 0x1 and 0x20
     * lie outside 0x7de, so a pass started only by them goes straight to executeBindingsOn for the
     * includes.
     */
    private boolean onChangeFirstCheckbox(CheckboxBinding ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 observes updatedTitle, and its value lands in fifthLabel.
     */
    private boolean onChangeTitleText(MutableLiveData<java.lang.String> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 observes updatedBannerVisible, and its value sets infoText's visibility.
     */
    private boolean onChangeSubmitEnabled(MutableLiveData<java.lang.Boolean> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 observes isLoading(), and its value sets progressBar's visibility.
     */
    private boolean onChangeLoading(MutableLiveData<java.lang.Boolean> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 observes viewState, and its LoadingState goes to loadingLayout.
     */
    private boolean onChangeAddressData(MutableLiveData<LoadingState> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 belongs to the second checkbox include.
     */
    private boolean onChangeSecondCheckbox(CheckboxBinding ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 observes confirmEnabled, a MediatorLiveData, and its value sets whether mboundView101
     * is enabled.
     */
    private boolean onChangeEnabledFlag(MediatorLiveData<java.lang.Boolean> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 observes dravoVexConfirmed, and its value shows or hides rootLayout.
     */
    private boolean onChangeVisibleFlag(MutableLiveData<java.lang.Boolean> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 observes getDravoVexItems(), which drives the group, the labels and the visibility
     * switched under mask 0x700.
     */
    private boolean onChangeProductInfo(MutableLiveData<DravoVex> ChangedObject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives mid-pass sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once. If it is null, every local keeps its default, so a pass
        // with 0x400 set gives false for every boolean: progressBar, infoText and rootLayout are
        // gone, the button is disabled, and fifthLabel and secondLabel get null text.
        HealthConfirmFragmentViewModel viewModel = this.mViewModel;
        java.lang.String productTextName = null;
        java.lang.String titleTextOnGet = null;
        DravoVex productInfoOnGet = null;
        boolean isLoadingOnGet = false;
        LoadingState addressDataOnGet = null;
        boolean visibleFlagOnGet = false;
        boolean confirmEnabledOnGet = false;
        PartnerView productInfoOnPartner = null;
        CheckableFormField formFieldFirstCheckbox = null;
        DravoVexProduct productInfoOnProduct = null;
        CheckableFormField formFieldSecondCheckbox = null;
        java.lang.String productTextNamePartnerDisplayName = null;
        boolean submitEnabledOnGet = false;
        boolean productInfoOnNotNull = false;
        boolean productInfoOnNull = false;

        // 0x7de holds every bit except the checkbox bits 0x1 and 0x20, so those two alone skip all
        // value reads.
        if ((dirtyFlags & 0x7deL) != 0) {
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<java.lang.String> titleTextOn = null;
                if (viewModel != null) {
                    // read viewModel.updatedTitle
                    titleTextOn = viewModel.getUpdatedTitle();
                }
                // Moves slot 1's observer to the current LiveData, or drops it when there is none,
                // so a later change reports back as bit 0x2.
                updateLiveDataRegistration(1, titleTextOn);

                if (titleTextOn != null) {
                    // read viewModel.updatedTitle.getValue()
                    titleTextOnGet = titleTextOn.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<java.lang.Boolean> isLoadingOn = null;
                if (viewModel != null) {
                    // read viewModel.updatedBannerVisible
                    isLoadingOn = viewModel.getUpdatedBannerVisible();
                }
                updateLiveDataRegistration(2, isLoadingOn);

                // read viewModel.updatedBannerVisible.getValue()
                isLoadingOnGet = ViewDataBinding.safeUnbox(isLoadingOn != null ? isLoadingOn.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<java.lang.Boolean> submitEnabledOn = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    submitEnabledOn = viewModel.isLoading();
                }
                // safeUnbox turns a missing LiveData or a null value into false. For example,
                // isLoading() holding null hides progressBar rather than throwing.
                updateLiveDataRegistration(3, submitEnabledOn);

                // read viewModel.isLoading().getValue()
                submitEnabledOnGet = ViewDataBinding.safeUnbox(submitEnabledOn != null ? submitEnabledOn.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<LoadingState> addressDataOn = null;
                if (viewModel != null) {
                    // read viewModel.viewState
                    addressDataOn = viewModel.getViewState();
                }
                updateLiveDataRegistration(4, addressDataOn);

                if (addressDataOn != null) {
                    addressDataOnGet = addressDataOn.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<java.lang.Boolean> confirmEnabledOn = null;
                if (viewModel != null) {
                    // read viewModel.confirmEnabled
                    confirmEnabledOn = viewModel.getConfirmEnabled();
                }
                updateLiveDataRegistration(6, confirmEnabledOn);

                // read viewModel.confirmEnabled.getValue()
                confirmEnabledOnGet = ViewDataBinding.safeUnbox(confirmEnabledOn != null ? confirmEnabledOn.getValue() : null);
            }
            // The two form fields are plain values, not LiveData, so they are re-read only on a
            // full rebind or a new view model, never on a LiveData change.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // read viewModel.termsAgreement
                formFieldFirstCheckbox = viewModel.getTermsAgreement();
                // read viewModel.termsMeDi24
                formFieldSecondCheckbox = viewModel.getTermsMedi24();
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<java.lang.Boolean> visibleFlagOn = null;
                if (viewModel != null) {
                    // read viewModel.dravoVexConfirmed
                    visibleFlagOn = viewModel.getDravoVexConfirmed();
                }
                updateLiveDataRegistration(7, visibleFlagOn);

                // read viewModel.dravoVexConfirmed.getValue()
                visibleFlagOnGet = ViewDataBinding.safeUnbox(visibleFlagOn != null ? visibleFlagOn.getValue() : null);
            }
            // 0x700 is 0x400 | 0x200 | 0x100: a full rebind, a new view model or a new DravoVex
            // value.
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<DravoVex> productInfoOn = null;
                if (viewModel != null) {
                    // read viewModel.getDravoVexItems()
                    productInfoOn = viewModel.getDravoVexItems();
                }
                updateLiveDataRegistration(8, productInfoOn);

                if (productInfoOn != null) {
                    productInfoOnGet = productInfoOn.getValue();
                }
                // Product and partner stay null when the LiveData has no value. The partner can
                // also be null by itself, which leaves secondLabel with null text.
                if (productInfoOnGet != null) {
                    // read viewModel.getDravoVexItems().getValue().getProduct()
                    productInfoOnProduct = productInfoOnGet.getProductDto();
                    // read viewModel.getDravoVexItems().getValue().getPartner()
                    productInfoOnPartner = productInfoOnGet.getPartner();
                }
                // The two flags are opposites. With an DravoVex value, group mboundView51 shows
                // while dravoVexLayout and linkText hide; with none, the reverse.
                productInfoOnNotNull = productInfoOnGet != null;
                productInfoOnNull = productInfoOnGet == null;
                // This is also called with a null product when no DravoVex value is present.
                productTextName = TextFormatter.dravoVexProductName(getRoot().getContext(), productInfoOnProduct);
                if (productInfoOnPartner != null) {
                    // read viewModel.getDravoVexItems().getValue().getPartner().getFullName()
                    productTextNamePartnerDisplayName = productInfoOnPartner.getFullName();
                }
            }
        }
        // The form fields reach the includes before executeBindingsOn runs them at the end, so the
        // includes bind the new fields in this same pass.
        if ((dirtyFlags & 0x600L) != 0) {
            this.includedLayout.setFormField(formFieldFirstCheckbox);
            this.secondIncludedLayout.setFormField(formFieldSecondCheckbox);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The LoadingState, possibly null, goes to loadingLayout on each viewState change.
            BindingAdaptersKt.setViewState(this.loadingLayout, addressDataOnGet);
        }
        // 0x400 is only set by invalidateAll, so listeners are bound once
        if ((dirtyFlags & 0x400L) != 0) {
            // Reload on loadingLayout calls mboundView8, which ends in viewModel.onReady(). The
            // swipe layout is linked to loadingLayout here too.
            BindingAdaptersKt.bindReloadListener(this.loadingLayout, mboundView8);
            BindingAdaptersKt.setSwipeRefreshLayout(this.loadingLayout, this.refreshLayout);
            // By listener id, the button reaches openDravoVexLink, iconView and firstLabel both
            // reach emitSelectedDravoVex, and fourthLabel reaches downloadDocument.
            this.mboundView101.setOnClickListener(mboundView91);
            this.iconView.setOnClickListener(mboundView93);
            this.firstLabel.setOnClickListener(mboundView92);
            this.fourthLabel.setOnClickListener(mboundView81);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The button is enabled only while confirmEnabled holds true; a null value disables
            // it.
            this.mboundView101.setEnabled(confirmEnabledOnGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.mboundView51, productInfoOnNotNull);
            BindingAdaptersKt.setVisibleOrGone(this.contentContainer, productInfoOnNull);
            BindingAdaptersKt.setVisibleOrGone(this.firstLabel, productInfoOnNull);
            // secondLabel gets the partner's full name and thirdLabel the product name from
            // TextFormatter. Both are set on every such pass, so a null value clears earlier text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, productTextNamePartnerDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, productTextName);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // rootLayout is shown only while dravoVexConfirmed holds true.
            BindingAdaptersKt.setVisibleOrGone(this.rootLayout, visibleFlagOnGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // progressBar follows isLoading(), not confirmEnabled.
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, submitEnabledOnGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // fifthLabel shows updatedTitle, and a null value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLabel, titleTextOnGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // infoText follows updatedBannerVisible.
            BindingAdaptersKt.setVisibleOrGone(this.infoText, isLoadingOnGet);
        }
        // Runs any pending work in both includes, including the form fields set above, after this
        // binding's own views are done.
        executeBindingsOn(includedLayout);
        executeBindingsOn(secondIncludedLayout);
    }

    /**
     * Body of the reload callback. The source id is not checked, so each call reaches onReady on
     * the current view model, or does nothing if there is none.
     */
    @Override
    public final kotlin.Unit invokeCallback(int sourceId) {
        // localize variables for thread safety
        // viewModel
        ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onReady();
        }
        return null;
    }
    /**
     * Click ids: 2 (linkText) and 3 (imageView) both call emitSelectedDravoVex, 4
     * (dravoVexLinkText) calls openDravoVexLink, and 5 (mboundView101) calls
     * downloadDocument. Each case does nothing while no view model is set.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The ids here match those given to the ClickListener instances in the constructor. An id
        // with no case is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitSelectedDravoVex();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitSelectedDravoVex();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openDravoVexLink();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthConfirmFragmentViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.downloadDocument();
                }
                break;
            }
        }
    }
}
