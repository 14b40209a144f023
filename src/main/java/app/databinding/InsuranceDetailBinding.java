/*
 * Connects a JaldaToViewModel to a detail layout of three clickable rows, two icons and three text
 * views. Five LiveData slots are observed, and each change sets one bit in mDirtyFlags through
 * onFieldChange. The framework later calls executeBindings, which snapshots and clears the bits
 * and re-reads only the inputs whose mask matches. Product details become franchise, provider and
 * accident texts through TextFormatter. Row clicks come back through onClick to submit or goBack
 * on whatever view model is current at click time. The constructor's invalidateAll makes the first
 * pass recompute everything and attach the click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType;
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise;
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.dravovex.Product;
import app.dravovex.ServiceProvider;

/**
 * Binds a JaldaToViewModel. Row 1 (submit) shows while isActive, row 2 shows when details has
 * a provider, and row 3 (goBack) shows while isSelected. The left and right icons follow isPaid
 * and hasCover.
 */
public class InsuranceDetailBinding extends ContractsBinding5 implements ClickListener.ClickHandler {
    /**
     * Current view model, possibly null; with null every slot is unregistered, every flag reads as
     * false and clicks do nothing.
     */
    private JaldaToViewModel mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives three views that carry an id but no binding expression the slots 9, 10 and 11 of the
     * bindings array; the other slots are found by mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout itemLayout1;
    private final ConstraintLayout itemLayout2;
    private final ConstraintLayout itemLayout3;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * One bit per input, with slot n using bit 1<<n: 0x1 hasCover, 0x2 details, 0x4 isPaid, 0x8
     * isActive, 0x10 isSelected, plus 0x20 for a replaced view model and 0x40 for full
     * invalidation; it stays -1 until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblFranchise, 9);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblHausarzt, 10);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblUnfall, 11);
    }

    public InsuranceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an array of 12 views, which the private
        // constructor then casts into fields by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private InsuranceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData observer slots, matching the localFieldId cases 0 to 4
        // in onFieldChange.
        super(bindingComponent, root, 5
                , (ImageView) bindings[3]
                , (ImageView) bindings[8]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[11]
                , (LinearLayout) bindings[0]
                , (FontTextView) bindings[2]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[7]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
                        this.itemLayout1 = (ConstraintLayout) bindings[1];
        this.itemLayout1.setTag(null);
                this.itemLayout2 = (ConstraintLayout) bindings[4];
        this.itemLayout2.setTag(null);
                this.itemLayout3 = (ConstraintLayout) bindings[6];
        this.itemLayout3.setTag(null);
                        this.container.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);

        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Each ClickListener carries a source id, 1 for itemLayout1 and 2 for itemLayout3, which
        // onClick switches on.
        mCallback2 = new ClickListener(this, 2);
        // Sets only bit 0x40, which every mask in executeBindings includes, so the first pass
        // reads all five slots and attaches the click listeners.
        invalidateAll();
    }

        @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen; any set bit, including the initial -1, means work is pending.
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
            // Replaces the flags instead of ORing them, because 0x40 alone already selects every
            // group.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelHasCover(MutableLiveData<Boolean> ViewModelHasCover, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is left unhandled and
        // reported as false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPaid(MutableLiveData<Boolean> ViewModelIsPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActive(MutableLiveData<Boolean> ViewModelIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(MutableLiveData<Product> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(MutableLiveData<Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings;
        // returning true tells the framework to schedule a rebind, and a slot/bit mismatch here
        // would refresh the wrong view.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasCover((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDetails((MutableLiveData<Product>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPaid((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsActive((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSelected((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 10 is the generated id of the viewModel variable; any other id is refused with false so
        // the caller knows nothing was applied.
        if (10 == variableId) {
            setViewModel((JaldaToViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(JaldaToViewModel viewModel) {

            // Only 0x20 is added, and every group mask includes it, so all five LiveData are
            // fetched again from the new view model and their observers moved.
            this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            // Source 1 is the itemLayout1 listener; when no view model is set the click is
            // ignored.
            case 1: {
                // localize variables for thread safety
                // viewModel
                JaldaToViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
            // Source 2 is the itemLayout3 listener and calls goBack under the same null check.
            case 2: {
                // localize variables for thread safety
                // viewModel
                JaldaToViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.goBack();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; a change that arrives during the rest of this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JaldaToViewModel viewModel = mViewModel;
        boolean viewModelHasCoverValue;
        String franchiseLabel;
        String providerAddress;
        boolean viewModelIsActiveValue;
        String accidentRiskLabel;
        boolean viewModelIsPaidValue;
        boolean viewModelIsSelectedValue;
        boolean viewModelDetailsValueProviderNotNull;

        // 0x7f covers every bit; with none set all values keep their defaults and no view is
        // touched, since every apply step below also tests a non-empty mask.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after only details changes the flags are 0x2, so 0x2 & 0x61 is 0 and
            // hasCover is not re-read; its value falls back to false, but iconRight is not updated
            // either, because its apply step uses the same 0x61 mask.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelHasCover;
                if (viewModel != null) {
                    // read viewModel.hasCover
                    viewModelHasCover = viewModel.getAccidentInclusionFlag();
                } else {
                    viewModelHasCover = null;
                }
                // Points slot 0's observer at the current LiveData, dropping any previous one; a
                // null LiveData simply removes the observer, and safeUnbox then turns the missing
                // value into false.
                updateLiveDataRegistration(0, viewModelHasCover);
                // read viewModel.hasCover.getValue()
                viewModelHasCoverValue = ViewDataBinding.safeUnbox(viewModelHasCover != null ? (Boolean) viewModelHasCover.getValue() : null);
            } else {
                viewModelHasCoverValue = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelDetails;
                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getProductData();
                } else {
                    viewModelDetails = null;
                }
                updateLiveDataRegistration(1, viewModelDetails);
                Product viewModelDetailsValue;
                if (viewModelDetails != null) {
                    // read viewModel.details.getValue()
                    viewModelDetailsValue = (Product) viewModelDetails.getValue();
                } else {
                    viewModelDetailsValue = null;
                }
                ServiceProvider viewModelDetailsValueProvider;
                AccidentInclusionType viewModelDetailsValueUnfallEinschluss;
                Franchise viewModelDetailsValueFranchise;
                // A null Product leaves all three fields null, and those nulls are still passed to
                // TextFormatter, so the three labels are rewritten from null inputs rather than
                // left showing the previous product.
                if (viewModelDetailsValue != null) {
                    viewModelDetailsValueUnfallEinschluss = viewModelDetailsValue.getUnfallEinschluss();
                    viewModelDetailsValueFranchise = viewModelDetailsValue.getFranchise();
                    viewModelDetailsValueProvider = viewModelDetailsValue.getProvider();
                } else {
                    viewModelDetailsValueProvider = null;
                    viewModelDetailsValueUnfallEinschluss = null;
                    viewModelDetailsValueFranchise = null;
                }
                accidentRiskLabel = TextFormatter.accidentRiskLabel(getRoot().getContext(), viewModelDetailsValueUnfallEinschluss);
                franchiseLabel = TextFormatter.franchiseChfLabel(getRoot().getContext(), viewModelDetailsValueFranchise);
                providerAddress = TextFormatter.serviceProviderLabel(getRoot().getContext(), viewModelDetailsValueProvider);
                // Row 2's visibility depends only on whether a provider is present, not on the
                // franchise or accident fields.
                viewModelDetailsValueProviderNotNull = viewModelDetailsValueProvider != null;
            } else {
                accidentRiskLabel = null;
                franchiseLabel = null;
                providerAddress = null;
                viewModelDetailsValueProviderNotNull = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelIsPaid;
                if (viewModel != null) {
                    // read viewModel.isPaid
                    viewModelIsPaid = viewModel.getFranchiseFlag();
                } else {
                    viewModelIsPaid = null;
                }
                updateLiveDataRegistration(2, viewModelIsPaid);
                viewModelIsPaidValue = ViewDataBinding.safeUnbox(viewModelIsPaid != null ? (Boolean) viewModelIsPaid.getValue() : null);
            } else {
                viewModelIsPaidValue = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelIsActive;
                if (viewModel != null) {
                    // read viewModel.isActive
                    viewModelIsActive = viewModel.getFranchiseFlag();
                } else {
                    viewModelIsActive = null;
                }
                updateLiveDataRegistration(3, viewModelIsActive);
                viewModelIsActiveValue = ViewDataBinding.safeUnbox(viewModelIsActive != null ? (Boolean) viewModelIsActive.getValue() : null);
            } else {
                viewModelIsActiveValue = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelIsSelected;
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.getAccidentInclusionFlag();
                } else {
                    viewModelIsSelected = null;
                }
                updateLiveDataRegistration(4, viewModelIsSelected);
                viewModelIsSelectedValue = ViewDataBinding.safeUnbox(viewModelIsSelected != null ? (Boolean) viewModelIsSelected.getValue() : null);
            } else {
                viewModelIsSelectedValue = false;
            }
        } else {
            viewModelDetailsValueProviderNotNull = false;
            viewModelHasCoverValue = false;
            viewModelIsSelectedValue = false;
            viewModelIsPaidValue = false;
            franchiseLabel = null;
            viewModelIsActiveValue = false;
            accidentRiskLabel = null;
            providerAddress = null;
        }

        // Each view update repeats the mask its value was computed under, so a default value from
        // a skipped group is never written to a view.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.iconLeft, viewModelIsPaidValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.iconRight, viewModelHasCoverValue);
        }
        // Listeners are attached only on full invalidation, because the two callbacks are created
        // once and never change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.itemLayout1.setOnClickListener(mCallback1);
            this.itemLayout3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemLayout1, viewModelIsActiveValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemLayout2, viewModelDetailsValueProviderNotNull);
            // The franchise text goes to labelText, the provider text to detailText and the
            // accident text to footerText, all refreshed together whenever details changes.
            TextViewBindingAdapter.setText(this.labelText, franchiseLabel);
            TextViewBindingAdapter.setText(this.detailText, providerAddress);
            TextViewBindingAdapter.setText(this.footerText, accidentRiskLabel);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemLayout3, viewModelIsSelectedValue);
        }
    }
}
