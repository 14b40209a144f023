/*
 * Binds a partner profile screen to a PartnerViewModel, where eleven LiveData sources (contact,
 * loading state, address, insurance card, partner details and several Boolean flags) drive the
 * text, visibility and enabled state of card views. Each LiveData sits in a numbered local-field
 * slot, and a change in that slot sets one bit in a shared dirty mask. setViewModel and
 * invalidateAll set two higher bits that force every slot to be recomputed. executeBindings takes
 * and clears the mask under the object lock, re-reads only the sources whose bits are set, and
 * writes only the views tied to those bits. Clicks on three containers come back through onClick
 * and are forwarded as edit requests to the current view model.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import app.loadingstate.LoadingState;
import app.partner.AdresseAdapter;
import app.partner.ContactAdapter;
import app.partner.PartnerView;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus;
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import dortenix.DortenixWrapper;

import java.util.Date;

/**
 * Extends OverviewBinding for most of its view fields and serves as the ClickListener.ClickHandler
 * for the three listeners it creates, so each click arrives in onClick tagged with a numeric id.
 */
public class PersonalDataBindingImpl extends OverviewBinding implements ClickListener.ClickHandler {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to fixed slots 25 to 30 in the
     * bindings array, so mapBindings still finds them for the superclass fields they fill.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.scrollView, 25);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.personalDataTitle, 26);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.addressTitle, 27);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.contactTitle, 28);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.contactContent, 29);
        // Slot 30 is the highest index, which is why the public constructor asks mapBindings for
        // 31 slots, covering indexes 0 through 30.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardHint, 30);
    }

    /**
     * Dirty bits: 0x1 to 0x400 each mark one LiveData slot (bit = 1 << slot id), 0x800 marks a new
     * view model and 0x1000 a full invalidation; the starting value -1 is replaced by 0x1000 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * These four views come from the bindings array in this class rather than from the superclass;
     * the three containers are click targets whose visibility and enabled state are bound.
     */
    private final RelativeLayout addressContainer;
    private final RelativeLayout contactContainer;
    private final RelativeLayout birthdayContainer;
    /**
     * Visible only when the insurance card has an insurance number or an AHV number.
     */
    private final View cardHintDivider;
    /**
     * Listener id 2, attached to the address container, leads to requestAddressEdit.
     */
    private final View.OnClickListener callback2;
    /**
     * Listener id 3, attached to the contact container, leads to requestContactEdit.
     */
    private final View.OnClickListener callback3;
    /**
     * Listener id 1, attached to the birthday container, leads to requestBasedataEdit.
     */
    private final View.OnClickListener callback1;

    /**
     * mapBindings walks the root view and fills a 31-slot array with the tagged views and the
     * views listed in sViewsWithIds; the private constructor then casts those entries into fields.
     */
    public PersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private PersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of LiveData slots (ids 0 to 10) used by onFieldChange and
        // updateLiveDataRegistration, and every array index below must match the slot that the
        // layout tags or sViewsWithIds assigned.
        super(bindingComponent, root, 11
                , (FontTextView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (FontTextView) bindings[27]
                , (FontTextView) bindings[30]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.ImageView) bindings[20]
                , (FontTextView) bindings[28]
                , (FontTextView) bindings[24]
                , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (FontTextView) bindings[26]
                , (androidx.core.widget.NestedScrollView) bindings[25]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (FontTextView) bindings[6]
                , (FontTextView) bindings[14]
                , (FontTextView) bindings[18]
                , (FontTextView) bindings[23]
                , (FontTextView) bindings[8]
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[21]
                , (FontTextView) bindings[22]
                , (FontTextView) bindings[17]
                , (FontTextView) bindings[16]
                , (FontTextView) bindings[15]
                , (FontTextView) bindings[4]
        );
        // Clearing each tag removes the marker mapBindings used to locate the bound view, so the
        // marker does not stay on the view after setup.
        this.headerText.setTag(null);
        this.headerIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.detailText.setTag(null);
        this.loadingStatus.setTag(null);
        // Index 12 is the address container, 19 the contact container, 2 the birthday container
        // and 9 the card hint divider; only this class keeps references to them.
        android.widget.RelativeLayout _old2 = (android.widget.RelativeLayout) bindings[12];
        this.addressContainer = _old2;
        this.addressContainer.setTag(null);
        android.widget.RelativeLayout _old4 = (android.widget.RelativeLayout) bindings[19];
        this.contactContainer = _old4;
        this.contactContainer.setTag(null);
        android.widget.RelativeLayout _old3 = (android.widget.RelativeLayout) bindings[2];
        this.birthdayContainer = _old3;
        this.birthdayContainer.setTag(null);
        this.cardHintDivider = (View) bindings[9];
        this.cardHintDivider.setTag(null);
        this.expandIcon.setTag(null);
        this.refreshLayout.setTag(null);
        this.paidText.setTag(null);
        this.openText.setTag(null);
        this.reminderText.setTag(null);
        this.noteText.setTag(null);
        this.infoText.setTag(null);
        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.counterText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Each ClickListener keeps this handler and its id and calls onClick with that id; the
        // listeners are created before invalidateAll so the first binding pass can attach them.
        this.callback2 = new ClickListener(this, 2);
        this.callback3 = new ClickListener(this, 3);
        this.callback1 = new ClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the first executeBindings, which registers
        // every LiveData slot and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 0x1000 is part of every block mask in
            // executeBindings, so it alone makes each block recompute and also reattaches the
            // click listeners.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot to source, as registered in executeBindings: 0 getPartnerContact, 1 getState, 2
            // isMaritalStatusKnown, 3 getHasContactDetails, 4 getPartnerSummary, 5
            // isBasedataEditable, 6 getInsuranceCard, 7 isAddressEditable, 8 getPartner, 9
            // isContactEditable, 10 getHasCoverage; the handler is chosen by slot number.
            case 0:
                return onChangeContact((androidx.lifecycle.MutableLiveData<app.partner.ContactAdapter>) object, fieldId);
            case 1:
                return onChangeInsurance((androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 2:
                return onChangeIsPhoneVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeIsSubmitting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeAddress((androidx.lifecycle.MutableLiveData<app.partner.AdresseAdapter>) object, fieldId);
            case 5:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeBankAccount((androidx.lifecycle.MutableLiveData<dortenix.DortenixWrapper>) object, fieldId);
            case 7:
                return onChangeIsRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangePersonalData((androidx.lifecycle.MutableLiveData<app.partner.PartnerView>) object, fieldId);
            case 9:
                return onChangeIsCardHintVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeIsPersonalDataLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs in 1 << slot (here slot 0, giving 0x1) only for fieldId 0, the id that
     * LiveData value changes arrive with; any other field id is ignored and causes no rebind.
     */
    private boolean onChangeContact(androidx.lifecycle.MutableLiveData<app.partner.ContactAdapter> Contact, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2; its getState value feeds the loading status view.
     */
    private boolean onChangeInsurance(androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState> Insurance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4 and carries the isMaritalStatusKnown source, which controls only the
     * visibility of primaryText.
     */
    private boolean onChangeIsPhoneVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsPhoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8 and carries the getHasContactDetails source, which drives the visibility
     * of detailText.
     */
    private boolean onChangeIsSubmitting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10 and carries the getPartnerSummary address source, which feeds the
     * address container and its lines.
     */
    private boolean onChangeAddress(androidx.lifecycle.MutableLiveData<app.partner.AdresseAdapter> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20 and carries isBasedataEditable, which sets the enabled state of the
     * birthday container and expandIcon.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40 and carries getInsuranceCard; a change re-derives both number labels
     * and the divider.
     */
    private boolean onChangeBankAccount(androidx.lifecycle.MutableLiveData<dortenix.DortenixWrapper> BankAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80 and carries isAddressEditable, which sets the enabled state of
     * headerIcon and the address container.
     */
    private boolean onChangeIsRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 0x100 and carries the getPartner person details.
     */
    private boolean onChangePersonalData(androidx.lifecycle.MutableLiveData<app.partner.PartnerView> PersonalData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200 and carries isContactEditable, which sets the enabled state of
     * statusIcon and the contact container.
     */
    private boolean onChangeIsCardHintVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsCardHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 0x400 and is the highest slot, matching the count of 11 passed to the
     * superclass.
     */
    private boolean onChangeIsPersonalDataLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsPersonalDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the binding id of the viewModel variable
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is a plain variable rather than a LiveData slot; its bit 0x800 is in every
     * block mask, so replacing it re-reads all eleven sources and moves each observer registration
     * to the new view model's LiveData, and passing null drops those registrations and yields
     * false for every Boolean.
     */
    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding's viewModel property before scheduling the rebind
        // that applies the new bits.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means that a LiveData change arriving while
        // views are being written sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass works with the same view model even
        // if setViewModel runs at the same time.
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel viewModel = this.viewModel;
        // Locals start as null or false, and a view is written only when its block mask matches,
        // so a default value never reaches a view whose source was not recomputed in this pass.
        java.lang.String contactEmail = null;
        java.lang.String contactTelefonMobil = null;
        java.lang.String contactTelefonPrivat = null;
        boolean hasContactValue = false;
        boolean hasContactEmail = false;
        boolean hasContactValueTelefonMobil = false;
        boolean hasContactValueTelefonPrivat = false;
        LoadingState insuranceValue = null;
        boolean isMaritalStatusKnownValue = false;
        boolean personalDataHasContactDetailsInverse = false;
        java.lang.String addressZusatz3VorStr = null;
        boolean hasAddressValue = false;
        boolean hasAddressZusatz3VorStr = false;
        java.lang.String addressPostleitzahlOrt = null;
        java.lang.String addressPostbox = null;
        java.lang.String addressStreetAndNumber = null;
        java.lang.String addressCountryText = null;
        boolean isBasedataEditableValue = false;
        java.lang.String cardVersichertennummerText = null;
        java.lang.String cardAhvnummerText = null;
        boolean hasInsuranceNumber = false;
        boolean hasAhvnummer = false;
        boolean isAddressEditableValue = false;
        boolean hasPersonalDataValue = false;
        java.lang.String personalDataDisplayName = null;
        java.lang.String personalDataTitleVal = null;
        boolean hasPersonalDataTitle = false;
        java.lang.String personalDataBirthdateString = null;
        boolean hasPersonalDataBirthdate = false;
        java.lang.String personalDataMaritalStatusString = null;
        java.lang.String personalDataGenderString = null;
        boolean isContactEditableValue = false;
        boolean hasCoverageValue = false;

        // 0x1fff covers bits 0 to 12, so when none of them is set nothing is recomputed.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each block's mask is its slot bit plus 0x1800 (new view model or full invalidation);
            // for example, if only isAddressEditable changed, dirtyFlags is 0x80, and 0x80 &
            // 0x1880 is nonzero only for that block and its matching view update further down.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<ContactAdapter> viewModelPartnerContact = null;
                if (viewModel != null) {
                    viewModelPartnerContact = viewModel.getPartnerContact();
                }
                // Points slot 0's observer at this LiveData, dropping any previous registration,
                // or dropping it outright when null; this is how later contact changes reach
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelPartnerContact);
                ContactAdapter contactValue = null;
                if (viewModelPartnerContact != null) {
                    contactValue = viewModelPartnerContact.getValue();
                }
                if (contactValue != null) {
                    contactEmail = contactValue.getEmail();
                    contactTelefonMobil = contactValue.getTelefonMobile();
                    contactTelefonPrivat = contactValue.getTelefonPrivate();
                }
                // Each has-flag is true only for a non-null value, so a null contact leaves all
                // three strings null and hides the contact container and its three lines.
                hasContactValue = contactValue != null;
                hasContactEmail = contactEmail != null;
                hasContactValueTelefonMobil = contactTelefonMobil != null;
                hasContactValueTelefonPrivat = contactTelefonPrivat != null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<LoadingState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    insuranceValue = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsMaritalStatusKnown = null;
                if (viewModel != null) {
                    viewModelIsMaritalStatusKnown = viewModel.isMaritalStatusKnown();
                }
                updateLiveDataRegistration(2, viewModelIsMaritalStatusKnown);
                // safeUnbox turns a missing or null Boolean into false, so with no view model or
                // no value primaryText is hidden.
                isMaritalStatusKnownValue = ViewDataBinding.safeUnbox(viewModelIsMaritalStatusKnown != null ? viewModelIsMaritalStatusKnown.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasContactDetails = null;
                if (viewModel != null) {
                    viewModelHasContactDetails = viewModel.getHasContactDetails();
                }
                updateLiveDataRegistration(3, viewModelHasContactDetails);
                // Inverted: detailText is visible when getHasContactDetails is false or null, and
                // gone only when it is true.
                personalDataHasContactDetailsInverse = !ViewDataBinding.safeUnbox(viewModelHasContactDetails != null ? viewModelHasContactDetails.getValue() : null);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<AdresseAdapter> viewModelPartnerSummary = null;
                if (viewModel != null) {
                    viewModelPartnerSummary = viewModel.getPartnerSummary();
                }
                updateLiveDataRegistration(4, viewModelPartnerSummary);
                AdresseAdapter addressValue = null;
                if (viewModelPartnerSummary != null) {
                    addressValue = viewModelPartnerSummary.getValue();
                }
                java.lang.String addressLand = null;
                if (addressValue != null) {
                    addressZusatz3VorStr = addressValue.getZusatz3VorStr();
                    addressLand = addressValue.getLand();
                }
                // hasAddressValue governs the whole address container, while the optional extra
                // line has its own null check so it can be hidden on its own.
                hasAddressValue = addressValue != null;
                addressPostleitzahlOrt = TextFormatter.formatPostalCityLine(addressValue);
                // The postbox line and the later labels are formatted with the root view's
                // context, while the postal/city, street and country lines take only the data.
                addressPostbox = TextFormatter.formatPostboxLine(getRoot().getContext(), addressValue);
                addressStreetAndNumber = TextFormatter.streetLine(addressValue);
                hasAddressZusatz3VorStr = addressZusatz3VorStr != null;
                addressCountryText = TextFormatter.countryDisplayName(addressLand);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsBasedataEditable = null;
                if (viewModel != null) {
                    viewModelIsBasedataEditable = viewModel.isBasedataEditable();
                }
                updateLiveDataRegistration(5, viewModelIsBasedataEditable);
                // With no view model or a null value the flag is false, which disables the
                // birthday container and expandIcon.
                isBasedataEditableValue = ViewDataBinding.safeUnbox(viewModelIsBasedataEditable != null ? viewModelIsBasedataEditable.getValue() : null);
            }
            // Keeps the slot-6 bits so the card block and its later view updates apply the same
            // test.
            long insuranceCardFlags = dirtyFlags & 0x1840L;
            if (insuranceCardFlags != 0) {
                LiveData<DortenixWrapper> viewModelInsuranceCard = null;
                if (viewModel != null) {
                    viewModelInsuranceCard = viewModel.getInsuranceCard();
                }
                updateLiveDataRegistration(6, viewModelInsuranceCard);
                DortenixWrapper cardValue = null;
                if (viewModelInsuranceCard != null) {
                    cardValue = viewModelInsuranceCard.getValue();
                }
                java.lang.String cardVersichertennummer = null;
                java.lang.String cardAhvnummer = null;
                if (cardValue != null) {
                    // The insurance number and the AHV (social insurance) number.
                    cardVersichertennummer = cardValue.getInsuranceNumber();
                    cardAhvnummer = cardValue.getSocialInsuranceNumber();
                }
                // A null number counts as length 0, so each has-flag is true only for a non-empty
                // string; for example, a 10-character insurance number gives 10 > 0 and shows
                // secondaryText.
                int versichertennummerLength = cardVersichertennummer != null ? cardVersichertennummer.length() : 0;
                // Labels are built even when a number is missing; visibility, not the label,
                // decides whether each one shows.
                cardVersichertennummerText = TextFormatter.insuranceNumberLabel(getRoot().getContext(), cardVersichertennummer);
                cardAhvnummerText = TextFormatter.ahvNumberLabel(getRoot().getContext(), cardAhvnummer);
                int ahvnummerLength = cardAhvnummer != null ? cardAhvnummer.length() : 0;
                hasInsuranceNumber = versichertennummerLength > 0;
                hasAhvnummer = ahvnummerLength > 0;
                if (insuranceCardFlags != 0) {
                    dirtyFlags |= hasInsuranceNumber ? 0x4000L : 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsAddressEditable = null;
                if (viewModel != null) {
                    viewModelIsAddressEditable = viewModel.isAddressEditable();
                }
                updateLiveDataRegistration(7, viewModelIsAddressEditable);
                isAddressEditableValue = ViewDataBinding.safeUnbox(viewModelIsAddressEditable != null ? viewModelIsAddressEditable.getValue() : null);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<PartnerView> viewModelPartner = null;
                if (viewModel != null) {
                    viewModelPartner = viewModel.getPartner();
                }
                updateLiveDataRegistration(8, viewModelPartner);
                PartnerView personalDataValue = null;
                if (viewModelPartner != null) {
                    personalDataValue = viewModelPartner.getValue();
                }
                Title personalDataTitle = null;
                Date personalDataBirthdate = null;
                MaritalStatus personalDataMaritalStatus = null;
                Gender personalDataGender = null;
                if (personalDataValue != null) {
                    personalDataTitle = personalDataValue.getTitel();
                    personalDataBirthdate = personalDataValue.getGeburtsdatum();
                    personalDataMaritalStatus = personalDataValue.getZivilstand();
                    // The display name is used as returned, while title, birthdate, marital status
                    // and gender all go through TextFormatter.
                    personalDataDisplayName = personalDataValue.getFullName();
                    personalDataGender = personalDataValue.getGeschlecht();
                }
                hasPersonalDataValue = personalDataValue != null;
                personalDataTitleVal = TextFormatter.titleLabel(getRoot().getContext(), personalDataTitle, "");
                hasPersonalDataTitle = personalDataTitle != null;
                hasPersonalDataBirthdate = personalDataBirthdate != null;
                // The birthdate is formatted as day, month and four-digit year separated by dots.
                personalDataBirthdateString = TextFormatter.formatDate(personalDataBirthdate, "dd.MM.yyyy");
                personalDataMaritalStatusString = TextFormatter.maritalStatusLabel(getRoot().getContext(), personalDataMaritalStatus);
                personalDataGenderString = TextFormatter.genderLabel(getRoot().getContext(), personalDataGender);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsContactEditable = null;
                if (viewModel != null) {
                    viewModelIsContactEditable = viewModel.isContactEditable();
                }
                updateLiveDataRegistration(9, viewModelIsContactEditable);
                isContactEditableValue = ViewDataBinding.safeUnbox(viewModelIsContactEditable != null ? viewModelIsContactEditable.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasCoverage = null;
                if (viewModel != null) {
                    viewModelHasCoverage = viewModel.getHasCoverage();
                }
                updateLiveDataRegistration(10, viewModelHasCoverage);
                // Defaults to false when missing, which hides errorText through the coverage block
                // further down.
                hasCoverageValue = ViewDataBinding.safeUnbox(viewModelHasCoverage != null ? viewModelHasCoverage.getValue() : null);
            }
        }
        // Recomputed outside the outer block because the divider and the two number views are
        // written below under the same slot-6 test.
        long insuranceCardFlags = dirtyFlags & 0x1840L;
        boolean cardHintDividerVisibleBoolean;
        if (insuranceCardFlags != 0) {
            // the divider shows as soon as either card number is present
            cardHintDividerVisibleBoolean = hasInsuranceNumber ? true : hasAhvnummer;
        } else {
            // When the card bits are clear this false value is never used, because the view writes
            // below apply the same test.
            cardHintDividerVisibleBoolean = false;
        }
        if (insuranceCardFlags != 0) {
            // headerText shows the AHV label and secondaryText the insurance number label, each
            // hidden when its own number is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, cardAhvnummerText);
            BindingAdaptersKt.setVisibleOrGone(this.headerText, hasAhvnummer);
            BindingAdaptersKt.setVisibleOrGone(this.cardHintDivider, cardHintDividerVisibleBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, cardVersichertennummerText);
            BindingAdaptersKt.setVisibleOrGone(this.secondaryText, hasInsuranceNumber);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // Enabled state follows isAddressEditable; a disabled container does not fire its
            // click listener on touch.
            this.headerIcon.setEnabled(isAddressEditableValue);
            this.addressContainer.setEnabled(isAddressEditableValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.statusIcon.setEnabled(isContactEditableValue);
            this.contactContainer.setEnabled(isContactEditableValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.detailText, personalDataHasContactDetailsInverse);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingAdaptersKt.setViewState(this.loadingStatus, insuranceValue);
        }
        // Listeners are attached only on full invalidation, not when the view model changes,
        // because onClick reads this.viewModel at the moment of the click.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.addressContainer.setOnClickListener(this.callback2);
            this.contactContainer.setOnClickListener(this.callback3);
            this.birthdayContainer.setOnClickListener(this.callback1);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.addressContainer, hasAddressValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openText, addressZusatz3VorStr);
            BindingAdaptersKt.setVisibleOrGone(this.openText, hasAddressZusatz3VorStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reminderText, addressCountryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, addressPostleitzahlOrt);
            // errorText takes its text from the address block but its visibility from
            // getHasCoverage, so each part updates on its own bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, addressPostbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, addressStreetAndNumber);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.contactContainer, hasContactValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, contactEmail);
            BindingAdaptersKt.setVisibleOrGone(this.noteText, hasContactEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, contactTelefonMobil);
            BindingAdaptersKt.setVisibleOrGone(this.captionText, hasContactValueTelefonMobil);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, contactTelefonPrivat);
            BindingAdaptersKt.setVisibleOrGone(this.subtitleText, hasContactValueTelefonPrivat);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.birthdayContainer.setEnabled(isBasedataEditableValue);
            this.expandIcon.setEnabled(isBasedataEditableValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The birthday container is hidden when getPartner has no value; paidText and
            // counterText have their own null checks within it.
            BindingAdaptersKt.setVisibleOrGone(this.birthdayContainer, hasPersonalDataValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paidText, personalDataBirthdateString);
            BindingAdaptersKt.setVisibleOrGone(this.paidText, hasPersonalDataBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, personalDataGenderString);
            // primaryText takes its text here from the partner block, while its visibility comes
            // from isMaritalStatusKnown in the block after this one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, personalDataMaritalStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, personalDataDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, personalDataTitleVal);
            BindingAdaptersKt.setVisibleOrGone(this.counterText, hasPersonalDataTitle);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.primaryText, isMaritalStatusKnownValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.errorText, hasCoverageValue);
        }
    }
    // Listener Stub Implementations
    // callback stub for interface: callback.ClickListener.ClickHandler
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // callbackId is the id given to each ClickListener in the constructor: 1 is the birthday
        // container, 2 the address container and 3 the contact container.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel viewModel = this.viewModel;
                boolean viewModelNullCheck = false;
                // null check
                viewModelNullCheck = (viewModel != null);
                if (viewModelNullCheck) {

                    // With no view model set, the click is ignored; the same holds for the other
                    // two cases.
                    viewModel.requestBasedataEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel viewModel = this.viewModel;
                boolean viewModelNullCheck = false;
                // null check
                viewModelNullCheck = (viewModel != null);
                if (viewModelNullCheck) {

                    viewModel.requestAddressEdit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PartnerViewModel viewModel = this.viewModel;
                boolean viewModelNullCheck = false;
                // null check
                viewModelNullCheck = (viewModel != null);
                if (viewModelNullCheck) {

                    viewModel.requestContactEdit();
                }
                break;
            }
        }
    }
}
