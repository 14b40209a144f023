/*
 * Keeps five FontTextViews and a ProgressBar in step with six LiveData values read from a
 * FranchiseUpdateViewModel. When an observed LiveData changes, onFieldChange sets one bit in
 * mDirtyFlags for it. setViewModel and invalidateAll set their own bits and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock. It re-reads only the
 * LiveData whose bit or a catch-all bit is set, re-registers its observer, formats the value and
 * writes it to the matching view. Every writer of mDirtyFlags synchronizes on this instance, so a
 * change that arrives during a rebind is kept for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise;
import ch.pelsanix.mobile.myhelsana.main.garvovex.viewmodel.FranchiseUpdateViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

/**
 * Binds a FranchiseUpdateViewModel. Bits: 0x1 getValidFrom, 0x2 getProductId, 0x4 getLoading,
 * 0x8 getPartnerName, 0x10 getFranchise, 0x20 getNewFranchise, 0x40 view model replaced, 0x80 full
 * rebind. Each mask is its bit plus 0xc0, e.g. 0xc1 for the start date.
 */
public class GarvoVexBindingImpl extends GarvoVexBinding5 {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that must be found by id rather than by binding tag to their slot in the
     * bindings array; alertBar goes to slot 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.alertBar, 7);
    }
    /**
     * Holds the pending-change bits listed in the class comment; starting at -1 marks every bit
     * dirty, so hasPendingBindings reports true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public GarvoVexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy into an 8-slot array: slot 0 is the root, slots
        // 1 to 6 are the bound views and slot 7 is the alertBar located through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GarvoVexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field ids, one per observed LiveData, matching cases 0 to 5
        // of onFieldChange; the order of the casts fixes which array slot fills which superclass
        // view field.
        super(bindingComponent, root, 6
                ,(AlertBar) bindings[7]
                ,(FontTextView) bindings[4]
                ,(FontTextView) bindings[5]
                ,(ProgressBar) bindings[1]
                ,(FontTextView) bindings[2]
                ,(FontTextView) bindings[3]
                ,(FontTextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views; after this the views are
        // reached through the fields.
        this.rootLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.progressBar.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks a full rebind so the first executeBindings writes every view even when no view
        // model has been set yet, in which case each formatter receives null.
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
            // Assigns rather than ORs; 0x80 is part of every mask in executeBindings, so bits that
            // were already pending are covered anyway.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; for
        // example, a change to the getValidFrom LiveData (slot 0) lands in onChangeStartDate and
        // sets bit 0x1. Returning true makes the base class schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStartDate((androidx.lifecycle.LiveData<Date>) object, fieldId);
            case 1 :
                return onChangeValidityText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeIsPaid((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDateText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 4 :
                return onChangeFranchiseOld((androidx.lifecycle.LiveData<Franchise>) object, fieldId);
            case 5 :
                return onChangeFranchiseNew((androidx.lifecycle.LiveData<Franchise>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartDate(androidx.lifecycle.LiveData<Date> liveData, int fieldId) {
        // Field id 0 is the whole-object change a LiveData observer reports; any other id leaves
        // the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValidityText(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPaid(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateText(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFranchiseOld(androidx.lifecycle.LiveData<Franchise> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFranchiseNew(androidx.lifecycle.LiveData<Franchise> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((FranchiseUpdateViewModel) variable);
        }
        else {
            // An id other than 27 is rejected with false so the caller can tell the variable was
            // not applied here.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FranchiseUpdateViewModel ViewModel) {
        // Stores the new model before flagging 0x40; that bit is in all six masks, so the next
        // pass re-reads every LiveData of the new model and replaces each slot's observer.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Lets any observer of this binding's viewModel property learn of the replacement, using
        // the same id that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen in one synchronized block, so a change reported while the
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FranchiseUpdateViewModel viewModel = this.viewModel;

        LiveData StartDate = null;
        Date startDateGetValue = null;
        String validFromText = null;
        LiveData ProductId = null;
        String productId = null;
        String validityText = null;
        LiveData Loading = null;
        boolean isLoading = false;
        LiveData PartnerName = null;
        String PartnerNameText = null;
        LiveData FranchiseOld = null;
        Franchise franchiseOldGetValue = null;
        String oldFranchiseText = null;
        LiveData FranchiseNew = null;
        Franchise franchiseNewGetValue = null;
        String newFranchiseText = null;
        // 0xff covers all eight bits, so the read phase is skipped only when nothing is pending.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each block tests its own bit plus 0xc0 (view model replaced or full rebind).
            // Example: a change to getLoading alone gives dirtyFlags 0x4, so only the 0xc4 block
            // runs; the other locals stay null, but their setText calls below are skipped too, so
            // those views keep their text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read startDate
                        StartDate = viewModel.getValidFrom();
                    }
                    // This call also runs with a null LiveData, which clears the observer on slot
                    // 0; a non-null value is observed, so its later changes come back through
                    // onFieldChange.
                    updateLiveDataRegistration(0, StartDate);

                    if (StartDate != null) {
                        // read startDate.getValue()
                        startDateGetValue = (Date) StartDate.getValue();
                    }

                    // A missing model, LiveData or value reaches the formatter as a null Date,
                    // formatted with the day, full month name and year pattern.
                    validFromText = TextFormatter.formatDateLocalized(startDateGetValue, "d. MMMM yyyy");
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        ProductId = viewModel.getProductId();
                    }
                    updateLiveDataRegistration(1, ProductId);

                    if (ProductId != null) {
                        productId = (String) ProductId.getValue();
                    }

                    // Unlike the other values, the product id is turned into text together with
                    // the root view's Context, and the result goes to fourthLabel.
                    validityText = TextFormatter.productName(getRoot().getContext(), productId);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        Loading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(2, Loading);

                    // safeUnbox turns a null Boolean into false, so a missing model or unset value
                    // passes false to setVisibleOrGone instead of throwing.
                    isLoading = ViewDataBinding.safeUnbox(Loading != null ? (Boolean) Loading.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        PartnerName = viewModel.getPartnerName();
                    }
                    updateLiveDataRegistration(3, PartnerName);

                    // The partner name goes to thirdLabel unformatted; with no value the label
                    // receives null.
                    if (PartnerName != null) {
                        PartnerNameText = (String) PartnerName.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        FranchiseOld = viewModel.getFranchise();
                    }
                    updateLiveDataRegistration(4, FranchiseOld);

                    if (FranchiseOld != null) {
                        franchiseOldGetValue = (Franchise) FranchiseOld.getValue();
                    }

                    // The old and new franchise go through the same formatter, so both labels show
                    // their amounts in the same form.
                    oldFranchiseText = TextFormatter.franchiseChfAmount(franchiseOldGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        FranchiseNew = viewModel.getNewFranchise();
                    }
                    updateLiveDataRegistration(5, FranchiseNew);

                    if (FranchiseNew != null) {
                        franchiseNewGetValue = (Franchise) FranchiseNew.getValue();
                    }

                    newFranchiseText = TextFormatter.franchiseChfAmount(franchiseNewGetValue);
            }
        }
        // The write phase reuses the read-phase masks, so a view is touched only when its value
        // was recomputed above; firstLabel shows the new franchise and secondLabel the old one.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, newFranchiseText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, oldFranchiseText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, isLoading);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.thirdLabel, PartnerNameText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.fourthLabel, validityText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.fifthLabel, validFromText);
        }
    }
}
