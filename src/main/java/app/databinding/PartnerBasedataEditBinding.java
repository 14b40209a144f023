/*
 * Binds a personal-data edit screen to a PartnerBasedataEditViewModel. Six included form-field
 * layouts receive their field objects, the save button's enabled state follows a LiveData, and an
 * attachment list and an alert bar are filled from LiveData values. Observed includes and LiveData
 * report changes through onFieldChange, which sets bits in mDirtyFlags; setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings swaps the mask for zero
 * under the lock, runs only the blocks whose bits are set, and then flushes every included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.AttachmentItem;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title;
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;
import callback.ClickListener;

import java.util.List;

public class PartnerBasedataEditBinding extends PartnerEditBinding implements ClickListener.ClickHandler {

    /**
     * Describes the six includes placed inside view 2, at binding slots 6 to 11, with their layout
     * resources, so mapBindings can build their child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 12 and 13 so the constructor
     * can hand them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Single click callback created in the constructor; it routes save button clicks back to
     * onClick below.
     */
    private final View.OnClickListener mCallback;
    // Bit mask of pending binding updates
    private long mDirtyFlags = -1L;
    /**
     * Top-level RelativeLayout taken from slot 0 of the mapped array.
     */
    private final RelativeLayout root;

    static {
        // 14 is the total slot count: the root, the directly bound views, the six includes at 6 to
        // 11 and the two id-only views at 12 and 13.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"formfield_spinner", "formfield_edittext", "formfield_edittext", "formfield_datepicker", "formfield_spinner", "formfield_spinner"}, new int[]{6, 7, 8, 9, 10, 11}, new int[]{R.layout.formfield_spinner, R.layout.formfield_edittext, R.layout.formfield_edittext, R.layout.formfield_datepicker, R.layout.formfield_spinner, R.layout.formfield_spinner});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.attachementsLabel, 12);
        sparseIntArray.put(R.id.attachmentsHint, 13);
    }

    /**
     * mapBindings walks the inflated view tree into a 14-element array, which the private
     * constructor then unpacks.
     */
    public PartnerBasedataEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Reports pending work when this binding's own mask is non-zero or when any included field
     * binding still has pending changes; the mask is read under the same lock that executeBindings
     * uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (thirdSpinnerField.hasPendingBindings()) {
            return true;
        }
        if (firstFormField.hasPendingBindings()) {
            return true;
        }
        if (secondFormField.hasPendingBindings()) {
            return true;
        }
        if (datePickerField.hasPendingBindings()) {
            return true;
        }
        if (secondSpinnerField.hasPendingBindings()) {
            return true;
        }
        if (firstSpinnerField.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * 10 tells the base class how many observable slots there are, matching indices 0 to 9 in
     * onFieldChange. Array entries are cast to the view and include types in the order the base
     * constructor expects.
     */
    private PartnerBasedataEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
                , (AlertBar) bindings[1]
                , (FontTextView) bindings[12]
                , (FontButton) bindings[3]
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[4]
                , (FontTextView) bindings[13]
                , (DatePickerFieldBinding) bindings[9]
                , (BaseFormFieldBinding) bindings[7]
                , (LinearLayout) bindings[2]
                , (SpinnerFieldBinding) bindings[11]
                , (SpinnerFieldBinding) bindings[10]
                , (BaseFormFieldBinding) bindings[8]
                , (SpinnerFieldBinding) bindings[6]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.alertBar.setTag(null);
        this.saveButton.setTag(null);
        this.recyclerView.setTag(null);
        this.listLayout.setTag(null);
        // Registers each include as a child so that its rebind requests go through this binding.
        setContainedBinding(datePickerField);
        setContainedBinding(firstFormField);
        this.footerLayout.setTag(null);
        setContainedBinding(firstSpinnerField);
        setContainedBinding(secondSpinnerField);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(secondFormField);
        setContainedBinding(thirdSpinnerField);
        setRootTag(root);
        // The callback must exist before invalidateAll, because the first executeBindings pass
        // attaches it to the save button.
        this.mCallback = new ClickListener(this, 1);
        // Starts the first full pass by replacing the all-ones initial mask with the invalidate
        // bit.
        this.invalidateAll();
    }
    /**
     * Each onChange helper reacts only to fieldId 0, a change of the whole observed object. It
     * sets its slot's bit and returns true so the base class schedules a rebind; any other fieldId
     * returns false and nothing is marked.
     */
    private boolean onChangeLabelState(DatePickerFieldBinding LabelState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }
    private boolean onChangeAttachmentsState(BaseFormFieldBinding AttachmentsState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }
    private boolean onChangeSpinnerState(SpinnerFieldBinding SpinnerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }
    private boolean onChangeTitleSpinnerState(SpinnerFieldBinding TitleSpinnerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }
    private boolean onChangeFormState(BaseFormFieldBinding FormState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }
    private boolean onChangeGenderSpinnerState(SpinnerFieldBinding GenderSpinnerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<Boolean> LoadingState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }
    private boolean onChangeAlertState(androidx.lifecycle.MutableLiveData<AlertBar.AlertState> AlertState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }
    private boolean onChangeItemsState(androidx.lifecycle.LiveData<List<AttachmentItem>> ItemsState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }
    private boolean onChangeEnabledState(androidx.lifecycle.LiveData<Boolean> EnabledState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Maps each observable slot to a dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10,
     * 5 to 0x20, 6 to 0x40, 7 to 0x80, 8 to 0x100 and 9 to 0x200. Slots 3, 4, 6 and 9 hold
     * LiveData registered in executeBindings; the other slots receive included binding objects.
     */
    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return this.onChangeSpinnerState((SpinnerFieldBinding) obj, fieldId);
            case 1:
                return this.onChangeFormState((BaseFormFieldBinding) obj, fieldId);
            case 2:
                return this.onChangeLabelState((DatePickerFieldBinding) obj, fieldId);
            case 3:
                return this.onChangeItemsState((androidx.lifecycle.LiveData<List<AttachmentItem>>) obj, fieldId);
            case 4:
                return this.onChangeLoadingState((androidx.lifecycle.LiveData<Boolean>) obj, fieldId);
            case 5:
                return this.onChangeTitleSpinnerState((SpinnerFieldBinding) obj, fieldId);
            case 6:
                return this.onChangeEnabledState((androidx.lifecycle.LiveData<Boolean>) obj, fieldId);
            case 7:
                return this.onChangeGenderSpinnerState((SpinnerFieldBinding) obj, fieldId);
            case 8:
                return this.onChangeAttachmentsState((BaseFormFieldBinding) obj, fieldId);
            case 9:
                return this.onChangeAlertState((androidx.lifecycle.MutableLiveData<AlertBar.AlertState>) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passes the owner to every include so their LiveData observers follow the same lifecycle as
     * this binding's own observers.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.thirdSpinnerField.setLifecycleOwner(owner);
        this.firstFormField.setLifecycleOwner(owner);
        this.secondFormField.setLifecycleOwner(owner);
        this.datePickerField.setLifecycleOwner(owner);
        this.secondSpinnerField.setLifecycleOwner(owner);
        this.firstSpinnerField.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (27 == variableId) {
            this.setViewModel((PartnerBasedataEditViewModel) obj);
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x800L;
        }
        this.thirdSpinnerField.invalidateAll();
        this.firstFormField.invalidateAll();
        this.secondFormField.invalidateAll();
        this.datePickerField.invalidateAll();
        this.secondSpinnerField.invalidateAll();
        this.firstSpinnerField.invalidateAll();
        this.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        PartnerBasedataEditViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            viewModel.cancel();
        }
    }
    /**
     * Bit 0x400 marks a view-model change; notifyPropertyChanged(27) informs observers of this
     * binding, and requestRebind schedules executeBindings.
     */
    public void setViewModel(PartnerBasedataEditViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long eventBroadcaster;
        // Copies and zeroes the mask under the lock, so changes that arrive during the pass set
        // fresh bits for the next pass. For example, after setViewModel alone the mask is 0x400:
        // every 0xc.. block runs, but 0x800 is clear, so the click listener and label strings are
        // not set again.
        synchronized (this) {
            eventBroadcaster = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RecyclerView recyclerViewBinding = null;
        boolean formEnabled = false;
        AlertBar.AlertState AlertState = null;
        DateFormField birthdayField = null;
        boolean recyclerViewBindingLayoutForAttachmentBoolean = false;

        final PartnerBasedataEditViewModel viewModel = this.viewModel;
        SpinnerFormField<Object> genderFormField = null;
        SpinnerFormField<Object> maritalStatusFormField = null;
        SpinnerFormField<Object> titleFormField = null;
        SpinnerFormField<MaritalStatus> maritalStatusField = null;
        SpinnerFormField<Title> titleField = null;
        SpinnerFormField<Gender> genderField = null;
        TextFormField firstNameField = null;
        TextFormField nameField = null;
        Boolean attachmentHintBoolean2 = false;
        LiveData attachmentHintLiveData = null;
        Boolean fromEnaledBoolean = false;
        LiveData formEnabledLiveData = null;
        List<AttachmentItem> itemsAttachmentItem = null;
        LiveData itemsLiveData = null;
        LiveData AlertStateLiveData = null;
        // 0xe58 is the union of the bits that need view-model reads: 0x8, 0x10, 0x40, 0x200, 0x400
        // and 0x800. The include bits 0x1, 0x2, 0x4, 0x20, 0x80 and 0x100 skip all view-model work
        // and only lead to the include flush at the end.
        if ((eventBroadcaster & 0xe58L) != 0L) {

            // Field objects are re-read only after a view-model change or a full invalidate; a
            // null view model leaves them all null, and null is then passed to the includes.
            if ((eventBroadcaster & 0xc00L) != 0L) {

                if (viewModel != null) {
                    genderField = viewModel.getGenderField();
                    birthdayField = viewModel.getBirthdayField();
                    firstNameField = viewModel.getFirstNameField();
                    maritalStatusField = viewModel.getMaritalStatusField();
                    titleField = viewModel.getTitleField();
                    nameField = viewModel.getNameField();
                }
                // The spinner fields are converted to the SpinnerFormField<Object> type held by
                // the locals that are passed to the spinner includes.
                genderFormField = ch.pelsanix.mobile.myhelsana.util.FormFieldCasts.castToObject(genderField);
                maritalStatusFormField = ch.pelsanix.mobile.myhelsana.util.FormFieldCasts.castToObject(maritalStatusField);
                titleFormField = ch.pelsanix.mobile.myhelsana.util.FormFieldCasts.castToObject(titleField);
            }
            if ((eventBroadcaster & 0xc08L) != 0L) {

                if (viewModel != null) {
                    itemsLiveData = viewModel.getAttachments();
                }

                // Re-points observable slot 3 at the current attachments LiveData, so later
                // emissions arrive in onFieldChange as index 3 and set bit 0x8.
                this.updateLiveDataRegistration(3, itemsLiveData);

                if (itemsLiveData != null) {
                    itemsAttachmentItem = (List<AttachmentItem>) itemsLiveData.getValue();
                }
            }
            if ((eventBroadcaster & 0xc10L) != 0L) {

                if (viewModel != null) {
                    formEnabledLiveData = viewModel.getFormEnabled();
                }

                // Slot 4 observes the form-enabled LiveData, so its changes set bit 0x10, the bit
                // that gates the save button update.
                this.updateLiveDataRegistration(4, formEnabledLiveData);

                if (formEnabledLiveData != null) {
                    fromEnaledBoolean = (Boolean) formEnabledLiveData.getValue();
                }
                // safeUnbox turns a missing or null value into false, so the save button stays
                // disabled until the LiveData holds true.
                formEnabled = ViewDataBinding.safeUnbox(fromEnaledBoolean);
            }
            if ((eventBroadcaster & 0xc40L) != 0L) {

                if (viewModel != null) {
                    attachmentHintLiveData = viewModel.getAttachmentHint();
                }

                // Slot 6 observes the attachment-hint LiveData, so its changes set bit 0x40.
                this.updateLiveDataRegistration(6, attachmentHintLiveData);

                if (attachmentHintLiveData != null) {
                    attachmentHintBoolean2 = (Boolean) attachmentHintLiveData.getValue();
                }
                // A null hint value becomes false, which is what setVisibleOrGone then receives
                // for the list layout.
                recyclerViewBindingLayoutForAttachmentBoolean = ViewDataBinding.safeUnbox(attachmentHintBoolean2);
            }
            // The alert bit 0x200, a view-model change or a full invalidate re-reads the alert
            // state, which is observed in slot 9.
            if ((eventBroadcaster & 0xe00L) != 0L) {

                if (viewModel != null) {
                    AlertStateLiveData = viewModel.getAlertBar();
                }
                this.updateLiveDataRegistration(9, AlertStateLiveData);

                if (AlertStateLiveData != null) {
                    AlertState = (AlertBar.AlertState) AlertStateLiveData.getValue();
                }
            }
        }
        // Applied whenever the alert inputs changed, including with a null state when there is no
        // view model or the LiveData is empty.
        if ((eventBroadcaster & 0xe00L) != 0L) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, AlertState);
        }
        // Done once per full invalidate: attaches the click callback and gives three includes
        // their label strings from resources.
        if ((eventBroadcaster & 0x800L) != 0L) {
            this.saveButton.setOnClickListener(this.mCallback);

            this.datePickerField.setValue(this.getRoot().getResources().getString(R.string.personal_data_geburtsdatum));
            this.firstSpinnerField.setValue(this.getRoot().getResources().getString(R.string.personal_data_geschlecht));
            this.thirdSpinnerField.setValue(this.getRoot().getResources().getString(R.string.personal_data_titel));
        }
        // The save button's enabled state tracks the Boolean read from slot 4.
        if ((eventBroadcaster & 0xc10L) != 0L) {
            this.saveButton.setEnabled(formEnabled);
        }
        if ((eventBroadcaster & 0xc08L) != 0L) {
            recyclerViewBinding = this.recyclerView;
            // Attachment items are shown as view_attachment_item rows in a vertical list; a null
            // list is passed through unchanged.
            ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings.bindModelsWithLayoutRes(recyclerViewBinding, itemsAttachmentItem, R.layout.view_attachment_item, ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType.VERTICAL);
        }
        if ((eventBroadcaster & 0xc40L) != 0L) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.listLayout, recyclerViewBindingLayoutForAttachmentBoolean);
        }
        // Gives the six includes their field objects: the date picker gets the birthday, the two
        // text fields get the first name and the name, and the three spinners get gender, marital
        // status and title.
        if ((eventBroadcaster & 0xc00L) != 0L) {

            this.datePickerField.setFormField(birthdayField);
            this.firstFormField.setFormField(firstNameField);
            this.firstSpinnerField.setField(genderFormField);
            this.secondSpinnerField.setField(maritalStatusFormField);
            this.secondFormField.setFormField(nameField);
            this.thirdSpinnerField.setField(titleFormField);
        }
        // Flushes each include after its inputs were set above, so child views update in this same
        // pass; this runs on every pass regardless of the mask.
        ViewDataBinding.executeBindingsOn(this.thirdSpinnerField);
        ViewDataBinding.executeBindingsOn(this.firstFormField);
        ViewDataBinding.executeBindingsOn(this.secondFormField);
        ViewDataBinding.executeBindingsOn(this.datePickerField);
        ViewDataBinding.executeBindingsOn(this.secondSpinnerField);
        ViewDataBinding.executeBindingsOn(this.firstSpinnerField);
    }
}
