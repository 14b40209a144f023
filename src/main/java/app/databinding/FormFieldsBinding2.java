/*
 * Binds a contact-details form to a PersonalContactViewModel. The form holds an alert bar, three
 * included edit-text rows for email, mobile and phone, a note showing the partner's full name, and
 * a footer that calls emitDismiss when clicked. Changes are recorded as bits in dirtyFlags under
 * the instance lock, and executeBindings clears them and updates only the views whose bits are
 * set. The three rows are child bindings: invalidation, pending checks, lifecycle owner and
 * execution are all passed down to them, so they rebind together with this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.contactchange.ContactChangeModel;
import app.contactchange.PersonalContactViewModel;
import app.partner.PartnerView;

/**
 * Dirty bits: 1, 2 and 4 belong to the three rows, 8 to the alert LiveData, 16 to the view model
 * and 32 to a full rebind.
 */
public class FormFieldsBinding2 extends PaymentFormBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final LinearLayout formContainer;
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 32.
     */
    private long dirtyFlags = -1L;

    static {
        // The bindings array has 10 slots; the three includes sit inside the view at index 3 and
        // fill indices 5, 6 and 7, all with the same edit-text row layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(
                3,
                new String[]{"formfield_edittext", "formfield_edittext", "formfield_edittext"},
                new int[]{5, 6, 7},
                new int[]{ch.pelsanix.myPelsanix.R.layout.formfield_edittext,
                        ch.pelsanix.myPelsanix.R.layout.formfield_edittext,
                        ch.pelsanix.myPelsanix.R.layout.formfield_edittext});
        // Views that have only plain ids go to indices 8 and 9 so the constructor can cast them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.form, 8);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.contactChangeInfo, 9);
    }

    public FormFieldsBinding2(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private FormFieldsBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 4 matches the four observable slots handled in onFieldChange.
        super(
                bindingComponent,
                root,
                4,
                (AlertBar) bindings[1],
                (FontTextView) bindings[9],
                (LinearLayout) bindings[8],
                (FontTextView) bindings[2],
                (BaseFormFieldBinding) bindings[7],
                (BaseFormFieldBinding) bindings[5],
                (BaseFormFieldBinding) bindings[6],
                (FontTextView) bindings[4]);
        alertBar.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        formContainer = (LinearLayout) bindings[3];
        formContainer.setTag(null);
        footerView.setTag(null);
        // Links each included row to this binding as its container.
        setContainedBinding(firstRow);
        setContainedBinding(secondRow);
        setContainedBinding(thirdRow);
        noteView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed to onClick, which does not check it.
        clickListener = new ClickListener(this, 1);
        // Sets bit 32 here and also invalidates all three rows, so the first pass binds
        // everything.
        invalidateAll();
    }

    /**
     * Handles slot 1 and sets bit 2.
     */
    private boolean onEditTwoChanged(BaseFormFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2 and sets bit 4.
     */
    private boolean onEditThreeChanged(BaseFormFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0 and sets bit 1. No mask in executeBindings tests bits 1, 2 or 4, so a pass
     * started by them alone has visible effect only through executeBindingsOn for the rows.
     */
    private boolean onEditOneChanged(BaseFormFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the alert state, and sets bit 8; that bit is inside mask 56, so the alert
     * bar is refreshed.
     */
    private boolean onAlertChanged(androidx.lifecycle.MutableLiveData<AlertBar.AlertState> alertState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if its own bits are set or if any row still has pending bindings;
        // the first true result returns at once.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        } else if (thirdRow.hasPendingBindings()) {
            return true;
        } else if (firstRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 32 is enough because both data masks (48 and 56) include it, and
            // the rows are invalidated as well so their content rebinds in the same pass.
            dirtyFlags = 32L;
        }
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        firstRow.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // The slot numbers match the registrations; only slot 3 is registered in executeBindings.
        switch (localFieldID) {
            case 0:
                return onEditOneChanged((BaseFormFieldBinding) object, fieldID);

            case 1:
                return onEditTwoChanged((BaseFormFieldBinding) object, fieldID);

            case 2:
                return onEditThreeChanged((BaseFormFieldBinding) object, fieldID);

            case 3:
                return onAlertChanged((androidx.lifecycle.MutableLiveData<AlertBar.AlertState>) object, fieldID);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The rows get the same owner so the LiveData they observe follow the same lifecycle as
        // this layout's.
        super.setLifecycleOwner(lifecycleOwner);
        secondRow.setLifecycleOwner(lifecycleOwner);
        thirdRow.setLifecycleOwner(lifecycleOwner);
        firstRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 27, the view model, is accepted; any other id returns false.
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((PersonalContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PersonalContactViewModel viewModel) {
        // Bit 16 is in masks 48 and 56, so a new view model reloads the form fields, partner name
        // and alert state.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read once into a local; with no view model the click does nothing.
        PersonalContactViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.emitDismiss();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean isCurrentUser = false;
        TextFormField emailField = null;
        AlertBar.AlertState alertValue = null;
        TextFormField mobileField = null;
        String partnerName = null;
        TextFormField phoneField = null;

        PersonalContactViewModel viewModel = this.mViewModel;
        // 48 covers the view model variable, 56 additionally the observed alert state.
        long fieldMask = dirtyFlags & 56;
        if (fieldMask != 0) {
            // An alert-only change (bit 8) skips this block and leaves the fields null. That
            // causes no harm, because the fields are pushed to views only under mask 48.
            if ((dirtyFlags & 48) != 0) {
                ContactChangeModel contactChangeModel = null;
                if (viewModel != null) {
                    emailField = viewModel.getEmailField();
                    isCurrentUser = viewModel.isCurrentUser();
                    contactChangeModel = viewModel.getContactChangeModel();
                    mobileField = viewModel.getMobileField();
                    phoneField = viewModel.getPhoneField();
                }
                PartnerView partner;
                // Each missing link (no view model, no model, no partner) leaves partnerName null,
                // which clears the note text.
                if (contactChangeModel != null) {
                    partner = contactChangeModel.getPartner();
                } else {
                    partner = null;
                }
                if (partner != null) {
                    partnerName = partner.getFullName();
                }
            }
            // The alert LiveData is re-read for any bit in 56, so slot 3 is re-registered whenever
            // the view model changes.
            LiveData alertState = null;
            if (viewModel != null) {
                alertState = viewModel.getAlertBar();
            }
            updateLiveDataRegistration(3, alertState);
            if (alertState != null) {
                alertValue = (AlertBar.AlertState) alertState.getValue();
            }
        }
        if (fieldMask != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(alertBar, alertValue);
        }
        // The click listener is set only on a full rebind.
        if ((dirtyFlags & 32) != 0) {
            footerView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 48) != 0) {
            // The footer is shown only for the current user; without a view model isCurrentUser
            // stays false and the footer is hidden.
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(footerView, isCurrentUser);
            firstRow.setFormField(emailField);
            secondRow.setFormField(mobileField);
            thirdRow.setFormField(phoneField);
            TextViewBindingAdapter.setText(noteView, partnerName);
        }
        // The rows run on every pass, even when this binding had no bits set, so their own pending
        // changes are flushed here.
        ViewDataBinding.executeBindingsOn(secondRow);
        ViewDataBinding.executeBindingsOn(thirdRow);
        ViewDataBinding.executeBindingsOn(firstRow);
    }
}
