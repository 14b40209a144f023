/*
 * Binds a contact-change screen to a ContactChangeSubmitViewModel. It shows the current contact
 * data, the requested changes, a partner name, a busy indicator and an alert state. Each source
 * has a bit in dirtyFlags: 0x1 loading, 0x2 contact, 0x4 contactChangeRequest, 0x8 alertBar, 0x10
 * a new view model and 0x20 a full rebind. LiveData changes arrive through onFieldChange, which
 * sets the matching bit. The library then calls executeBindings, which rereads only the sources
 * whose bit, or the 0x10 or 0x20 bit, is set, and pushes those values into the inherited views.
 * Every read and write of dirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contactchange.ContactChangeModel;
import app.contactchange.ContactChangeSubmitViewModel;
import app.order.ContactChangeWrapper;
import app.partner.ContactAdapter;
import app.partner.PartnerView;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ContactDetailsBinding extends AlertFormBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the six label view ids to slots 10–15 of the bindings array, so mapBindings finds those
     * views by id rather than by binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * every mask tested in executeBindings includes.
     */
    private long dirtyFlags = -1;

    /**
     * Root of the layout, taken from slot 0 of the bindings array and not exposed by the
     * superclass.
     */
    private final RelativeLayout rootLayout;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelMobileNew, 10);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelMobileOld, 11);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelPrivateNew, 12);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelPrivateOld, 13);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelEmailNew, 14);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.labelEmailOld, 15);
    }

    public ContactDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Scans the view tree into a 16-slot array (indices 0–15), which the private constructor
        // unpacks into typed view references.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBusyChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onEmailChanged((LiveData<ContactAdapter>) object, fieldId);
            case 2 :
                return onContactChanged((LiveData<ContactChangeWrapper>) object, fieldId);
            case 3 :
                return onAlertStateChanged((LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observed value, marks bit 0x1 and returns true. Any
     * other id leaves the flags alone.
     */
    private boolean onBusyChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onBusyChanged, but marks bit 0x2, so only the contact block and its three views
     * are redone.
     */
    private boolean onEmailChanged(LiveData<ContactAdapter> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, selecting the change-request block and its five view updates.
     */
    private boolean onContactChanged(LiveData<ContactChangeWrapper> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, selecting only the alert-bar block.
     */
    private boolean onAlertStateChanged(LiveData<AlertBar.AlertState> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ContactChangeSubmitViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, marks 0x10 so that every block reads the new model's LiveData and
     * re-registers on it, and then requests a rebind. The views change only in the next
     * executeBindings, not during this call.
     */
    public void setViewModel(ContactChangeSubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while binding
            // therefore sets a fresh bit and triggers a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactChangeSubmitViewModel viewModel = this.mViewModel;
        java.lang.String contactChangeRequestMobilePhone = null;
        java.lang.String contactChangeRequestEmail = null;
        java.lang.String partnerDisplayName = null;
        java.lang.String contactDataEmail = null;
        java.lang.String contactDataTelefonPrivate = null;
        java.lang.String contactDataTelefonMobile = null;
        boolean contactDataTelefonPrivateFound = false;
        boolean contactDataTelefonMobileFound = false;
        java.lang.String contactChangeRequestPrivatePhone = null;
        AlertBar.AlertState alertBarAlertState = null;
        boolean busy = false;
        boolean contactChangeRequestMobilePhoneFound = false;
        boolean contactChangeRequestPrivatePhoneFound = false;

        // 0x3f is the union of all six bits, so with no bit set nothing is read here.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: after only the contact LiveData changes, dirtyFlags is 0x2. Here 0x2 & 0x31
            // and 0x2 & 0x30 are 0, but 0x2 & 0x32 is not, so only the contact block runs, and
            // only footerText, summaryText and detailText are set below.
            if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Ties slot 0 to this LiveData, so its changes reach onFieldChange with
                    // localFieldId 0. This runs even when the view model is null. In the next
                    // step, safeUnbox turns a null LiveData or value into false.
                    updateLiveDataRegistration(0, viewModelLoading);

                    // read viewModel.loading.getValue()
                    busy = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            // The partner name has no registration slot and no bit of its own. It is reread only
            // when a new view model is set or on a full rebind, not when the partner itself
            // changes.
            if ((dirtyFlags & 0x30L) != 0) {
                    ContactChangeModel contactChangeModel = null;
                    PartnerView contactChangeModelPartner = null;

                    if (viewModel != null) {
                        // read viewModel.contactChangeModel
                        contactChangeModel = viewModel.getContactChangeModel();
                    }

                    // Each step is null-guarded. A null model or partner leaves partnerDisplayName
                    // null, and that null is still passed to noteText.
                    if (contactChangeModel != null) {
                        // read viewModel.contactChangeModel.getPartner()
                        contactChangeModelPartner = contactChangeModel.getPartner();
                    }

                    if (contactChangeModelPartner != null) {
                        // read viewModel.contactChangeModel.getPartner().getFullName()
                        partnerDisplayName = contactChangeModelPartner.getFullName();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<ContactAdapter> viewModelContact = null;
                    ContactAdapter contactData = null;

                    if (viewModel != null) {
                        // read viewModel.contact
                        viewModelContact = viewModel.getContact();
                    }
                    updateLiveDataRegistration(1, viewModelContact);

                    if (viewModelContact != null) {
                        // read viewModel.contact.getValue()
                        contactData = viewModelContact.getValue();
                    }

                    if (contactData != null) {
                        // read viewModel.contact.getValue().getTelefonPrivate()
                        contactDataTelefonPrivate = contactData.getTelefonPrivate();
                        // read viewModel.contact.getValue().getTelefonMobile()
                        contactDataTelefonMobile = contactData.getTelefonMobile();
                        // read viewModel.contact.getValue().getEmail()
                        contactDataEmail = contactData.getEmail();
                    }

                    // Each found flag is true only for a non-null string. A missing view model,
                    // LiveData or contact therefore gives false for both phones.
                    contactDataTelefonPrivateFound = (contactDataTelefonPrivate) != (null);
                    contactDataTelefonMobileFound = (contactDataTelefonMobile) != (null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<ContactChangeWrapper> viewModelContactChangeRequest = null;
                    ContactChangeWrapper contactChangeRequest = null;

                    if (viewModel != null) {
                        // read viewModel.contactChangeRequest
                        viewModelContactChangeRequest = viewModel.getContactChangeRequest();
                    }
                    updateLiveDataRegistration(2, viewModelContactChangeRequest);

                    if (viewModelContactChangeRequest != null) {
                        // read viewModel.contactChangeRequest.getValue()
                        contactChangeRequest = viewModelContactChangeRequest.getValue();
                    }

                    if (contactChangeRequest != null) {
                        // read viewModel.contactChangeRequest.getValue().getMobilePhone()
                        contactChangeRequestMobilePhone = contactChangeRequest.getMobilePhone();
                        // read viewModel.contactChangeRequest.getValue().getPrivatePhone()
                        contactChangeRequestPrivatePhone = contactChangeRequest.getPrivatePhone();
                        // read viewModel.contactChangeRequest.getValue().getEmail()
                        contactChangeRequestEmail = contactChangeRequest.getEmail();
                    }

                    // As with the contact flags, a null request gives false for both phones. The
                    // email has no flag and is passed as text even when null.
                    contactChangeRequestPrivatePhoneFound = (contactChangeRequestPrivatePhone) != (null);
                    contactChangeRequestMobilePhoneFound = (contactChangeRequestMobilePhone) != (null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<AlertBar.AlertState> viewModelAlertBar = null;

                    if (viewModel != null) {
                        // read viewModel.alertBar
                        viewModelAlertBar = viewModel.getAlertBar();
                    }
                    updateLiveDataRegistration(3, viewModelAlertBar);

                    if (viewModelAlertBar != null) {
                        // read viewModel.alertBar.getValue()
                        alertBarAlertState = viewModelAlertBar.getValue();
                    }
            }
        }
        // Views are updated only for the bits that were dirty. Values from blocks that did not run
        // keep their null or false defaults, but they are never applied, because the same masks
        // guard both the read and the write.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, alertBarAlertState);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, busy);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The requested email, mobile phone and private phone go to actionText, buttonText and
            // amountText. Each phone view gets its found flag before its text.
            TextViewBindingAdapter.setText(this.actionText, contactChangeRequestEmail);
            BindingAdaptersKt.setVisibleOrGone(this.buttonText, contactChangeRequestMobilePhoneFound);
            TextViewBindingAdapter.setText(this.buttonText, contactChangeRequestMobilePhone);
            BindingAdaptersKt.setVisibleOrGone(this.amountText, contactChangeRequestPrivatePhoneFound);
            TextViewBindingAdapter.setText(this.amountText, contactChangeRequestPrivatePhone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The current email, mobile phone and private phone go to footerText, summaryText and
            // detailText, using the same flag-then-text order.
            TextViewBindingAdapter.setText(this.footerText, contactDataEmail);
            BindingAdaptersKt.setVisibleOrGone(this.summaryText, contactDataTelefonMobileFound);
            TextViewBindingAdapter.setText(this.summaryText, contactDataTelefonMobile);
            BindingAdaptersKt.setVisibleOrGone(this.detailText, contactDataTelefonPrivateFound);
            TextViewBindingAdapter.setText(this.detailText, contactDataTelefonPrivate);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, partnerDisplayName);
        }
    }

    private ContactDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used by the updateLiveDataRegistration calls. Slots
        // 10–15 hold the id-mapped label views, and the other slots come from binding tags.
        super(bindingComponent, root, 4
            , (AlertBar) bindings[1]
            , (FontTextView) bindings[14]
            , (FontTextView) bindings[15]
            , (FontTextView) bindings[10]
            , (FontTextView) bindings[11]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[13]
            , (ProgressBar) bindings[2]
            , (FontTextView) bindings[8]
            , (FontTextView) bindings[9]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[3]
            );
        // Tags are cleared on the bound views, and setRootTag links the root to this binding.
        // invalidateAll comes last, so the first pass binds every view once all fields are set.
        this.alertBar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        this.buttonText.setTag(null);
        this.summaryText.setTag(null);
        this.amountText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
