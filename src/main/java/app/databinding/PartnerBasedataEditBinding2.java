/*
 * Binds a partner base-data edit layout to a PartnerBasedataEditViewModel2. It shows proposed
 * values from a PartnerBasedataChangeWrapper next to current values from a PartnerView, along with
 * a loading bar, an alert bar and an attachment hint. Four LiveData sources are observed as local
 * field slots 0 to 3, and each change sets one bit in mDirtyFlags; setting the view model sets bit
 * 16 and invalidateAll sets bit 32. executeBindings takes and clears the flags under a lock,
 * recomputes only the groups whose mask matches, re-registers the LiveData it read, and then
 * writes text and visibility to the views. As the data binding library requires, LiveData changes
 * reach onFieldChange only after a lifecycle owner is set on the binding.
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

import app.order.PartnerBasedataChangeWrapper;
import app.partner.PartnerView;

import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title;
import ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel.PartnerBasedataEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import java.util.Date;

public class PartnerBasedataEditBinding2 extends PartnerBaseDataEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no included layouts, sIncludes is null. This table maps layout ids to slots 18 to 29 of
     * the bindings array for label views that carry ids but no expressions; mapBindings fills
     * slots 0 to 17 from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout of the bound tree, held privately at slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Hint text at slot 16; its visibility follows the model's attachment flag together with
     * mboundView17.
     */
    @NonNull
    private final FontTextView mboundView16;
    /**
     * Shows the model's attachment id, with the same visibility as mboundView16.
     */
    @NonNull
    private final FontTextView mboundView17;
    /**
     * Pending-work bits: 1 loading, 2 change wrapper, 4 partner, 8 alert, 16 view model, 32 full
     * refresh. The field starts with all bits set until the constructor's invalidateAll replaces
     * it with 32.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelTitleNew, 18);
        sViewsWithIds.put(R.id.labelTitleOld, 19);
        sViewsWithIds.put(R.id.labelFirstNameNew, 20);
        sViewsWithIds.put(R.id.labelFirstNameOld, 21);
        sViewsWithIds.put(R.id.labelSurnameNew, 22);
        sViewsWithIds.put(R.id.labelSurnameOld, 23);
        sViewsWithIds.put(R.id.labelBirthdayNew, 24);
        sViewsWithIds.put(R.id.labelBirthdayOld, 25);
        sViewsWithIds.put(R.id.labelMaritalStatusNew, 26);
        sViewsWithIds.put(R.id.labelMaritalStatusOld, 27);
        sViewsWithIds.put(R.id.labelGenderNew, 28);
        sViewsWithIds.put(R.id.labelGenderOld, 29);
    }

    /**
     * Public entry point: mapBindings walks the inflated tree once and returns a 30-slot array
     * that the private constructor unpacks.
     */
    public PartnerBasedataEditBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private PartnerBasedataEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData slots registered in
        // executeBindings. Views are passed in the superclass constructor's parameter order, so
        // the slot index chosen here decides which superclass field receives which view.
        super(bindingComponent, root, 4
                , (AlertBar) bindings[1]
                , (FontTextView) bindings[24]
                , (FontTextView) bindings[25]
                , (FontTextView) bindings[20]
                , (FontTextView) bindings[21]
                , (FontTextView) bindings[28]
                , (FontTextView) bindings[29]
                , (FontTextView) bindings[26]
                , (FontTextView) bindings[27]
                , (FontTextView) bindings[22]
                , (FontTextView) bindings[23]
                , (FontTextView) bindings[18]
                , (FontTextView) bindings[19]
                , (ProgressBar) bindings[2]
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[11]
                , (FontTextView) bindings[6]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[14]
                , (FontTextView) bindings[15]
                , (FontTextView) bindings[12]
                , (FontTextView) bindings[13]
                , (FontTextView) bindings[8]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[4]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[3]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate the views.
        this.alertBar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (FontTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (FontTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.progressBar.setTag(null);
        this.genderValue.setTag(null);
        this.titleValue.setTag(null);
        this.firstNameValue.setTag(null);
        this.lastNameValue.setTag(null);
        this.streetValue.setTag(null);
        this.zipValue.setTag(null);
        this.cityValue.setTag(null);
        this.countryValue.setTag(null);
        this.emailValue.setTag(null);
        this.phoneValue.setTag(null);
        this.birthdayValue.setTag(null);
        this.errorText.setTag(null);
        this.footerText.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view.
        this.setRootTag(root);
        // Schedules the first full bind; until it runs, none of the views has model data.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them: bit 32 is part of every group mask
            // (0x31, 0x32, 0x34, 0x38, 0x30), so the next pass recomputes every group.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 loading, 1 change
        // wrapper, 2 partner, 3 alert. Any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return this.onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return this.onPersonChanged((LiveData<PartnerBasedataChangeWrapper>) object, fieldId);
            case 2:
                return this.onPartnerChanged((LiveData<PartnerView>) object, fieldId);
            case 3:
                return this.onAlertChanged((LiveData<AlertBar.AlertState>) object, fieldId);
        }
        return false;
    }

    private boolean onFlagChanged(@NonNull LiveData<Boolean> mutableLiveData, int fieldId) {
        // The library reports a whole-value LiveData change as fieldId 0. Setting bit 1 selects
        // mask 0x31, and returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onPersonChanged(@NonNull LiveData<PartnerBasedataChangeWrapper> mutableLiveData, int fieldId) {
        // Bit 2 selects mask 0x32, which re-reads the proposed values.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    private boolean onPartnerChanged(@NonNull LiveData<PartnerView> mutableLiveData, int fieldId) {
        // Bit 4 selects mask 0x34, which re-reads the current partner values.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    private boolean onAlertChanged(@NonNull LiveData<AlertBar.AlertState> mutableLiveData, int fieldId) {
        // Bit 8 selects mask 0x38, which re-applies the alert state.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (27 == variableId) {
            this.setViewModel((PartnerBasedataEditViewModel2) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 16 (present in every group mask), notifies observers of id 27 and
     * requests a rebind. A null model is allowed: every derived value then stays null or false.
     */
    public void setViewModel(@Nullable PartnerBasedataEditViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 16;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PartnerBasedataEditViewModel2 vm = mViewModel;
        // These defaults stand when the model is null. A skipped group also skips its view writes,
        // so the defaults reach only the views of groups that ran.
        boolean observeProgressBarVisible = false;
        boolean observeGenderNewVisible = false;
        String observeGenderNewText = null;
        boolean observeBirthdayNewVisible = false;
        String observeBirthdayNewText = null;
        boolean observeFirstNameNewVisible = false;
        String observeFirstNameNewText = null;
        boolean observeTitleNewVisible = false;
        String observeTitleNewText = null;
        boolean observeMaritalStatusNewVisible = false;
        String observeMaritalStatusNewText = null;
        boolean observeSurnameNewVisible = false;
        String observeSurnameNewText = null;
        boolean observeHintVisible = false;
        String observeAttachment = null;
        boolean observeSurnameOldVisible = false;
        String observeSurnameOldText = null;
        boolean observeBirthdayOldVisible = false;
        String observeBirthdayOldText = null;
        boolean observeMaritalStatusOldVisible = false;
        String observeMaritalStatusOldText = null;
        boolean observeFirstNameOldVisible = false;
        String observeFirstNameOldText = null;
        boolean observeGenderOldVisible = false;
        String observeGenderOldText = null;
        boolean observeTitleOldVisible = false;
        String observeTitleOldText = null;
        String observeDisplayNameText = null;
        AlertBar.AlertState observeAlert = null;

        // 0x3f is the union of all six bits; if none is set, no model values are read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is loading bit 1 plus bits 16 and 32. For example, flags of 0x01 after a
            // loading change recompute only this block and update only the progress bar.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> liveData = vm != null ? vm.getLoading() : null;
                // Registering slot 0 on each pass moves the observer to the current model's
                // LiveData, so the old one is dropped when the model is replaced; a null LiveData
                // just removes the observer.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing LiveData or a null value into false before it reaches
                // setVisibleOrGone.
                observeProgressBarVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            }

            PartnerBasedataChangeWrapper personChangeWrapper;

            // 0x32 is change-wrapper bit 2 plus 16 and 32. Proposed values come from the LiveData
            // returned by getGenderData, which carries the whole PartnerBasedataChangeWrapper and
            // is registered as slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<PartnerBasedataChangeWrapper> personLiveData = vm != null ? vm.getGenderData() : null;
                updateLiveDataRegistration(1, personLiveData);
                personChangeWrapper = null;
                if (personLiveData != null) {
                    personChangeWrapper = (PartnerBasedataChangeWrapper) personLiveData.getValue();
                }

                Title observeTitleNewType = null;
                Gender observeGenderNewType = null;
                MaritalStatus observeMaritalStatusNewType = null;
                String observeFirstNameNewContent = null;
                String observeSurnameNewContent = null;
                Date observeBirthdayNewDate = null;

                // When there is no wrapper, every proposed value stays null and each formatter
                // receives null.
                if (personChangeWrapper != null) {
                    String observeFirstNameNewNullable = personChangeWrapper.getFirstName();
                    observeFirstNameNewContent = observeFirstNameNewNullable;
                    observeGenderNewType = personChangeWrapper.getGender();
                    observeSurnameNewContent = personChangeWrapper.getSurname();
                    observeTitleNewType = personChangeWrapper.getTitle();
                    observeMaritalStatusNewType = personChangeWrapper.getMaritalStatus();
                    observeBirthdayNewDate = personChangeWrapper.getBirthday();
                }

                // First name and surname show whenever the raw string is non-null, even when it is
                // empty. Title, gender, marital status and birthday show only when their
                // TextFormatter result is non-null. Birthday is formatted with the
                // day.month.four-digit-year pattern.
                observeFirstNameNewVisible = observeFirstNameNewContent != null;
                observeGenderNewText = (TextFormatter.genderLabel(getRoot().getContext(), observeGenderNewType));
                observeSurnameNewVisible = observeSurnameNewContent != null;
                observeTitleNewText = (TextFormatter.titleLabel(getRoot().getContext(), observeTitleNewType, "\u2013"));
                observeMaritalStatusNewText = (TextFormatter.maritalStatusLabel(getRoot().getContext(), observeMaritalStatusNewType));
                observeBirthdayNewText = (TextFormatter.formatDateLocalized(observeBirthdayNewDate, "dd.MM.yyyy"));
                observeGenderNewVisible = observeGenderNewText != null;
                observeTitleNewVisible = observeTitleNewText != null;
                observeMaritalStatusNewVisible = observeMaritalStatusNewText != null;
                observeBirthdayNewVisible = observeBirthdayNewText != null;
                observeFirstNameNewText = observeFirstNameNewContent;
                observeSurnameNewText = observeSurnameNewContent;
            }

            // 0x30 is only the model bit or the full-refresh bit. getHasAttachments and
            // getAttachmentId are plain getters, not observed, so later changes to them appear
            // only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {
                boolean observeHintVisibleToAttachVisibility = vm != null && vm.getHasAttachments();
                observeHintVisible = ViewDataBinding.safeUnbox(observeHintVisibleToAttachVisibility);
                observeAttachment = vm != null ? vm.getAttachmentId() : null;
            }

            // 0x34 is partner bit 4 plus 16 and 32. Current values come from getTitleData, which
            // carries a whole PartnerView and is registered as slot 2.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<PartnerView> titleLiveData = (vm != null) ? vm.getTitleData() : null;

                updateLiveDataRegistration(2, titleLiveData);

                PartnerView ov = null;
                Title partnerTitle = null;
                Gender partnerGender = null;
                MaritalStatus partnerMaritalStatus = null;
                String partnerDisplayName = null;
                String partnerFirstName = null;
                String partnerSurname = null;
                Date partnerBirthday = null;

                if (titleLiveData != null) {
                    ov = (PartnerView) titleLiveData.getValue();
                }

                // When there is no PartnerView, every current value stays null and is formatted
                // from null.
                if (ov != null) {
                    partnerMaritalStatus = ov.getZivilstand();
                    partnerFirstName = ov.getVorname();
                    partnerDisplayName = ov.getFullName();
                    partnerTitle = ov.getTitel();
                    partnerSurname = ov.getName();
                    partnerBirthday = ov.getGeburtsdatum();
                    partnerGender = ov.getGeschlecht();
                }

                observeMaritalStatusOldText = (TextFormatter.maritalStatusLabel(getRoot().getContext(), partnerMaritalStatus));
                // The same visibility rule as the proposed values applies: raw strings need only
                // be non-null, and formatted labels need a non-null result. The display name gets
                // no visibility flag.
                observeFirstNameOldVisible = partnerFirstName != null;
                observeTitleOldText = (TextFormatter.titleLabel(getRoot().getContext(), partnerTitle, "\u2013"));
                observeSurnameOldVisible = partnerSurname != null;
                observeBirthdayOldText = (TextFormatter.formatDateLocalized(partnerBirthday, "dd.MM.yyyy"));
                observeGenderOldText = (TextFormatter.genderLabel(getRoot().getContext(), partnerGender));
                observeMaritalStatusOldVisible = observeMaritalStatusOldText != null;
                observeTitleOldVisible = observeTitleOldText != null;
                observeBirthdayOldVisible = observeBirthdayOldText != null;
                observeGenderOldVisible = observeGenderOldText != null;

                observeFirstNameOldText = partnerFirstName;
                observeDisplayNameText = partnerDisplayName;
                observeSurnameOldText = partnerSurname;
            }
            // 0x38 is alert bit 8 plus 16 and 32; the alert LiveData is registered as slot 3, and
            // a missing LiveData yields a null state.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<AlertBar.AlertState> liveData = vm != null ? vm.getAlertMessage() : null;
                updateLiveDataRegistration(3, liveData);
                observeAlert = liveData != null ? (AlertBar.AlertState) liveData.getValue() : null;

            }
        }
        // Views are written only for groups whose bits were set, using the same masks as above;
        // setAlertState also receives a null state.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setAlertState(alertBar, observeAlert);
        }
        // Both hint views share one visibility value; mboundView17 also receives the attachment id
        // as its text.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(mboundView16, observeHintVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView17, observeAttachment);
            BindingAdaptersKt.setVisibleOrGone(mboundView17, observeHintVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(progressBar, observeProgressBarVisible);
        }
        // Proposed values go to views by position, not by field name: genderValue shows the
        // birthday, firstNameValue the first name, streetValue the gender, cityValue the marital
        // status, emailValue the surname and birthdayValue the title.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(genderValue, observeBirthdayNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(genderValue, observeBirthdayNewText);
            BindingAdaptersKt.setVisibleOrGone(firstNameValue, observeFirstNameNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(firstNameValue, observeFirstNameNewText);
            BindingAdaptersKt.setVisibleOrGone(streetValue, observeGenderNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(streetValue, observeGenderNewText);
            BindingAdaptersKt.setVisibleOrGone(cityValue, observeMaritalStatusNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cityValue, observeMaritalStatusNewText);
            BindingAdaptersKt.setVisibleOrGone(emailValue, observeSurnameNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailValue, observeSurnameNewText);
            BindingAdaptersKt.setVisibleOrGone(birthdayValue, observeTitleNewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(birthdayValue, observeTitleNewText);
        }
        // Current values are placed the same way: titleValue shows the birthday, lastNameValue the
        // first name, zipValue the gender, countryValue the marital status, phoneValue the surname
        // and errorText the title. footerText shows the full display name and has no visibility
        // toggle.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(titleValue, observeBirthdayOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleValue, observeBirthdayOldText);
            BindingAdaptersKt.setVisibleOrGone(lastNameValue, observeFirstNameOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(lastNameValue, observeFirstNameOldText);
            BindingAdaptersKt.setVisibleOrGone(zipValue, observeGenderOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(zipValue, observeGenderOldText);
            BindingAdaptersKt.setVisibleOrGone(countryValue, observeMaritalStatusOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countryValue, observeMaritalStatusOldText);
            BindingAdaptersKt.setVisibleOrGone(phoneValue, observeSurnameOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneValue, observeSurnameOldText);
            BindingAdaptersKt.setVisibleOrGone(errorText, observeTitleOldVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(errorText, observeTitleOldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, observeDisplayNameText);
        }
    }
}
