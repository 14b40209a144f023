/*
 * Binds an address-change screen to an AddressEditViewModel2. The view model exposes four LiveData
 * values: loading, the selected change record, the current address and an alert. Each is observed
 * under its own local field id, 0 to 3. A value change or a new view model sets a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and recomputes only the groups whose own bit, the view-model bit or the full-rebind bit is set.
 * Each group reads its value, derives display text through TextFormatter, and pushes text and
 * visibility into the inherited views through BindingAdaptersKt.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeMetadataSchema;
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType;
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.AddressEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

import app.order.AddressChangeWrapper;
import app.partner.AdresseAdapter;

public class AddressChangeBinding extends AddressEditBinding2  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array; it is filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: loading, bit 1: selected item, bit 2: address, bit 3: alert, bit 4: view model, bit 5: full rebind
    private long dirtyFlags;
    /**
     * Slot 0 of the bindings array; it is kept here because it is not among the views passed to
     * the base constructor.
     */
    private final RelativeLayout rootLayout;

    public AddressChangeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 21 slots, 0 to 20. Slots 15 to 20 are
        // found through sViewsWithIds and the others through the tags of bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AddressChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields, matching ids 0 to 3 used by onFieldChange and
        // updateLiveDataRegistration. Each cast must fit the view actually found at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 4, (FontTextView) bindings[15], (AlertBar) bindings[1], (FontTextView) bindings[17], (FontTextView) bindings[18], (FontTextView) bindings[20], (FontTextView) bindings[19], (ProgressBar) bindings[2], (FontTextView) bindings[3], (FontTextView) bindings[8], (FontTextView) bindings[16], (FontTextView) bindings[7], (FontTextView) bindings[12], (FontTextView) bindings[6], (FontTextView) bindings[11], (FontTextView) bindings[4], (FontTextView) bindings[9], (FontTextView) bindings[14], (FontTextView) bindings[5], (FontTextView) bindings[10], (FontTextView) bindings[13]);
        // All bits set, but invalidateAll at the end of the constructor overwrites this with the
        // full-rebind bit alone.
        dirtyFlags = -1L;
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        alertBar.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        errorStreetText.setTag(null);
        errorZipText.setTag(null);
        hintZipText.setTag(null);
        hintStreetText.setTag(null);
        saveText.setTag(null);
        hintCityText.setTag(null);
        cancelText.setTag(null);
        labelStreetText.setTag(null);
        labelZipText.setTag(null);
        labelCityText.setTag(null);
        labelCountryText.setTag(null);
        footerText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because dirtyFlags is written by observer callbacks and setViewModel and is read
        // and cleared by executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 (32) alone gives a full pass, because every group mask in executeBindings
            // includes 0x20.
            dirtyFlags = 32L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given to updateLiveDataRegistration: 0 loading, 1
        // selected item, 2 address, 3 alert. Any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    else {
                        return onAlertChanged((androidx.lifecycle.LiveData<AlertBar.AlertState>) object, fieldId);
                    }
                }
                else {
                    return onAddressChanged((androidx.lifecycle.LiveData<AdresseAdapter>) object, fieldId);
                }
            }
            else {
                return onAddressDataChanged((androidx.lifecycle.LiveData<AddressChangeWrapper>) object, fieldId);
            }
        }
        return onLoadingChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }

    private boolean onAddressDataChanged(androidx.lifecycle.LiveData<AddressChangeWrapper> addressData, int fieldId) {
        // Only field id 0, the id reported for a LiveData value change, is handled. Other ids
        // leave the flags unchanged and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        // Returning true tells the base class that the binding is dirty and needs a rebind.
        return true;
    }

    private boolean onAddressChanged(androidx.lifecycle.LiveData<AdresseAdapter> address, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onAlertChanged(androidx.lifecycle.LiveData<AlertBar.AlertState> alert, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onLoadingChanged(androidx.lifecycle.LiveData<Boolean> loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted and routed to setViewModel. Any other id returns false
        // so the caller knows nothing was set.
        if (27 == variableId) {
            setViewModel((AddressEditViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddressEditViewModel2 ViewModel) {
        // Assigned before the flag is raised, so the pass requested below reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in all four group masks, so a new view model re-reads and re-registers all
            // four LiveData values.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        AddressEditViewModel2 viewModel = this.mViewModel;
        // These defaults are never pushed into views for a skipped group, because each view update
        // below is guarded by the same mask as its computation.
        AlertBar.AlertState viewModelAlertGetValue = null;
        boolean viewModelLoadingGetValue = false;
        boolean viewModelSelectedItemGetValuePostfachOhneNr = false;
        boolean viewModelAddressGetValuePostfachOhneNr = false;
        String viewModelSelectedItemGetValueZusatz3VorStr = null;
        String viewModelAddressGetValueZusatz3VorStr = null;
        String viewModelSelectedItemGetValuePostalCityLine = null;
        String viewModelSelectedItemGetValueStreetLine = null;
        String viewModelSelectedItemGetValueCountryName = null;
        String viewModelSelectedItemGetValueValidFromText = null;
        String viewModelSelectedItemGetValueReasonText = null;
        String viewModelAddressGetValuePostalCityLine = null;
        String viewModelAddressGetValueStreetLine = null;
        String viewModelAddressGetValueCountryName = null;
        boolean viewModelSelectedItemGetValueZusatz3VorStrBoolean = false;
        boolean viewModelSelectedItemGetValueLandBoolean = false;
        boolean viewModelSelectedItemGetValuePostalCityLineBoolean = false;
        boolean viewModelSelectedItemGetValueStreetLineBoolean = false;
        boolean viewModelSelectedItemGetValueValidFromBoolean = false;
        boolean viewModelSelectedItemGetValueReasonBoolean = false;
        boolean viewModelAddressGetValueZusatz3VorStrBoolean = false;
        boolean viewModelAddressGetValueLandBoolean = false;
        boolean viewModelAddressGetValuePostalCityLineBoolean = false;
        boolean viewModelAddressGetValueStreetLineBoolean = false;

        // 0x3f covers bits 0 to 5, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is loading (bit 0), view model (bit 4) and full rebind (bit 5). The masks 0x32,
            // 0x34 and 0x38 swap bit 0 for bits 1, 2 and 3. Example: a loading change sets only 1,
            // and 1 & 0x32 is 0, so only this group and the progress bar update run.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering under id 0 routes later changes to onLoadingChanged. Doing it on
                // each pass moves the observer when the view model returns a different LiveData.
                updateLiveDataRegistration(0, viewModelLoading);

                // safeUnbox turns a missing view model, missing LiveData or null value into false,
                // which hides the progress bar.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<AddressChangeWrapper> viewModelSelectedItem = null;
                if (viewModel != null) {
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                // Id 1 routes changes to onAddressDataChanged, which sets bit 1.
                updateLiveDataRegistration(1, viewModelSelectedItem);

                AddressChangeWrapper viewModelSelectedItemGetValue = null;
                if (viewModelSelectedItem != null) {
                    viewModelSelectedItemGetValue = viewModelSelectedItem.getValue();
                }

                String viewModelSelectedItemGetValueLand = null;
                AddressChangeMetadataSchema viewModelSelectedItemGetValueMetadata = null;
                // With no selected value, land, Zusatz3VorStr and metadata stay null and the
                // PostfachOhneNr flag stays false.
                if (viewModelSelectedItemGetValue != null) {
                    viewModelSelectedItemGetValueLand = viewModelSelectedItemGetValue.getLand();
                    viewModelSelectedItemGetValuePostfachOhneNr = viewModelSelectedItemGetValue.getPostfachOhneNr();
                    viewModelSelectedItemGetValueZusatz3VorStr = viewModelSelectedItemGetValue.getZusatz3VorStr();
                    viewModelSelectedItemGetValueMetadata = viewModelSelectedItemGetValue.getMetadata();
                }

                // These TextFormatter calls also run when the selected value or its land is null.
                viewModelSelectedItemGetValuePostalCityLine = TextFormatter.addressChangePostalCityLine(viewModelSelectedItemGetValue);
                viewModelSelectedItemGetValueStreetLine = TextFormatter.addressChangeStreetLine(viewModelSelectedItemGetValue);
                // Land and Zusatz3VorStr make their views visible whenever they are non-null, even
                // if empty. The formatted lines below need a length above 0 instead.
                viewModelSelectedItemGetValueLandBoolean = (viewModelSelectedItemGetValueLand) != (null);
                viewModelSelectedItemGetValueCountryName = TextFormatter.countryDisplayName(viewModelSelectedItemGetValueLand);
                viewModelSelectedItemGetValueZusatz3VorStrBoolean = (viewModelSelectedItemGetValueZusatz3VorStr) != (null);

                AddressUpdateReasonType viewModelSelectedItemGetValueMetadataGetReasonForChange = null;
                Date viewModelSelectedItemGetValueMetadataGetValidFrom = null;
                if (viewModelSelectedItemGetValueMetadata != null) {
                    viewModelSelectedItemGetValueMetadataGetValidFrom = viewModelSelectedItemGetValueMetadata.getValidFrom();
                    viewModelSelectedItemGetValueMetadataGetReasonForChange = viewModelSelectedItemGetValueMetadata.getReasonForChange();
                }

                // Null counts as length 0, so a missing or empty line hides its view. For example,
                // a street line of "" gives 0 and that view is set gone.
                int postalCityLineLength = viewModelSelectedItemGetValuePostalCityLine != null ? viewModelSelectedItemGetValuePostalCityLine.length() : 0;
                int streetLineLength = viewModelSelectedItemGetValueStreetLine != null ? viewModelSelectedItemGetValueStreetLine.length() : 0;

                viewModelSelectedItemGetValueValidFromText = TextFormatter.formatDateLocalized(viewModelSelectedItemGetValueMetadataGetValidFrom, "dateMediumFormat");
                // The reason label needs a Context, which is taken from the root view.
                viewModelSelectedItemGetValueReasonText = TextFormatter.addressUpdateReasonLabel(getRoot().getContext(), viewModelSelectedItemGetValueMetadataGetReasonForChange);
                viewModelSelectedItemGetValuePostalCityLineBoolean = postalCityLineLength > 0;
                viewModelSelectedItemGetValueStreetLineBoolean = streetLineLength > 0;

                int validFromLength = viewModelSelectedItemGetValueValidFromText != null ? viewModelSelectedItemGetValueValidFromText.length() : 0;
                int reasonLength = viewModelSelectedItemGetValueReasonText != null ? viewModelSelectedItemGetValueReasonText.length() : 0;
                // A value without metadata passes null date and reason to the formatters. Their
                // texts then show only if the formatters return non-empty strings.
                viewModelSelectedItemGetValueValidFromBoolean = validFromLength > 0;
                viewModelSelectedItemGetValueReasonBoolean = reasonLength > 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<AdresseAdapter> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getAddress();
                }
                // Id 2 routes changes to onAddressChanged, which sets bit 2.
                updateLiveDataRegistration(2, viewModelAddress);

                AdresseAdapter viewModelAddressGetValue = null;
                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }

                // The current address uses formatPostalCityLine and streetLine, while the selected
                // change record uses the addressChange formatters.
                viewModelAddressGetValuePostalCityLine = TextFormatter.formatPostalCityLine(viewModelAddressGetValue);
                viewModelAddressGetValueStreetLine = TextFormatter.streetLine(viewModelAddressGetValue);

                String viewModelAddressGetValueLand = null;
                if (viewModelAddressGetValue != null) {
                    viewModelAddressGetValueLand = viewModelAddressGetValue.getLand();
                    viewModelAddressGetValuePostfachOhneNr = viewModelAddressGetValue.getPostfachOhneNr();
                    viewModelAddressGetValueZusatz3VorStr = viewModelAddressGetValue.getZusatz3VorStr();
                }

                int postalCityLineLength = viewModelAddressGetValuePostalCityLine != null ? viewModelAddressGetValuePostalCityLine.length() : 0;
                int streetLineLength = viewModelAddressGetValueStreetLine != null ? viewModelAddressGetValueStreetLine.length() : 0;

                viewModelAddressGetValueCountryName = TextFormatter.countryDisplayName(viewModelAddressGetValueLand);
                viewModelAddressGetValueLandBoolean = (viewModelAddressGetValueLand) != (null);
                // Same visibility rules as the selected item: non-null for land and Zusatz3VorStr,
                // length above 0 for the formatted lines.
                viewModelAddressGetValueZusatz3VorStrBoolean = (viewModelAddressGetValueZusatz3VorStr) != (null);
                viewModelAddressGetValuePostalCityLineBoolean = postalCityLineLength > 0;
                viewModelAddressGetValueStreetLineBoolean = streetLineLength > 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<AlertBar.AlertState> viewModelAlert = null;
                if (viewModel != null) {
                    viewModelAlert = viewModel.getAlert();
                }
                // Id 3 routes changes to onAlertChanged, which sets bit 3. A null alert value is
                // handed to setAlertState as is.
                updateLiveDataRegistration(3, viewModelAlert);

                if (viewModelAlert != null) {
                    viewModelAlertGetValue = viewModelAlert.getValue();
                }
            }
        }
        // Each view update repeats the mask of its computing block, so a view is touched only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdaptersKt.setAlertState(this.alertBar, viewModelAlertGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, viewModelLoadingGetValue);
        }
        // Each view gets its visibility before its text. cancelText gets visibility only, from the
        // PostfachOhneNr flag.
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.errorStreetText, viewModelSelectedItemGetValueZusatz3VorStrBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorStreetText, viewModelSelectedItemGetValueZusatz3VorStr);
            BindingAdaptersKt.setVisibleOrGone(this.hintZipText, viewModelSelectedItemGetValueLandBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintZipText, viewModelSelectedItemGetValueCountryName);
            BindingAdaptersKt.setVisibleOrGone(this.saveText, viewModelSelectedItemGetValuePostalCityLineBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveText, viewModelSelectedItemGetValuePostalCityLine);
            BindingAdaptersKt.setVisibleOrGone(this.cancelText, viewModelSelectedItemGetValuePostfachOhneNr);
            BindingAdaptersKt.setVisibleOrGone(this.labelZipText, viewModelSelectedItemGetValueReasonBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelZipText, viewModelSelectedItemGetValueReasonText);
            BindingAdaptersKt.setVisibleOrGone(this.labelCityText, viewModelSelectedItemGetValueStreetLineBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCityText, viewModelSelectedItemGetValueStreetLine);
            BindingAdaptersKt.setVisibleOrGone(this.footerText, viewModelSelectedItemGetValueValidFromBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelSelectedItemGetValueValidFromText);
        }
        // Applies the current-address values to a second set of views, in the same way as the
        // selected-item block.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.errorZipText, viewModelAddressGetValueZusatz3VorStrBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorZipText, viewModelAddressGetValueZusatz3VorStr);
            BindingAdaptersKt.setVisibleOrGone(this.hintStreetText, viewModelAddressGetValueLandBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintStreetText, viewModelAddressGetValueCountryName);
            BindingAdaptersKt.setVisibleOrGone(this.hintCityText, viewModelAddressGetValuePostalCityLineBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintCityText, viewModelAddressGetValuePostalCityLine);
            BindingAdaptersKt.setVisibleOrGone(this.labelStreetText, viewModelAddressGetValuePostfachOhneNr);
            BindingAdaptersKt.setVisibleOrGone(this.labelCountryText, viewModelAddressGetValueStreetLineBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCountryText, viewModelAddressGetValueStreetLine);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 15 to 20 hold views with ids but no expressions, mapped by id so the base class
        // still receives references to them.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.addressChangeInfo, 15);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.txtChangesTo, 16);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblNewAddress, 17);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblOldAddress, 18);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblValidFrom, 19);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblReason, 20);
    }
}
