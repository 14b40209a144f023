/*
 * Binds a layout to an AccidentEditViewModel3 by observing seven LiveData values and writing their
 * formatted contents into text views, a progress bar and attachment views. A LiveData change
 * arrives through onFieldChange, which routes by slot number to an onChange method that sets one
 * bit in mDirtyFlags. setViewModel and invalidateAll set higher bits that every mask includes.
 * executeBindings takes and clears the bits under the lock, re-registers and reads only the
 * LiveData whose bits are set, then writes only the views those bits govern. Slot numbers, bit
 * values and masks must stay in step across these methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType;
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel3;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import java.util.Date;

public class AccidentEditBinding4 extends AccidentEditBinding3 {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the alert bar is located by id, at index 8. Indices 0 through 7 are filled by
     * mapBindings from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 validFrom (slot 0), 2 policy number (slot 1), 4 inclusion type (slot 2), 8
     * loading (slot 3), 16 description (slot 4), 32 attachment name (slot 5), 64 has-attachment
     * (slot 6), 128 view model replaced, 256 full invalidate. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The suffixes are not array indices: mboundView1 through mboundView4 come from bindings[3]
     * through bindings[6], and mboundView6 comes from bindings[7].
     */
    @NonNull
    private final FontTextView mboundView1;
    @NonNull
    private final FontTextView mboundView2;
    @NonNull
    private final FontTextView mboundView3;
    @NonNull
    private final FontTextView mboundView4;
    @NonNull
    private final FontTextView mboundView6;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertBar, 8);
    }

    public AccidentEditBinding4(DataBindingComponent bindingComponent, View root) {
        // The array has 9 entries, indices 0 through 8, one per bound view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AccidentEditBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots, matching cases 0 to 6 in onFieldChange. Indices
        // 8, 1 and 2 go to the superclass as the alert bar, mProgressBar and mMessage.
        super(bindingComponent, root, 7, (AlertBar) bindings[8], (ProgressBar) bindings[1], (FontTextView) bindings[2]);
        // -1 sets every bit; invalidateAll at the end replaces it with 256 and requests the first
        // rebind.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FontTextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FontTextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FontTextView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontTextView) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView6 = (FontTextView) bindings[7];
        this.mboundView6.setTag(null);
        this.mProgressBar.setTag(null);
        this.mMessage.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onChange method follows the same rule. Only fieldId 0, the id that LiveData slot
     * changes report, sets the slot's bit and returns true. Any other id returns false and leaves
     * the flags untouched.
     */
    private boolean onChangeAttachmentName(LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeDescription(LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles slot 3, which executeBindings registers to getLoading(). Its bit 8 drives the
     * progress bar's visibility.
     */
    private boolean onChangeEnabled(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeHasAttachment(LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeInclusionType(LiveData<AccidentInclusionType> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePolicyNumber(LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeValidFrom(LiveData<Date> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone is enough: every mask below includes it (385 = 256+128+1, for example), so
            // the next pass recomputes and rewrites every view.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must follow the slot numbers passed to updateLiveDataRegistration in executeBindings(); a
        // mismatch would set the wrong dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeValidFrom((LiveData) object, fieldId);
            case 1:
                return onChangePolicyNumber((LiveData) object, fieldId);
            case 2:
                return onChangeInclusionType((LiveData) object, fieldId);
            case 3:
                return onChangeEnabled((LiveData) object, fieldId);
            case 4:
                return onChangeDescription((LiveData) object, fieldId);
            case 5:
                return onChangeAttachmentName((LiveData) object, fieldId);
            case 6:
                return onChangeHasAttachment((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets a fresh bit for the next pass and is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Comes from the superclass and may be null. Each block then registers a null LiveData and
        // binds null or false.
        AccidentEditViewModel3 viewModel = this.mViewModel;
        String typeText = null;
        String policyText = null;
        String dateText = null;
        // These defaults reach a view only under the same mask that computes them, so a clear bit
        // never overwrites a view with a default.
        boolean progressVisible = false;
        boolean attachmentVisible = false;
        String messageText = null;
        String attachmentName = null;
        // 511 covers all nine bits, 1 through 256, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 511) != 0) {
            LiveData<String> textMessage = null;
            LiveData<Boolean> attachmentVisibility = null;
            LiveData<String> attachmentNameLive = null;
            LiveData<Boolean> loading = null;
            LiveData<AccidentInclusionType> inclusionType = null;
            LiveData<String> policyNumber = null;
            LiveData<Date> validFrom = null;
            // Each mask is 256 + 128 + one slot bit. Here 385 = 256+128+1: recompute after a full
            // invalidate, a new view model, or a validFrom change.
            if ((dirtyFlags & 385) != 0) {
                if (viewModel != null) {
                    validFrom = viewModel.getValidFrom();
                }
                // Makes slot 0 observe this LiveData, replacing any earlier one, so later changes
                // come back as onFieldChange(0, …).
                updateLiveDataRegistration(0, validFrom);
                // A null LiveData or null value reaches formatDateLocalized as null, together with
                // the "d. MMMM yyyy" pattern.
                dateText = TextFormatter.formatDateLocalized(validFrom != null ? (Date) validFrom.getValue() : null, "d. MMMM yyyy");
            }
            if ((dirtyFlags & 386) != 0) {
                if (viewModel != null) {
                    policyNumber = viewModel.getPolicyNumber();
                }
                updateLiveDataRegistration(1, policyNumber);
                String rawProduct = policyNumber != null ? (String) policyNumber.getValue() : null;
                // Needs the root's context; the result is written to mboundView1 below.
                policyText = TextFormatter.productName(getRoot().getContext(), rawProduct);
            }
            if ((dirtyFlags & 388) != 0) {
                if (viewModel != null) {
                    inclusionType = viewModel.getInclusionType();
                }
                updateLiveDataRegistration(2, inclusionType);
                AccidentInclusionType type = inclusionType != null ? (AccidentInclusionType) inclusionType.getValue() : null;
                typeText = TextFormatter.accidentInclusionLabel(getRoot().getContext(), type);
            }
            if ((dirtyFlags & 392) != 0) {
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, loading);
                Boolean loadingRaw = loading != null ? (Boolean) loading.getValue() : null;
                // safeUnbox turns a null Boolean into false, so without a view model or a value
                // the progress bar is hidden.
                progressVisible = safeUnbox(loadingRaw);
            }
            if ((dirtyFlags & 400) != 0) {
                if (viewModel != null) {
                    textMessage = viewModel.getDescription();
                }
                updateLiveDataRegistration(4, textMessage);
                // The description is bound as-is with no formatter. A null LiveData leaves
                // messageText null, which clears mMessage.
                if (textMessage != null) {
                    messageText = (String) textMessage.getValue();
                }
            }
            if ((dirtyFlags & 416) != 0) {
                if (viewModel != null) {
                    attachmentNameLive = viewModel.getAttachmentName();
                }
                updateLiveDataRegistration(5, attachmentNameLive);
                if (attachmentNameLive != null) {
                    attachmentName = (String) attachmentNameLive.getValue();
                }
            }
            // 448 = 256+128+64, the has-attachment bit.
            if ((dirtyFlags & 448) != 0) {
                if (viewModel != null) {
                    attachmentVisibility = viewModel.getHasAttachment();
                }
                updateLiveDataRegistration(6, attachmentVisibility);
                Boolean attachmentVisibleRaw = attachmentVisibility != null ? (Boolean) attachmentVisibility.getValue() : null;
                attachmentVisible = safeUnbox(attachmentVisibleRaw);
            }
        }
        // Worked case: only the description LiveData changed. onFieldChange(4) sets bit 16, so
        // dirtyFlags is 16. Only 16 & 400 is nonzero, so mMessage's text is the only view written.
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, policyText);
        }
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, typeText);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dateText);
        }
        // One has-attachment flag shows or hides both mboundView4 and mboundView6. mboundView6
        // also takes the attachment name below under bit 32, so its text and its visibility update
        // independently.
        if ((dirtyFlags & 448) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.mboundView4, attachmentVisible);
            BindingAdaptersKt.setVisibleOrGone(this.mboundView6, attachmentVisible);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, attachmentName);
        }
        if ((dirtyFlags & 392) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.mProgressBar, progressVisible);
        }
        if ((dirtyFlags & 400) != 0) {
            TextViewBindingAdapter.setText(this.mMessage, messageText);
        }
    }

    /**
     * Bit 128 lies in every mask, so the next pass re-registers all seven slots against the new
     * model's LiveData and rewrites every view. notifyPropertyChanged(27) reports the change under
     * the same id that setVariable accepts.
     */
    public void setViewModel(@Nullable AccidentEditViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 is the only variable id handled; any other id returns false.
        if (27 == variableId) {
            setViewModel((AccidentEditViewModel3) variable);
            return true;
        }
        return false;
    }
}
