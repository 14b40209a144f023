/*
 * Binds an insurance-card request form view model to its screen: a loading-status layout, a top
 * container, a person panel with a first-name text, and an included spinner form field. Setting
 * the view model, a change of its result-state or selected-person LiveData, or a change on the
 * included spinner binding each sets a bit in dirtyFlags and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock and updates only the views whose mask matches. The
 * included spinner binding shares the lifecycle owner, invalidation and pending-state checks, and
 * its own bindings run at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.insurancecardrequest.viewmodel.InsuranceCardRequestFormViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.SpinnerFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.util.FormFieldCasts;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import app.loadingstate.LoadingState;
import app.partner.PartnerView;

public class InsuranceCardRequestBinding2 extends InsuranceCardRequestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout spinnerContainer;
    private final LinearLayout personContainer;
    private final FontTextView personNameText;
    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags;

    public InsuranceCardRequestBinding2(DataBindingComponent dataBindingComponent, View view) {
        // Maps the inflated hierarchy into a nine-slot view array (indexes 0 to 8, filled using
        // sIncludes and sViewsWithIds) and hands it to the private constructor, which picks the
        // views out by index.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0 is the included spinner binding; only property id 0 sets bit 1, which on its
     * own changes none of this layout's views but still forces a pass that runs the spinner
     * binding.
     */
    private boolean onChangeFieldState(SpinnerFieldBinding spinnerFieldBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 4 selects the person block of executeBindings (masks 28 and 30).
     */
    private boolean onChangePersonLiveData(MutableLiveData<PartnerView> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 2 selects the loading-status update (masks 26 and 30).
     */
    private boolean onChangeCardLiveData(MutableLiveData<LoadingState> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when any bit is set here, or when the included spinner binding still has work of
        // its own.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.requestField.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask used in executeBindings (24, 26, 28, 30), so it forces
            // every view to be rebound on the next pass.
            this.dirtyFlags = 16L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        this.requestField.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids match the registrations: 0 is the spinner binding given to the
        // constructor, 1 the result-state LiveData and 2 the selected-person LiveData registered
        // in executeBindings; any other id is ignored.
        if (i == 0) {
            return onChangeFieldState((SpinnerFieldBinding) obj, i2);
        }
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            return onChangePersonLiveData((MutableLiveData) obj, i2);
        }
        return onChangeCardLiveData((MutableLiveData) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData used by the included spinner binding is observed with the
        // same owner.
        this.requestField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 27 is handled; any other id returns false so the caller can treat it as
        // unknown.
        if (27 != i) {
            return false;
        }
        setViewModel((InsuranceCardRequestFormViewModel) obj);
        return true;
    }

    public void setViewModel(InsuranceCardRequestFormViewModel insuranceCardRequestFormViewModel) {
        this.viewModel = insuranceCardRequestFormViewModel;
        synchronized (this) {
            // Bit 8 is in every mask, so a new view model re-reads the reason field, the result
            // state and the selected person.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String titleText = null;
        SpinnerFormField<Object> reasonField;
        LoadingState loadingState;
        boolean z;
        boolean z2;
        // Taking and clearing the bits in one locked step means a change arriving during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InsuranceCardRequestFormViewModel insuranceCardRequestFormViewModel = this.viewModel;
        // Example: after only a result-state change j is 2; 2 & 30 passes, while 2 & 24 and 2 & 28
        // are zero, so only the loading state is read and only the loading-status view is updated
        // below.
        if ((30 & j) != 0) {
            if ((j & 24) != 0) {
                reasonField = FormFieldCasts.castToObject(insuranceCardRequestFormViewModel != null ? insuranceCardRequestFormViewModel.getReasonField() : null);
            } else {
                reasonField = null;
            }
            if ((j & 26) != 0) {
                LiveData resultState;
                if (insuranceCardRequestFormViewModel != null) {
                    resultState = insuranceCardRequestFormViewModel.getResultState();
                } else {
                    resultState = null;
                }
                // Re-registers the observer for field id 1 against the current LiveData, so a new
                // view model's LiveData replaces the old one; a null value drops the observation.
                updateLiveDataRegistration(1, resultState);
                loadingState = resultState != null ? (LoadingState) resultState.getValue() : null;
            } else {
                loadingState = null;
            }
            if ((j & 28) != 0) {
                LiveData selectedPerson;
                if (insuranceCardRequestFormViewModel != null) {
                    selectedPerson = insuranceCardRequestFormViewModel.getSelectedPerson();
                } else {
                    selectedPerson = null;
                }
                updateLiveDataRegistration(2, selectedPerson);
                PartnerView e3 = selectedPerson != null ? (PartnerView) selectedPerson.getValue() : null;
                if (e3 != null) {
                    titleText = e3.getVorname();
                }
                // z2 shows the person panel when a person is selected and z shows the top
                // container when none is, so exactly one of them is visible; without a person the
                // name text is set to null.
                z2 = ViewDataBinding.safeUnbox(e3 != null);
                z = ViewDataBinding.safeUnbox(e3 == null);
            } else {
                z = false;
                z2 = false;
            }
        } else {
            reasonField = null;
            loadingState = null;
            z = false;
            z2 = false;
        }
        if ((28 & j) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.topContainer, z);
            BindingAdaptersKt.setVisibleOrGone(this.personContainer, z2);
            TextViewBindingAdapter.setText(this.personNameText, titleText);
        }
        if ((j & 26) != 0) {
            BindingAdaptersKt.setViewState(this.loadingStatus, loadingState);
        }
        if ((j & 24) != 0) {
            this.requestField.setField(reasonField);
        }
        // This call sits outside all masks, so the spinner binding's own pending changes are
        // applied on every pass, including one triggered by bit 1 alone.
        ViewDataBinding.executeBindingsOn(this.requestField);
    }

    private InsuranceCardRequestBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 3 is the number of observed local fields (ids 0 to 2); array slots 5, 8, 1, 6, 7 and 0
        // fill the base-class views, and slots 2 to 4 fill the views kept here.
        super(dataBindingComponent, view, 3, (LinearLayout) objArr[5], (LinearLayout) objArr[8], (LoadingStatusLayout) objArr[1], (SpinnerFieldBinding) objArr[6], (NestedScrollView) objArr[7], (SwipeRefreshLayout) objArr[0]);
        // All bits stay set until invalidateAll below narrows them to bit 16.
        this.dirtyFlags = -1L;
        this.topContainer.setTag(null);
        this.loadingStatus.setTag(null);
        this.spinnerContainer = (LinearLayout) objArr[2];
        this.spinnerContainer.setTag(null);
        this.personContainer = (LinearLayout) objArr[3];
        this.personContainer.setTag(null);
        this.personNameText = (FontTextView) objArr[4];
        this.personNameText.setTag(null);
        setContainedBinding(this.requestField);
        this.refreshLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        // View index 2 (spinnerContainer) includes formfield_spinner, whose binding takes slot 6
        // of the mapped array.
        includedLayouts.setIncludes(2, new String[]{"formfield_spinner"}, new int[]{6}, new int[]{R.layout.formfield_spinner});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The scroll view and the form have ids but no bindings; they take slots 7 and 8.
        sparseIntArray.put(R.id.scrollView, 7);
        sparseIntArray.put(R.id.form, 8);
    }
}
