/*
 * Binds an accident-edit screen's views to an AccidentEditViewModel2 by tracking dirty flags in a
 * bitmask. onFieldChange raises bits 0x1 to 0x80 when one of eight observed objects reports a
 * change. setAccidentViewModel raises 0x100 and invalidateAll sets 0x200, then both request a
 * rebind. executeBindings takes a snapshot of the mask, clears it, and re-reads only the
 * view-model values whose mask bits are set; those reads also re-register the LiveData observers
 * in slots 1 to 7, so the next value change returns through onFieldChange. The included
 * spinner-field binding is invalidated, given the lifecycle owner and executed together with this
 * one, and clicks on the save and cancel views go through onClick to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachment.AttachmentItem;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField;
import ch.pelsanix.mobile.myhelsana.util.FormFieldCasts;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.List;

public class AccidentEditBinding2 extends AccidentEditBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        // 15 is the total number of binding slots in the layout. The formfield_spinner include
        // sits inside the view in slot 3, and its binding object is placed in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(3,
            new String[]{"formfield_spinner"},
            new int[]{10},
            new int[]{ch.pelsanix.myPelsanix.R.layout.formfield_spinner});
        // Views that have ids but no bound expressions are still mapped, to slots 11 through 14,
        // so the private constructor can pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.accidentChangeInfo, 11);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.accidentInclusionSwitcherContainer, 12);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.attachementsLabel, 13);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.attachementsHint, 14);
    }
    /**
     * Every bit starts set, so the binding counts as pending until invalidateAll in the
     * constructor replaces the mask with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout footerLayout;
    // listeners
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener saveClickListener;

    public AccidentEditBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills the 15-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }
    private AccidentEditBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 is the count of observable local fields, which matches onFieldChange cases 0
        // through 7.
        super(bindingComponent, view, 8
            , (FontTextView) bindings[11]
            , (FrameLayout) bindings[12]
            , (AlertBar) bindings[1]
            , (FontTextView) bindings[14]
            , (FontTextView) bindings[13]
            , (FontButton) bindings[7]
            , (RecyclerView) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (FontTextView) bindings[2]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[5]
            , (SpinnerFieldBinding) bindings[10]
            );
        // Each captured view's tag is reset after mapBindings has used the tags to locate the
        // views.
        this.alertBar.setTag(null);
        this.actionButton.setTag(null);
        this.itemList.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[6];
        this.footerLayout.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        // The included spinner binding is registered as a child of this binding before the first
        // rebind is requested.
        setContainedBinding(this.includedLayout);
        setRootTag(view);
        // The ids 1 and 2 are the sourceId values that onClick switches on: 1 calls onCancel and 2
        // calls emitMutationLocked.
        this.cancelClickListener = new ClickListener(this, 1);
        this.saveClickListener = new ClickListener(this, 2);
        // Sets bit 0x200, so the first executeBindings runs every block, including the one that
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under this lock because every writer of mDirtyFlags takes the same
        // lock.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included spinner binding also counts as pending here, because
        // executeBindings runs it through executeBindingsOn.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Bit 0x200 is in every mask executeBindings tests
            // (0x300 through 0x380), so on its own it forces a full rebind.
            this.mDirtyFlags = 0x200L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slot 0 goes to onChangeFormField, and slots 1 to
        // 7 are the ones executeBindings registers: 1 partner name, 2 attachments, 3 save-enabled,
        // 4 policy number, 5 attachments-changed, 6 validity, 7 alert message. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFormField((SpinnerFieldBinding) object, fieldId);
            case 1 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeAttachments((LiveData<List<AttachmentItem>>) object, fieldId);
            case 3 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSwitchState((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeAlert((LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole observed object, sets a bit and returns true; any
     * other id is ignored. Bit 0x1 is in none of the masks executeBindings tests, so it only makes
     * hasPendingBindings report true.
     */
    private boolean onChangeFormField(SpinnerFieldBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches mask 0x302, so the next pass re-reads only the slot 1 value and writes it to
     * dateText.
     */
    private boolean onChangeTitle(LiveData<String> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matches mask 0x304, which rebinds the itemList adapter with the current attachments
     * list.
     */
    private boolean onChangeAttachments(LiveData<List<AttachmentItem>> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x8 matches mask 0x308, which re-reads the slot 3 Boolean and applies it to
     * actionButton.setEnabled.
     */
    private boolean onChangeLoading(LiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x10 matches mask 0x310, which formats the slot 4 value again and writes it to
     * amountText.
     */
    private boolean onChangeSubtitle(LiveData<String> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x20 matches mask 0x320, which shows or hides leftContainer according to the slot 5
     * Boolean.
     */
    private boolean onChangeVisible(LiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x40 matches mask 0x340, which shows or hides footerLayout according to the slot 6
     * Boolean.
     */
    private boolean onChangeSwitchState(MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matches mask 0x380, which passes the slot 7 alert state to alertBar.
     */
    private boolean onChangeAlert(LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included spinner binding gets the same owner, so its LiveData-driven updates follow
        // the same lifecycle as this binding.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts; any other id returns false to report
        // that the variable is unknown here.
        if (27 == variableId) {
            setAccidentViewModel((AccidentEditViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setAccidentViewModel(AccidentEditViewModel2 viewModel) {
        // Bit 0x100 is part of every read mask, so replacing the view model re-reads all values
        // and moves each observer to the new model's LiveData.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // viewModel.onCancel()
                AccidentEditViewModel2 viewModel = this.mViewModel;
                // A click that arrives while no view model is set does nothing.
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel .onCancel();
                }
                break;
            }
            case 2: {
                // viewModel.emitMutationLocked()
                AccidentEditViewModel2 viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel .emitMutationLocked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives while
        // views are being updated sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass works from the same instance.
        AccidentEditViewModel2 viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPartnerName = null;
        java.lang.String viewModelPartnerNameGetValue = null;
        java.util.List<AttachmentItem> viewModelAttachmentsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<AttachmentItem>> viewModelAttachments = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValidity = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSaveEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPolicyNumber = null;
        // The Boolean locals default to false. With no view model, or with a LiveData that is
        // null, safeUnbox yields false, which disables the button and hides the containers.
        java.lang.Boolean viewModelSaveEnabledGetValue = false;
        java.lang.String viewModelPolicyNumberGetValue = null;
        java.lang.String policyNumberText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAttachmentsChanged = null;
        java.lang.Boolean viewModelAttachmentsChangedGetValue = false;
        java.lang.Boolean viewModelValidityGetValue = false;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState> viewModelAlert = null;
        ch.pelsanix.mobile.myhelsana.main.shared.AlertBar.AlertState viewModelAlertGetValue = null;
        SpinnerFormField formField = null;

        // Mask 0x300 matches only a new view model or a full invalidate, because the partner model
        // has no observer slot. If the view model is null, null is passed to
        // FormFieldCasts.castToObject.
        if ((dirtyFlags & 0x300L) != 0) {


                // read FormFieldCasts.castToObject(viewModel.partnerModel)
                formField = FormFieldCasts.castToObject(viewModel != null ? viewModel.getPartnerModel() : null);
        }
        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel.partnerName
                    viewModelPartnerName = viewModel.getPartnerName();
                }
                // This points slot 1 at the current LiveData, or unregisters the slot when the
                // value is null. The same pattern is repeated for slots 2 to 7 below.
                updateLiveDataRegistration(1, viewModelPartnerName);

                if (viewModelPartnerName != null) {
                    // read viewModel.partnerName.getValue()
                    viewModelPartnerNameGetValue = viewModelPartnerName.getValue();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read viewModel.attachments
                    viewModelAttachments = viewModel.getAttachments();
                }
                updateLiveDataRegistration(2, viewModelAttachments);

                if (viewModelAttachments != null) {
                    // read viewModel.attachments.getValue()
                    viewModelAttachmentsGetValue = viewModelAttachments.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {


                if (viewModel != null) {
                    // read viewModel.saveEnabled
                    viewModelSaveEnabled = viewModel.getSaveEnabled();
                }
                updateLiveDataRegistration(3, viewModelSaveEnabled);

                if (viewModelSaveEnabled != null) {
                    // read viewModel.saveEnabled.getValue()
                    viewModelSaveEnabledGetValue = viewModelSaveEnabled.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel.policyNumber
                    viewModelPolicyNumber = viewModel.getPolicyNumber();
                }
                updateLiveDataRegistration(4, viewModelPolicyNumber);

                // The formatting step after this runs even when no value was read, so a null
                // policy number is passed on to TextFormatter.productName.
                if (viewModelPolicyNumber != null) {
                    // read viewModel.policyNumber.getValue()
                    viewModelPolicyNumberGetValue = viewModelPolicyNumber.getValue();
                }

                // read TextFormatter.productName(getRoot().getContext(), viewModel.policyNumber.getValue())
                policyNumberText = TextFormatter.productName(getRoot().getContext(), viewModelPolicyNumberGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read viewModel.attachmentsChanged
                    viewModelAttachmentsChanged = viewModel.getAttachmentsChanged();
                }
                updateLiveDataRegistration(5, viewModelAttachmentsChanged);

                if (viewModelAttachmentsChanged != null) {
                    // read viewModel.attachmentsChanged.getValue()
                    viewModelAttachmentsChangedGetValue = viewModelAttachmentsChanged.getValue();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.validity
                    viewModelValidity = viewModel.getValidity();
                }
                updateLiveDataRegistration(6, viewModelValidity);

                if (viewModelValidity != null) {
                    // read viewModel.validity.getValue()
                    viewModelValidityGetValue = viewModelValidity.getValue();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {


                if (viewModel != null) {
                    // read viewModel.alertMessage
                    viewModelAlert = viewModel.getAlertMessage();
                }
                updateLiveDataRegistration(7, viewModelAlert);

                if (viewModelAlert != null) {
                    // read viewModel.alertMessage.getValue()
                    viewModelAlertGetValue = viewModelAlert.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x380L) != 0) {

            // Example: an alert change sets only 0x80, so among the write blocks only this one and
            // the include step at the end run.
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.actionButton.setEnabled(safeUnbox(viewModelSaveEnabledGetValue));
        }
        // Listeners are attached only on the 0x200 pass. They do not need to be attached again
        // when the view model changes, because onClick reads mViewModel when the click happens.
        if ((dirtyFlags & 0x200L) != 0) {

            this.actionButton.setOnClickListener(saveClickListener);
            this.footerText.setOnClickListener(cancelClickListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The list may be null when there is no view model or value. Each item is inflated
            // from view_attachment_item in a vertical layout.
            RecyclerViewBindings.bindModelsWithLayoutRes(this.itemList, viewModelAttachmentsGetValue, ch.pelsanix.myPelsanix.R.layout.view_attachment_item, RecyclerViewType.VERTICAL);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.leftContainer, safeUnbox(viewModelAttachmentsChangedGetValue));
        }
        if ((dirtyFlags & 0x340L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.footerLayout, safeUnbox(viewModelValidityGetValue));
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelPartnerNameGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.amountText, policyNumberText);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The included binding receives its field before executeBindingsOn runs it in the same
            // pass.
            this.includedLayout.setField(formField);
        }
        executeBindingsOn(this.includedLayout);
    }
}
