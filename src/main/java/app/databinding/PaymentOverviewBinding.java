/*
 * Binds a payment overview screen to a PayerViewModel. Nineteen LiveData sources, the view model
 * itself and a full-refresh request each own one bit in mDirtyFlags, and executeBindings turns the
 * set bits into text, visibility and enabled-state updates on the views. Observers call
 * onFieldChange, which marks a bit and asks for a rebind. setViewModel and invalidateAll mark bits
 * that every value-reading block tests. Clicks on five views and the reload action of the loading
 * status layout come back through onClick and invokeCallback, which forward to the view model that
 * is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.CallbackListenerImpl;
import callback.ClickListener;
import app.loadingstate.LoadingState;
import app.partner.AdresseAdapter;
import app.payer.BankDetailsView;
import app.payer.PayerItemView;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.NoteType;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.PayerViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the click and reload target for its own listeners, so each listener only carries an
 * integer source id and the dispatch lives in this class.
 */
public class PaymentOverviewBinding extends OverviewBinding8 implements ClickListener.ClickHandler, CallbackListenerImpl.ChangeCallback {

    /**
     * No included layouts exist, so mapBindings gets null here and every view comes either from a
     * binding tag or from sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag: the scroll view lands at index 24 and the title at index 25.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mPaymentLayout;
    private final LinearLayout mButtonLayout;
    private final LinearLayout mFooterLayout;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Typed as a Kotlin Function0 rather than a click listener because bindReloadListener takes a
     * function, and calling it ends up in invokeCallback with source id 1.
     */
    private final Function0 mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    /**
     * Bits 0x1 to 0x40000 stand for LiveData slots 0 to 18 (bit = 1 << slot), 0x80000 marks a new
     * view model, and 0x100000 marks a full invalidation. Starting at -1 sets every bit, but the
     * constructor's invalidateAll overwrites this value before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.exkassoTitle, 25);
    }

    public PaymentOverviewBinding(DataBindingComponent bindingComponent, View rootView) {
        // The array holds 26 entries, indices 0 to 25, which covers the tagged views and the two
        // id-mapped views at 24 and 25.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 26, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the view-model bit 0x80000 and the full-refresh bit
            // 0x100000, so a pending setViewModel also reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so earlier pending bits are dropped. Nothing is lost,
            // because 0x100000 is part of every mask tested in executeBindings and therefore
            // reruns all blocks.
            mDirtyFlags = 0x100000L;
        }
        // Called outside the lock, so the dirty state is already visible when the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot number passed to updateLiveDataRegistration in
        // executeBindings. Cases must stay in step with those calls, otherwise a change sets the
        // wrong bit and the wrong views refresh. An unknown id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeStatusLiveData((LiveData<LoadingState>) object, fieldId);
            case 1:
                // Slot 1 is registered to viewModel.getHasZahlerPayment(), so this path refreshes
                // footerText visibility.
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeProgressFlag((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSummaryFlag((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeDetailLiveData((LiveData<PayerItemView>) object, fieldId);
            case 5:
                return onChangeVisibleFlag((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeDetailsFlag((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeEnabledFlag((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeContentFlag((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeSubmittingFlag((LiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeTitleFlag((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeRefreshingFlag((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeHintFlag((LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeErrorFlag((LiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeBannerFlag((LiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeEmptyFlag((LiveData<Boolean>) object, fieldId);
            case 16:
                return onChangePaymentLiveData((LiveData<PayerItemView>) object, fieldId);
            case 17:
                return onChangeOverdueFlag((LiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeActionFlag((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.getUiState(). A fieldId of 0 means the LiveData value itself changed;
     * any other fieldId is ignored and returns false, so no rebind is requested. Returning true
     * tells the base class to schedule executeBindings.
     */
    private boolean onChangeStatusLiveData(LiveData<LoadingState> statusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 (1 << 1) for the hasZahlerPayment LiveData, which drives footerText visibility.
     */
    private boolean onChangeLoadingFlag(LiveData<Boolean> loadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4 for slot 2, viewModel.getHasOpenBill(), which shows iconThird and enables
     * mPaymentLayout.
     */
    private boolean onChangeProgressFlag(LiveData<Boolean> progressFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8 for slot 3, viewModel.getZahlerRelevant(), which toggles typeText.
     */
    private boolean onChangeSummaryFlag(LiveData<Boolean> summaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10 for slot 4, viewModel.getZahler(). This one bit refreshes six texts:
     * amountText, balanceText, codeText, costText, footerText and hintText.
     */
    private boolean onChangeDetailLiveData(LiveData<PayerItemView> detailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20 for slot 5, viewModel.getHasAddressPlzOrt(), which toggles hintText.
     */
    private boolean onChangeVisibleFlag(LiveData<Boolean> visibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40 for slot 6, viewModel.getHasEmail(), which shows or hides mPaymentLayout as a
     * whole.
     */
    private boolean onChangeDetailsFlag(LiveData<Boolean> detailsFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80 for slot 7, viewModel.getHasMobile(), which toggles shareText.
     */
    private boolean onChangeEnabledFlag(LiveData<Boolean> enabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100 for slot 8, viewModel.getHasPlzOrt(), which toggles subtitleText.
     */
    private boolean onChangeContentFlag(LiveData<Boolean> contentFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x200 for slot 9, viewModel.getZahlerBillPresent(), which shows iconFirst and
     * enables mButtonLayout.
     */
    private boolean onChangeSubmittingFlag(LiveData<Boolean> submittingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x400 for slot 10, viewModel.getPayerActive(), which toggles periodText.
     */
    private boolean onChangeTitleFlag(LiveData<Boolean> titleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x800 for slot 11, viewModel.getHasAddressTelephone(), which toggles amountText.
     */
    private boolean onChangeRefreshingFlag(LiveData<Boolean> refreshingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x1000 for slot 12, viewModel.getHasTelephone(), which toggles noteText.
     */
    private boolean onChangeHintFlag(LiveData<Boolean> hintFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2000 for slot 13, viewModel.getHasPayerLink(), which toggles balanceText.
     */
    private boolean onChangeErrorFlag(LiveData<Boolean> errorFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4000 for slot 14, viewModel.getHasStreet(), which toggles titleText.
     */
    private boolean onChangeBannerFlag(LiveData<Boolean> bannerFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x8000 for slot 15, viewModel.getHasAddressMobile(), which toggles codeText.
     */
    private boolean onChangeEmptyFlag(LiveData<Boolean> emptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10000 for slot 16, viewModel.getPayer(), which refreshes seven texts from
     * noteText through subtitleText.
     */
    private boolean onChangePaymentLiveData(LiveData<PayerItemView> paymentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20000 for slot 17, viewModel.getHasAddressStreet(), which toggles costText.
     */
    private boolean onChangeOverdueFlag(LiveData<Boolean> overdueFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40000 for slot 18, viewModel.getPayerAvailable(), which shows iconSecond and
     * enables headerLayout.
     */
    private boolean onChangeActionFlag(LiveData<Boolean> actionFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 27 is accepted; it routes to setViewModel. Any other id returns false
        // so the caller knows this binding has no such variable. A value of the wrong type would
        // fail the cast with a ClassCastException.
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((PayerViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Invoked by the reload listener bound to the loading status layout.
     * @param sourceId The callback identifier.
     *
     * @return always <code>null</code>
     */
    @Override
    public final Unit invokeCallback(int sourceId) {
        // The sourceId is not checked, because mCallback3 with id 1 is the only function callback
        // built in the constructor. The view model is read at call time, so a reload tap reaches
        // the current one; with none set, the tap does nothing.
        PayerViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.refreshAfterUpdate();
        }

        return null;
    }

    /**
     * Dispatches clicks of the generated click listeners by their source id.
     * @param sourceId The callback identifier.
     * @param view The clicked view.
     *
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        // Source ids are fixed in the constructor: 2 summaryText, 3 headerLayout, 4 mPaymentLayout,
        // 5 totalText, 6 mButtonLayout. Id 1 belongs to the reload callback and does not come
        // through here. Any other id is ignored, and a null view model turns every click into a
        // no-op.
        switch(sourceId) {
            case 2: {
                // The field is copied to a local once, so the null check and the call work on the
                // same object even if setViewModel runs in between.
                PayerViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;    
                if (viewModelNotNull) {
                    viewModel.navigateToPayer();
                }
                break;
            }
            case 3: {
                PayerViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;    
                if (viewModelNotNull) {
                    viewModel.emitPayerReload();
                }
                break;
            }
            case 4: {
                PayerViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;    
                if (viewModelNotNull) {
                    viewModel.emitReload();
                }
                break;
            }
            case 5: {
                PayerViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;    
                if (viewModelNotNull) {
                    viewModel.navigateToZahler();
                }
                break;
            }
            case 6: {
                PayerViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;    
                if (viewModelNotNull) {
                    viewModel.emitNavigation();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and causes another pass, instead of being wiped by a late clear.
        long dirty = 0;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One snapshot of the view model serves the whole pass, so every block reads from the same
        // instance.
        PayerViewModel viewModel = this.mViewModel;
        // These defaults (null text, false flags, null state) are what the views receive when the
        // view model or one of its LiveData objects is missing. With false, setVisibleOrGone hides
        // the matching view.
        String viewModelZahlerAlternativeDefinitionLabel = null;
        String viewModelZahlerNoteTypeLabel = null;
        String viewModelZahlerBankDetailsFormattedIban = null;
        String viewModelZahlerBankDetailsBankName = null;
        String viewModelZahlerBankDetailsBankStreetLine = null;
        String viewModelZahlerBankDetailsBankZipCity = null;
        String viewModelPayerBankDetailsFormattedIban = null;
        String viewModelPayerBankDetailsBankName = null;
        String viewModelPayerBankDetailsBankStreetLine = null;
        String viewModelPayerBankDetailsBankZipCity = null;
        String viewModelPayerPaymentDefinitionLabel = null;
        String viewModelPayerNoteTypeLabel = null;
        String viewModelPayerPaymentFrequencyLabel = null;
        boolean viewModelHasZahlerPaymentGetValue = false;
        boolean viewModelHasOpenBillGetValue = false;
        boolean viewModelZahlerRelevantGetValue = false;
        boolean viewModelHasAddressPlzOrtGetValue = false;
        boolean viewModelHasEmailGetValue = false;
        boolean viewModelHasMobileGetValue = false;
        boolean viewModelHasPlzOrtGetValue = false;
        boolean viewModelZahlerBillPresentGetValue = false;
        boolean viewModelPayerActiveGetValue = false;
        boolean viewModelHasAddressTelephoneGetValue = false;
        boolean viewModelHasTelephoneGetValue = false;
        boolean viewModelHasPayerLinkGetValue = false;
        boolean viewModelHasStreetGetValue = false;
        LoadingState viewModelUiStateGetValue = null;
        boolean viewModelHasAddressMobileGetValue = false;
        boolean viewModelHasAddressStreetGetValue = false;
        boolean viewModelPayerAvailableGetValue = false;

        // 0x1fffff covers bits 0 through 20, that is all 19 slots plus the view-model and
        // full-refresh bits, so this outer check skips the reading phase only when nothing at all
        // is dirty.
        if ((dirty & 0x1fffffL) != 0) {
            // Each mask is the slot bit ORed with 0x80000 and 0x100000. For example, 0x180001 =
            // 0x100000 | 0x80000 | 0x1, so uiState is reread when it changed, when the view model
            // was replaced, or on a full invalidation.
            if ((dirty & 0x180001L) != 0) {
                LiveData<LoadingState> viewModelUiState = null;
                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                // Re-registering on every pass moves the observer to the LiveData of the current
                // view model. Passing null drops the observer for slot 0, so a cleared view model
                // stops driving updates.
                updateLiveDataRegistration(0, viewModelUiState);
                if (viewModelUiState != null) {
                    // read viewModel.uiState.getValue()
                    viewModelUiStateGetValue = viewModelUiState.getValue();
                }
            }
            if ((dirty & 0x180002L) != 0) {
                LiveData<Boolean> viewModelHasZahlerPayment = null;
                if (viewModel != null) {
                    // read viewModel.hasZahlerPayment
                    viewModelHasZahlerPayment = viewModel.getHasZahlerPayment();
                }
                updateLiveDataRegistration(1, viewModelHasZahlerPayment);
                // read viewModel.hasZahlerPayment.getValue()
                viewModelHasZahlerPaymentGetValue = safeUnbox(viewModelHasZahlerPayment != null ? viewModelHasZahlerPayment.getValue() : null);
            }
            if ((dirty & 0x180004L) != 0) {
                LiveData<Boolean> viewModelHasOpenBill = null;
                if (viewModel != null) {
                    // read viewModel.hasOpenBill
                    viewModelHasOpenBill = viewModel.getHasOpenBill();
                }
                updateLiveDataRegistration(2, viewModelHasOpenBill);
                // read viewModel.hasOpenBill.getValue()
                viewModelHasOpenBillGetValue = safeUnbox(viewModelHasOpenBill != null ? viewModelHasOpenBill.getValue() : null);
            }
            if ((dirty & 0x180008L) != 0) {
                LiveData<Boolean> viewModelZahlerRelevant = null;
                if (viewModel != null) {
                    // read viewModel.zahlerRelevant
                    viewModelZahlerRelevant = viewModel.getZahlerRelevant();
                }
                updateLiveDataRegistration(3, viewModelZahlerRelevant);
                // read viewModel.zahlerRelevant.getValue()
                viewModelZahlerRelevantGetValue = safeUnbox(viewModelZahlerRelevant != null ? viewModelZahlerRelevant.getValue() : null);
            }
            // Both the zahler and payer sources are PayerItemView, but each has its own slot and
            // bit, so one changing does not refresh the other's texts.
            if ((dirty & 0x180010L) != 0) {
                LiveData<PayerItemView> viewModelZahler = null;
                if (viewModel != null) {
                    // read viewModel.zahler
                    viewModelZahler = viewModel.getZahler();
                }
                updateLiveDataRegistration(4, viewModelZahler);
                PayerItemView viewModelZahlerGetValue = null;
                if (viewModelZahler != null) {
                    // read viewModel.zahler.getValue()
                    viewModelZahlerGetValue = viewModelZahler.getValue();
                }
                NoteType viewModelZahlerNoteType = null;
                BankDetailsView viewModelZahlerBankDetails = null;
                PaymentDefinition viewModelZahlerAlternativeDefinition = null;
                if (viewModelZahlerGetValue != null) {
                    viewModelZahlerNoteType = viewModelZahlerGetValue.getNoteType();
                    viewModelZahlerBankDetails = viewModelZahlerGetValue.getBankDetails();
                    viewModelZahlerAlternativeDefinition = viewModelZahlerGetValue.getAlternativeDefinition();
                }
                // The formatter receives null note type or definition whenever the zahler value or
                // the view model is absent. The label shown in that case is whatever TextFormatter
                // returns for null.
                viewModelZahlerNoteTypeLabel = TextFormatter.outpaymentNoteLabel(getRoot().getContext(), viewModelZahlerNoteType);
                viewModelZahlerAlternativeDefinitionLabel = TextFormatter.paymentDefinitionLabel(getRoot().getContext(), viewModelZahlerAlternativeDefinition);
                // Bank street and zip stay null unless bank details and their bank address both
                // exist. Example: details present but getBank() null leaves amountText and
                // codeText filled while costText and hintText are cleared.
                AdresseAdapter viewModelZahlerBankDetailsBank = null;
                if (viewModelZahlerBankDetails != null) {
                    viewModelZahlerBankDetailsBank = viewModelZahlerBankDetails.getBank();
                    viewModelZahlerBankDetailsBankName = viewModelZahlerBankDetails.getBankName();
                    viewModelZahlerBankDetailsFormattedIban = viewModelZahlerBankDetails.getFormattedIban();
                }
                if (viewModelZahlerBankDetailsBank != null) {
                    viewModelZahlerBankDetailsBankZipCity = viewModelZahlerBankDetailsBank.getZipCity();
                    viewModelZahlerBankDetailsBankStreetLine = viewModelZahlerBankDetailsBank.getStreetLine();
                }
            }
            if ((dirty & 0x180020L) != 0) {
                LiveData<Boolean> viewModelHasAddressPlzOrt = null;
                if (viewModel != null) {
                    // read viewModel.hasAddressPlzOrt
                    viewModelHasAddressPlzOrt = viewModel.getHasAddressPlzOrt();
                }
                updateLiveDataRegistration(5, viewModelHasAddressPlzOrt);
                // read viewModel.hasAddressPlzOrt.getValue()
                viewModelHasAddressPlzOrtGetValue = safeUnbox(viewModelHasAddressPlzOrt != null ? viewModelHasAddressPlzOrt.getValue() : null);
            }
            if ((dirty & 0x180040L) != 0) {
                LiveData<Boolean> viewModelHasEmail = null;
                if (viewModel != null) {
                    // read viewModel.hasEmail
                    viewModelHasEmail = viewModel.getHasEmail();
                }
                updateLiveDataRegistration(6, viewModelHasEmail);
                // read viewModel.hasEmail.getValue()
                viewModelHasEmailGetValue = safeUnbox(viewModelHasEmail != null ? viewModelHasEmail.getValue() : null);
            }
            if ((dirty & 0x180080L) != 0) {
                LiveData<Boolean> viewModelHasMobile = null;
                if (viewModel != null) {
                    // read viewModel.hasMobile
                    viewModelHasMobile = viewModel.getHasMobile();
                }
                updateLiveDataRegistration(7, viewModelHasMobile);
                // read viewModel.hasMobile.getValue()
                viewModelHasMobileGetValue = safeUnbox(viewModelHasMobile != null ? viewModelHasMobile.getValue() : null);
            }
            if ((dirty & 0x180100L) != 0) {
                LiveData<Boolean> viewModelHasPlzOrt = null;
                if (viewModel != null) {
                    // read viewModel.hasPlzOrt
                    viewModelHasPlzOrt = viewModel.getHasPlzOrt();
                }
                updateLiveDataRegistration(8, viewModelHasPlzOrt);
                // read viewModel.hasPlzOrt.getValue()
                viewModelHasPlzOrtGetValue = safeUnbox(viewModelHasPlzOrt != null ? viewModelHasPlzOrt.getValue() : null);
            }
            if ((dirty & 0x180200L) != 0) {
                LiveData<Boolean> viewModelZahlerBillPresent = null;
                if (viewModel != null) {
                    // read viewModel.zahlerBillPresent
                    viewModelZahlerBillPresent = viewModel.getZahlerBillPresent();
                }
                updateLiveDataRegistration(9, viewModelZahlerBillPresent);
                // read viewModel.zahlerBillPresent.getValue()
                viewModelZahlerBillPresentGetValue = safeUnbox(viewModelZahlerBillPresent != null ? viewModelZahlerBillPresent.getValue() : null);
            }
            if ((dirty & 0x180400L) != 0) {
                LiveData<Boolean> viewModelPayerActive = null;
                if (viewModel != null) {
                    // read viewModel.payerActive
                    viewModelPayerActive = viewModel.getPayerActive();
                }
                updateLiveDataRegistration(10, viewModelPayerActive);
                // read viewModel.payerActive.getValue()
                viewModelPayerActiveGetValue = safeUnbox(viewModelPayerActive != null ? viewModelPayerActive.getValue() : null);
            }
            if ((dirty & 0x180800L) != 0) {
                LiveData<Boolean> viewModelHasAddressTelephone = null;
                if (viewModel != null) {
                    // read viewModel.hasAddressTelephone
                    viewModelHasAddressTelephone = viewModel.getHasAddressTelephone();
                }
                updateLiveDataRegistration(11, viewModelHasAddressTelephone);
                // read viewModel.hasAddressTelephone.getValue()
                viewModelHasAddressTelephoneGetValue = safeUnbox(viewModelHasAddressTelephone != null ? viewModelHasAddressTelephone.getValue() : null);
            }
            if ((dirty & 0x181000L) != 0) {
                LiveData<Boolean> viewModelHasTelephone = null;
                if (viewModel != null) {
                    // read viewModel.hasTelephone
                    viewModelHasTelephone = viewModel.getHasTelephone();
                }
                updateLiveDataRegistration(12, viewModelHasTelephone);
                // read viewModel.hasTelephone.getValue()
                viewModelHasTelephoneGetValue = safeUnbox(viewModelHasTelephone != null ? viewModelHasTelephone.getValue() : null);
            }
            if ((dirty & 0x182000L) != 0) {
                LiveData<Boolean> viewModelHasPayerLink = null;
                if (viewModel != null) {
                    // read viewModel.hasPayerLink
                    viewModelHasPayerLink = viewModel.getHasPayerLink();
                }
                updateLiveDataRegistration(13, viewModelHasPayerLink);
                // read viewModel.hasPayerLink.getValue()
                viewModelHasPayerLinkGetValue = safeUnbox(viewModelHasPayerLink != null ? viewModelHasPayerLink.getValue() : null);
            }
            if ((dirty & 0x184000L) != 0) {
                LiveData<Boolean> viewModelHasStreet = null;
                if (viewModel != null) {
                    // read viewModel.hasStreet
                    viewModelHasStreet = viewModel.getHasStreet();
                }
                updateLiveDataRegistration(14, viewModelHasStreet);
                // read viewModel.hasStreet.getValue()
                viewModelHasStreetGetValue = safeUnbox(viewModelHasStreet != null ? viewModelHasStreet.getValue() : null);
            }
            if ((dirty & 0x188000L) != 0) {
                LiveData<Boolean> viewModelHasAddressMobile = null;
                if (viewModel != null) {
                    // read viewModel.hasAddressMobile
                    viewModelHasAddressMobile = viewModel.getHasAddressMobile();
                }
                updateLiveDataRegistration(15, viewModelHasAddressMobile);
                // read viewModel.hasAddressMobile.getValue()
                viewModelHasAddressMobileGetValue = safeUnbox(viewModelHasAddressMobile != null ? viewModelHasAddressMobile.getValue() : null);
            }
            if ((dirty & 0x190000L) != 0) {
                LiveData<PayerItemView> viewModelPayer = null;
                if (viewModel != null) {
                    // read viewModel.payer
                    viewModelPayer = viewModel.getPayer();
                }
                updateLiveDataRegistration(16, viewModelPayer);
                PayerItemView viewModelPayerGetValue = null;
                if (viewModelPayer != null) {
                    // read viewModel.payer.getValue()
                    viewModelPayerGetValue = viewModelPayer.getValue();
                }
                PaymentDefinition viewModelPayerPaymentDefinition = null;
                BankDetailsView viewModelPayerBankDetails = null;
                PaymentFrequency viewModelPayerPaymentFrequency = null;
                NoteType viewModelPayerNoteType = null;
                if (viewModelPayerGetValue != null) {
                    viewModelPayerPaymentDefinition = viewModelPayerGetValue.getPaymentDefinition();
                    viewModelPayerNoteType = viewModelPayerGetValue.getNoteType();
                    viewModelPayerBankDetails = viewModelPayerGetValue.getBankDetails();
                    viewModelPayerPaymentFrequency = viewModelPayerGetValue.getPaymentFrequency();
                }
                // The payer note label uses premiumCoPaymentNoteLabel, while the zahler block uses
                // outpaymentNoteLabel for the same NoteType type, so the two sources phrase the
                // same value differently.
                viewModelPayerPaymentDefinitionLabel = TextFormatter.paymentDefinitionLabel(getRoot().getContext(), viewModelPayerPaymentDefinition);
                viewModelPayerNoteTypeLabel = TextFormatter.premiumCoPaymentNoteLabel(getRoot().getContext(), viewModelPayerNoteType);
                viewModelPayerPaymentFrequencyLabel = TextFormatter.paymentFrequencyLabel(getRoot().getContext(), viewModelPayerPaymentFrequency);
                AdresseAdapter viewModelPayerBankDetailsBank = null;
                // The same two-level null chain as in the zahler block: an IBAN and bank name need
                // bank details, and the street and zip lines also need the bank address.
                if (viewModelPayerBankDetails != null) {
                    // read viewModel.payer.getValue().getBankDetails().getFormattedIban()
                    viewModelPayerBankDetailsFormattedIban = viewModelPayerBankDetails.getFormattedIban();
                    // read viewModel.payer.getValue().getBankDetails().getBank()
                    viewModelPayerBankDetailsBank = viewModelPayerBankDetails.getBank();
                    // read viewModel.payer.getValue().getBankDetails().getBankName()
                    viewModelPayerBankDetailsBankName = viewModelPayerBankDetails.getBankName();
                }
                if (viewModelPayerBankDetailsBank != null) {
                    // read viewModel.payer.getValue().getBankDetails().getBank().getStreetLine()
                    viewModelPayerBankDetailsBankStreetLine = viewModelPayerBankDetailsBank.getStreetLine();
                    // read viewModel.payer.getValue().getBankDetails().getBank().getZipCity()
                    viewModelPayerBankDetailsBankZipCity = viewModelPayerBankDetailsBank.getZipCity();
                }
            }
            // 0x1a0000 = 0x100000 | 0x80000 | 0x20000, the bit for slot 17.
            if ((dirty & 0x1a0000L) != 0) {
                LiveData<Boolean> viewModelHasAddressStreet = null;
                if (viewModel != null) {
                    // read viewModel.hasAddressStreet
                    viewModelHasAddressStreet = viewModel.getHasAddressStreet();
                }
                updateLiveDataRegistration(17, viewModelHasAddressStreet);
                // read viewModel.hasAddressStreet.getValue()
                viewModelHasAddressStreetGetValue = safeUnbox(viewModelHasAddressStreet != null ? viewModelHasAddressStreet.getValue() : null);
            }
            // 0x1c0000 = 0x100000 | 0x80000 | 0x40000, the bit for slot 18.
            if ((dirty & 0x1c0000L) != 0) {
                LiveData<Boolean> viewModelPayerAvailable = null;
                if (viewModel != null) {
                    // read viewModel.payerAvailable
                    viewModelPayerAvailable = viewModel.getPayerAvailable();
                }
                updateLiveDataRegistration(18, viewModelPayerAvailable);
                // read viewModel.payerAvailable.getValue()
                viewModelPayerAvailableGetValue = safeUnbox(viewModelPayerAvailable != null ? viewModelPayerAvailable.getValue() : null);
            }
        }
        // The view-writing phase retests the same masks as the reading phase, so a view is only
        // touched when the values it shows were just recomputed. Otherwise it would be overwritten
        // with the null or false defaults.
        if ((dirty & 0x180010L) != 0) {
                TextViewBindingAdapter.setText(this.amountText, viewModelZahlerBankDetailsFormattedIban);
                TextViewBindingAdapter.setText(this.balanceText, viewModelZahlerNoteTypeLabel);
                TextViewBindingAdapter.setText(this.codeText, viewModelZahlerBankDetailsBankName);
                TextViewBindingAdapter.setText(this.costText, viewModelZahlerBankDetailsBankStreetLine);
                TextViewBindingAdapter.setText(this.footerText, viewModelZahlerAlternativeDefinitionLabel);
                TextViewBindingAdapter.setText(this.hintText, viewModelZahlerBankDetailsBankZipCity);
        }
        if ((dirty & 0x180800L) != 0) {
                // Each zahler text has its own visibility source: amountText shows the zahler
                // IBAN, but its visibility follows hasAddressTelephone, not whether an IBAN
                // exists.
                BindingAdaptersKt.setVisibleOrGone(this.amountText, viewModelHasAddressTelephoneGetValue);
        }
        if ((dirty & 0x182000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.balanceText, viewModelHasPayerLinkGetValue);
        }
        if ((dirty & 0x188000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.codeText, viewModelHasAddressMobileGetValue);
        }
        if ((dirty & 0x1a0000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.costText, viewModelHasAddressStreetGetValue);
        }
        if ((dirty & 0x180002L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.footerText, viewModelHasZahlerPaymentGetValue);
        }
        if ((dirty & 0x180020L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.hintText, viewModelHasAddressPlzOrtGetValue);
        }
        if ((dirty & 0x180200L) != 0) {
                // iconFirst visibility and the enabled state of mButtonLayout share one flag, so a
                // disabled button row and a hidden icon always change together.
                BindingAdaptersKt.setVisibleOrGone(this.iconFirst, viewModelZahlerBillPresentGetValue);
                this.mButtonLayout.setEnabled(viewModelZahlerBillPresentGetValue);
        }
        if ((dirty & 0x1c0000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.iconSecond, viewModelPayerAvailableGetValue);
                // A disabled headerLayout does not receive clicks, so while payerAvailable is
                // false the emitPayerReload path in onClick cannot be reached from it.
                this.headerLayout.setEnabled(viewModelPayerAvailableGetValue);
        }
        if ((dirty & 0x180004L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.iconThird, viewModelHasOpenBillGetValue);
                // A false hasOpenBill disables mPaymentLayout. Its visibility, however, comes from
                // hasEmail further down, so it can be visible and disabled at the same time.
                this.mPaymentLayout.setEnabled(viewModelHasOpenBillGetValue);
        }
        // This block tests only 0x100000, so it runs after invalidateAll but not after
        // setViewModel. That is enough because the listeners are fixed objects that look up
        // mViewModel when clicked, and the two titles do not depend on the view model.
        if ((dirty & 0x100000L) != 0) {
                this.headerLayout.setOnClickListener(this.mCallback1);
                this.summaryText.setOnClickListener(this.mCallback4);
                TextViewBindingAdapter.setText(this.summaryText, TextFormatter.paymentFrequencyTitle(getRoot().getContext()));
                this.totalText.setOnClickListener(this.mCallback5);
                TextViewBindingAdapter.setText(this.totalText, TextFormatter.premiumCoPaymentTitle(getRoot().getContext()));
                // The reload function is attached first, then the swipe-refresh container is
                // linked to the same loading status layout.
                BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.mCallback3);
                BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.refreshLayout);
                this.mPaymentLayout.setOnClickListener(this.mCallback2);
                this.mButtonLayout.setOnClickListener(this.mCallback6);
        }
        if ((dirty & 0x190000L) != 0) {
                // The payer texts follow the same pattern as the zahler texts, each with a
                // separate visibility flag. For example, noteText shows the payer IBAN while
                // hasTelephone decides whether it is visible.
                TextViewBindingAdapter.setText(this.noteText, viewModelPayerBankDetailsFormattedIban);
                TextViewBindingAdapter.setText(this.periodText, viewModelPayerNoteTypeLabel);
                TextViewBindingAdapter.setText(this.shareText, viewModelPayerBankDetailsBankName);
                TextViewBindingAdapter.setText(this.statusText, viewModelPayerPaymentFrequencyLabel);
                TextViewBindingAdapter.setText(this.titleText, viewModelPayerBankDetailsBankStreetLine);
                TextViewBindingAdapter.setText(this.typeText, viewModelPayerPaymentDefinitionLabel);
                TextViewBindingAdapter.setText(this.subtitleText, viewModelPayerBankDetailsBankZipCity);
        }
        if ((dirty & 0x181000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.noteText, viewModelHasTelephoneGetValue);
        }
        if ((dirty & 0x180400L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.periodText, viewModelPayerActiveGetValue);
        }
        if ((dirty & 0x180080L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.shareText, viewModelHasMobileGetValue);
        }
        if ((dirty & 0x184000L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelHasStreetGetValue);
        }
        if ((dirty & 0x180008L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.typeText, viewModelZahlerRelevantGetValue);
        }
        if ((dirty & 0x180100L) != 0) {
                BindingAdaptersKt.setVisibleOrGone(this.subtitleText, viewModelHasPlzOrtGetValue);
        }
        if ((dirty & 0x180001L) != 0) {
                // With no view model, setViewState receives a null LoadingState, so the adapter's
                // null handling decides what the status layout shows.
                BindingAdaptersKt.setViewState(this.loadingStatus, viewModelUiStateGetValue);
        }
        if ((dirty & 0x180040L) != 0) {
                // Runs after the enabled-state update above. The two properties come from
                // different flags and do not affect each other.
                BindingAdaptersKt.setVisibleOrGone(this.mPaymentLayout, viewModelHasEmailGetValue);
        }
    }

    /**
     * Bit 0x80000 is part of every value mask, so a new view model rereads all nineteen sources
     * and re-registers their observers. notifyPropertyChanged(27) informs listeners of variable
     * 27, the same id that setVariable accepts.
     */
    public void setViewModel(PayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The 19 passed to the superclass is the number of observable slots, matching localFieldId 0
     * to 18 in onFieldChange. Each cast pulls a view from its fixed index in the array built by
     * mapBindings.
     */
    private PaymentOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
                , (FontTextView) bindings[19]
                , (FontTextView) bindings[17]
                , (FontTextView) bindings[20]
                , (FontTextView) bindings[21]
                , (FontTextView) bindings[25]
                , (FontTextView) bindings[18]
                , (FontTextView) bindings[22]
                , (ImageView) bindings[23]
                , (ImageView) bindings[11]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[4]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[8]
                , (FontTextView) bindings[14]
                , (FontTextView) bindings[13]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[6]
                , (FontTextView) bindings[10]
                , (LoadingStatusLayout) bindings[1]
                , (NestedScrollView) bindings[24]
                , (SwipeRefreshLayout) bindings[0]
                );
        // Clearing the tags after mapping removes the binding markers from the views, which leaves
        // the tag property free for other uses.
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.codeText.setTag(null);
        this.costText.setTag(null);
        this.footerText.setTag(null);
        this.hintText.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.headerLayout.setTag(null);
        this.noteText.setTag(null);
        this.periodText.setTag(null);
        this.shareText.setTag(null);
        this.statusText.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.totalText.setTag(null);
        this.typeText.setTag(null);
        this.subtitleText.setTag(null);
        this.loadingStatus.setTag(null);
        // These three views are kept in this class rather than in the superclass. They come from
        // indices 12, 16 and 2.
        this.mPaymentLayout = (ConstraintLayout) bindings[12];
        this.mPaymentLayout.setTag(null);
        this.mButtonLayout = (LinearLayout) bindings[16];
        this.mButtonLayout.setTag(null);
        this.mFooterLayout = (LinearLayout) bindings[2];
        this.mFooterLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from the
        // root.
        setRootTag(root);
        // Each listener is paired with a source id that onClick switches on. The numbering does
        // not follow the field order; mCallback1, for example, carries id 3 and is set on
        // headerLayout.
        this.mCallback1 = new ClickListener(this, 3);
        this.mCallback2 = new ClickListener(this, 4);
        this.mCallback3 = new CallbackListenerImpl(this, 1);
        this.mCallback4 = new ClickListener(this, 2);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback6 = new ClickListener(this, 6);
        // Runs last, after every view and callback field is assigned, because executeBindings
        // reads them all on its first full pass.
        invalidateAll();
    }
}
