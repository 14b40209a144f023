/*
 * Connects a form layout to a JaldaToFormModel. executeBindings reads the model's LiveData values
 * and plain getters, then passes flags to the visibility adapter for the three containers, the
 * content layout and one included checkbox root. It also sets three texts, the alert bar state and
 * the loading status view, and hands form fields to the two included checkbox bindings. Each
 * observed LiveData has a local id; when it emits, onFieldChange sets the matching bit in
 * dirtyFlags, and the next pass redoes only the work whose mask contains that bit. setViewModel
 * and invalidateAll set bits 11 and 12, which appear in every mask and so redo everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.jaldato.JaldaToFormModel;
import app.loadingstate.LoadingState;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

/**
 * Binds a form made of a loading layout, an alert bar, two included checkbox bindings and three
 * containers. Container visibility follows LiveData flags of a JaldaToFormModel.
 */
public class AlertFormBinding extends AlertListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for the 12 binding slots that mapBindings fills. Slot 5 (the third container) holds
    // two included checkbox layouts, whose bindings land in slots 10 and 11 and are handed to the
    // superclass constructor.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    includedLayouts.setIncludes(5, new String[] {"checkbox", "checkbox"}, new int[] {10, 11}, new int[] {ch.pelsanix.myPelsanix.R.layout.checkbox, ch.pelsanix.myPelsanix.R.layout.checkbox});
    // No views are looked up by id alone; every referenced view is found through its binding tag.
    sViewsWithIds = null;
  }

  // views

  @NonNull
  private final LinearLayout firstContainer;
  @NonNull
  private final LinearLayout secondContainer;
  @NonNull
  private final LinearLayout thirdContainer;
  @NonNull
  private final FontTextView descriptionText;

  // dirty flag: bits 0-10 observed fields, bit 11 viewModel, bit 12 full rebind

  private long dirtyFlags = 0xffffffffffffffffL;

  public AlertFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated view tree into a 12-slot array, which the private constructor
    // unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, AlertFormBinding.includedLayouts, AlertFormBinding.sViewsWithIds));
  }

  private AlertFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 11 is the number of local field ids this binding can observe, matching cases 0 to 10 in
    // onFieldChange. The slot indices cast below must agree with the layout's tag numbering, or
    // the casts throw.
    super(bindingComponent, root, 11
        , (CheckboxBinding) bindings[10], (AlertBar) bindings[2], (LinearLayout) bindings[9], (FontTextView) bindings[8], (CheckboxBinding) bindings[11], (LoadingStatusLayout) bindings[1], (FontTextView) bindings[7], (SwipeRefreshLayout) bindings[0]
        );
    // Registering the included bindings as contained makes this binding their container.
    // setTag(null) on each tagged view clears the tag that mapBindings used to find it.
    this.setContainedBinding(headerView);
    this.alertBar.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.setContainedBinding(footerView);
    this.loadingStatusLayout.setTag(null);
    this.firstContainer = (LinearLayout) bindings[3];
    this.firstContainer.setTag(null);
    this.secondContainer = (LinearLayout) bindings[4];
    this.secondContainer.setTag(null);
    this.thirdContainer = (LinearLayout) bindings[5];
    this.thirdContainer.setTag(null);
    this.descriptionText = (FontTextView) bindings[6];
    this.descriptionText.setTag(null);
    this.detailText.setTag(null);
    this.swipeRefresh.setTag(null);
    this.setRootTag(root);
    // Leaves only the full-rebind bit set, so the first pass reads every value and registers every
    // LiveData.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock guards dirtyFlags only. The included bindings are then asked in turn, so work
    // pending in either checkbox binding also counts as pending here.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerView.hasPendingBindings()) {
      return true;
    }
    if (footerView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4096 is bit 12, the full-rebind bit. It replaces rather than ORs, dropping any narrower
      // bits, which are redundant because every mask in executeBindings contains bit 12.
      dirtyFlags = 4096;
    }
    headerView.invalidateAll();
    footerView.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateLiveDataRegistration in executeBindings (0 to 6, 9 and
    // 10 there); ids 7 and 8 are typed as the checkbox bindings. The return value says whether the
    // change marked anything dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeFlagOne((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeFlagTwo((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeFeeItem((LiveData<LoadingState>) object, fieldId);
      case 3 :
        return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeVisible((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeText((LiveData<String>) object, fieldId);
      case 6 :
        return onChangeDate((LiveData<Date>) object, fieldId);
      case 7 :
        return onChangeCheckboxFirst((CheckboxBinding) object, fieldId);
      case 8 :
        return onChangeCheckboxSecond((CheckboxBinding) object, fieldId);
      case 9 :
        return onChangeFlagNine((LiveData<Boolean>) object, fieldId);
      case 10 :
        return onChangeAlert((LiveData<AlertBar.AlertState>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler sets the bit 1 shifted by its local id, but only for field id 0, which is what a
   * LiveData change reports; any other field id returns false and causes no rebind. Example: the
   * warning-flag LiveData (id 0) emits, setting 0x1. In executeBindings 0x1 matches 0x1e7f and
   * 0x1801 but no other mask, so only the footer root's visibility is recomputed.
   */
  private boolean onChangeFlagOne(LiveData<Boolean> FlagOne, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFlagTwo(LiveData<Boolean> FlagTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFeeItem(LiveData<LoadingState> FeeItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(MutableLiveData<Boolean> Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisible(LiveData<Boolean> Visible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeText(LiveData<String> Text, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDate(LiveData<Date> Date, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bits 0x80 and 0x100 are outside 0x1e7f and every other mask, so they select no reads. The
   * included bindings are executed at the end of every pass regardless.
   */
  private boolean onChangeCheckboxFirst(CheckboxBinding CheckboxFirst, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCheckboxSecond(CheckboxBinding CheckboxSecond, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFlagNine(LiveData<Boolean> FlagNine, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAlert(LiveData<AlertBar.AlertState> Alert, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    // Passes the owner down so the included bindings use the same lifecycle owner as this binding.
    super.setLifecycleOwner(owner);
    headerView.setLifecycleOwner(owner);
    footerView.setLifecycleOwner(owner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 27 is accepted. A value that is not a JaldaToFormModel fails the cast.
    if (27 == variableId) {
      setViewModel((JaldaToFormModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable JaldaToFormModel viewModel) {
    // Bit 11 (0x800) is in every mask, so the next pass re-reads every getter on the new model and
    // points each LiveData registration at it. A null model yields null texts and false flags.
    // notifyPropertyChanged uses the same id 27 that setVariable accepts.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags under the lock means a change arriving while this pass runs
    // sets fresh bits for a later pass instead of being wiped at the end.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    JaldaToFormModel viewModel = this.viewModel;
    boolean warningFlagGet;
    boolean loadingFlagGet;
    boolean successFlagGet;
    String errorTextGet;
    String orderDateToStringDMMMMYyyy;
    boolean errorFlagGet;
    CheckableFormField favorModel;
    String contractText;
    AlertBar.AlertState alertEventGet;
    LoadingState resultStateGet;
    boolean enabledFlagGet;
    CheckableFormField acknowledgedModel;

    // 0x1e7f combines every bit that selects a read below: ids 0 to 6, 9 and 10, plus bits 11 and
    // 12. When none is set, every local gets its empty value instead.
    if ((dirtyFlags & 0x1e7fL) != 0) {
        if ((dirtyFlags & 0x1801L) != 0) {
            // read viewModel.getWarningFlag()
            LiveData<Boolean> warningFlag = viewModel != null ? viewModel.getWarningFlag() : null;
            updateLiveDataRegistration(0, warningFlag);
            // safeUnbox turns a missing LiveData or a null value into false, so an unset flag is
            // passed on as false.
            warningFlagGet = ViewDataBinding.safeUnbox(warningFlag != null ? warningFlag.getValue() : null);
        }
        else {
            warningFlagGet = false;
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // read viewModel.getLoadingFlag()
            LiveData<Boolean> loadingFlag = viewModel != null ? viewModel.getLoadingFlag() : null;
            updateLiveDataRegistration(1, loadingFlag);
            loadingFlagGet = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.getValue() : null);
        }
        else {
            loadingFlagGet = false;
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // read viewModel.getResultState()
            LiveData<LoadingState> resultState = viewModel != null ? viewModel.getResultState() : null;
            updateLiveDataRegistration(2, resultState);
            resultStateGet = resultState != null ? resultState.getValue() : null;
        }
        else {
            resultStateGet = null;
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // read viewModel.getEnabledFlag()
            LiveData<Boolean> enabledFlag = viewModel != null ? viewModel.getEnabledFlag() : null;
            updateLiveDataRegistration(3, enabledFlag);
            enabledFlagGet = ViewDataBinding.safeUnbox(enabledFlag != null ? enabledFlag.getValue() : null);
        }
        else {
            enabledFlagGet = false;
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // read viewModel.getSuccessFlag()
            LiveData<Boolean> successFlag = viewModel != null ? viewModel.getSuccessFlag() : null;
            updateLiveDataRegistration(4, successFlag);
            successFlagGet = ViewDataBinding.safeUnbox(successFlag != null ? successFlag.getValue() : null);
        }
        else {
            successFlagGet = false;
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // read viewModel.getErrorText()
            LiveData<String> errorText = viewModel != null ? viewModel.getErrorText() : null;
            updateLiveDataRegistration(5, errorText);
            errorTextGet = errorText != null ? errorText.getValue() : null;
        }
        else {
            errorTextGet = null;
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // read viewModel.getOrderDate()
            LiveData<Date> orderDate = viewModel != null ? viewModel.getOrderDate() : null;
            updateLiveDataRegistration(6, orderDate);
            // A missing LiveData or a null date is still passed to formatDate as null.
            orderDateToStringDMMMMYyyy = TextFormatter.formatDate(orderDate != null ? orderDate.getValue() : null, "d. MMMM yyyy");
        }
        else {
            orderDateToStringDMMMMYyyy = null;
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // read viewModel.getErrorFlag()
            LiveData<Boolean> errorFlag = viewModel != null ? viewModel.getErrorFlag() : null;
            updateLiveDataRegistration(9, errorFlag);
            errorFlagGet = ViewDataBinding.safeUnbox(errorFlag != null ? errorFlag.getValue() : null);
        }
        else {
            errorFlagGet = false;
        }
        // These three come from plain getters, not LiveData, so nothing observes them. They are
        // read again only when the model is replaced or a full rebind runs (bits 11 and 12).
        if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
            favorModel = viewModel.getFavorModel();
            contractText = viewModel.getContractText();
            acknowledgedModel = viewModel.getAcknowledgedModel();
        }
        else {
            favorModel = null;
            contractText = null;
            acknowledgedModel = null;
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // read viewModel.getAlertEvent()
            LiveData<AlertBar.AlertState> alertEvent = viewModel != null ? viewModel.getAlertEvent() : null;
            updateLiveDataRegistration(10, alertEvent);
            alertEventGet = alertEvent != null ? alertEvent.getValue() : null;
        }
        else {
            alertEventGet = null;
        }
    }
    else {
        alertEventGet = null;
        resultStateGet = null;
        warningFlagGet = false;
        loadingFlagGet = false;
        enabledFlagGet = false;
        acknowledgedModel = null;
        errorTextGet = null;
        orderDateToStringDMMMMYyyy = null;
        errorFlagGet = false;
        favorModel = null;
        successFlagGet = false;
        contractText = null;
    }
    // Each write below is gated on the same mask as the read that produced its value, so a view is
    // touched only when its input may have changed. Example: after setViewModel every gate
    // matches; after only the alert LiveData changes (0x400), just the alert bar is updated.
    if ((dirtyFlags & 0x1800L) != 0) {
        this.headerView.setFormField(acknowledgedModel);
        this.footerView.setFormField(favorModel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, contractText);
    }
    if ((dirtyFlags & 0x1c00L) != 0) {
        BindingAdaptersKt.setAlertState(this.alertBar, alertEventGet);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.contentLayout, enabledFlagGet);
    }
    if ((dirtyFlags & 0x1840L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, orderDateToStringDMMMMYyyy);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        // The warning flag drives the root of one included checkbox binding, not a container of
        // this layout.
        BindingAdaptersKt.setVisibleOrGone(this.footerView.getRoot(), warningFlagGet);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
        BindingAdaptersKt.setViewState(this.loadingStatusLayout, resultStateGet);
    }
    if ((dirtyFlags & 0x1810L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.firstContainer, successFlagGet);
    }
    if ((dirtyFlags & 0x1a00L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.secondContainer, errorFlagGet);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        BindingAdaptersKt.setVisibleOrGone(this.thirdContainer, loadingFlagGet);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, errorTextGet);
    }
    // Runs the included bindings after their form fields were set above, on every pass regardless
    // of dirty bits.
    ViewDataBinding.executeBindingsOn(this.headerView);
    ViewDataBinding.executeBindingsOn(this.footerView);
  }
}
