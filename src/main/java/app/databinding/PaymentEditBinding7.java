/*
 * Binds a payment-edit screen: the view model's bank type LiveData feeds two text labels through
 * formatter calls, its loading LiveData toggles the progress bar, and its alert LiveData drives
 * the alert bar. A click on the bank number label calls the view model's downloadDocument. Three
 * registration slots (0 bank type, 1 loading, 2 alert) map to dirty bits 1, 2 and 4, while bit 8
 * marks a new view model and bit 16 a full rebind. executeBindings snapshots and clears the bits,
 * then re-reads and pushes only the groups whose mask is hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType;
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class PaymentEditBinding7 extends PaymentEditBinding6 implements ClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five bindings slots come from tagged views: 0 is the root, 1 the alert
     * bar, 2 the progress bar, and 3 and 4 the two labels.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FontTextView bankNameText;
    private final FontTextView bankNumberText;
    private final RelativeLayout mboundView0;
    // Dirty bits: 1 = bank type, 2 = loading, 4 = alert, 8 = view model, 16 = all
    private long mDirtyFlags = -1;
    /**
     * Created once in the constructor with source id 1 so clicks route to onClick; it is attached
     * to the view during the first full rebind.
     */
    private final View.OnClickListener submitClickListener;

    public PaymentEditBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            // 16 alone is enough, since every mask in executeBindings (25, 26 and 28) includes it.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBankType((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeViewModelError((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelError(androidx.lifecycle.LiveData<AlertBar.AlertState> liveData, int fieldId) {
        // Any field id other than 0 is not a whole-value change and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelBankType(androidx.lifecycle.LiveData<BankType> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 27 is handled; the cast throws if the value is not this view-model
        // type.
        if (27 != variableId) {
            return false;
        }
        setViewModel((InkassoEditViewModel2) variable);
        return true;
    }

    public void setViewModel(InkassoEditViewModel2 viewModel) {
        // Bit 8 is part of every group mask, so the next pass re-fetches all three LiveData from
        // this model and re-registers each slot.
        this.paymentEditViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        InkassoEditViewModel2 viewModel = this.paymentEditViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.downloadDocument();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InkassoEditViewModel2 viewModel = this.paymentEditViewModel;
        String bankNumberTextBankType;
        String bankNameTextBankType;
        boolean viewModelLoadingValue;
        AlertBar.AlertState viewModelErrorValue;
        if ((31 & dirtyFlags) != 0) {
            // 25 = 16 + 8 + 1: the bank type changed, the view model changed, or a full rebind is
            // due.
            if ((dirtyFlags & 25) != 0) {
                LiveData viewModelBankType;
                if (viewModel != null) {
                    viewModelBankType = viewModel.getBankType();
                } else {
                    viewModelBankType = null;
                }
                // Registers even a null LiveData, so slot 0 stops observing the previous model's
                // source.
                updateLiveDataRegistration(0, viewModelBankType);
                BankType viewModelBankTypeValue;
                if (viewModelBankType != null) {
                    viewModelBankTypeValue = (BankType) viewModelBankType.getValue();
                } else {
                    viewModelBankTypeValue = null;
                }
                // Both labels derive from the same bank type value, which is null when there is no
                // model or no value yet; the formatter receives that null as it is.
                bankNumberTextBankType = TextFormatter.paymentDocTypeLabel(getRoot().getContext(), viewModelBankTypeValue);
                bankNameTextBankType = TextFormatter.bankSuccessSubtitle(getRoot().getContext(), viewModelBankTypeValue);
            } else {
                bankNameTextBankType = null;
                bankNumberTextBankType = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // A null LiveData or a null value unboxes to false.
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingValue = false;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData alert;
                if (viewModel != null) {
                    alert = viewModel.getAlert();
                } else {
                    alert = null;
                }
                updateLiveDataRegistration(2, alert);
                if (alert != null) {
                    viewModelErrorValue = (AlertBar.AlertState) alert.getValue();
                } else {
                    viewModelErrorValue = null;
                }
            } else {
                viewModelErrorValue = null;
            }
        } else {
            bankNameTextBankType = null;
            bankNumberTextBankType = null;
            viewModelLoadingValue = false;
            viewModelErrorValue = null;
        }
        // Each write reuses the mask of its read, so values defaulted to null or false above are
        // never pushed to a view outside their group.
        if ((28 & dirtyFlags) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, viewModelErrorValue);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bankNameText, bankNameTextBankType);
            TextViewBindingAdapter.setText(this.bankNumberText, bankNumberTextBankType);
        }
        if ((16 & dirtyFlags) != 0) {
            // Attached only on a full rebind; a later view-model change keeps the same listener,
            // which reads the current model at click time.
            this.bankNumberText.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingValue);
        }
    }

    private PaymentEditBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match slots 0 to 2; alertBar and progressBar become superclass fields,
        // while the two labels stay private here.
        super(bindingComponent, root, 3, (AlertBar) bindings[1], (ProgressBar) bindings[2]);
        this.alertBar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bankNameText = (FontTextView) bindings[3];
        this.bankNameText.setTag(null);
        this.bankNumberText = (FontTextView) bindings[4];
        this.bankNumberText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll, so it exists when the first full rebind
        // attaches it.
        this.submitClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
}
