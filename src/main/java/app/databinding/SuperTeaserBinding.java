/*
 * Binds a teaser box made of a loading status box, an action button and an included
 * phone_number_dialer layout held as an InfoBoxBinding. Two LiveData values from the
 * DravoVexViewModel are observed: the loading state in slot 0 drives the status box, and the
 * DravoVex value in slot 1 supplies the phone text and E.164 number for the included layout. Each
 * change sets its own dirty bit, and executeBindings updates only the views tied to the set bits
 * before running the included binding's pending work. A reload on the status box goes through
 * invokeCallback to the view model's onReady.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.dravovex.DravoVex;
import callback.CallbackListenerImpl;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.loadingstate.LoadingState;

public class SuperTeaserBinding extends LoadingStatusBinding implements CallbackListenerImpl.ChangeCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Child binding for the included layout; this class forwards the lifecycle owner, invalidation
   * and pending-binding checks to it and executes its bindings at the end of each pass.
   */
  private final InfoBoxBinding superTeaserViewModel;
  /**
   * Built in the constructor as a CallbackListenerImpl with id 1 that calls back into
   * invokeCallback.
   */
  private final Function0 clickListener8;
  // 0x1: loading state live data, 0x2: acute advice live data, 0x4: click listener,
  // 0x8: view model, 0x10: everything
  private long mDirtyFlags = -1L;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Declares phone_number_dialer as included in the view at slot 0, with its binding placed at
    // slot 3 of the bindings array.
    sIncludes.setIncludes(0, new String[] {"phone_number_dialer"}, new int[] {3}, new int[] {R.layout.phone_number_dialer});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doctorImageView, 4);
    sViewsWithIds.put(R.id.superTeaserTitle, 5);
    sViewsWithIds.put(R.id.superTeaserMessage, 6);
  }
  /**
   * Receives changes of the DravoVex LiveData observed in slot 1; field id 0 sets bit 0x2 and
   * returns true to schedule a rebind.
   */
  private boolean onChangeTeaserState(androidx.lifecycle.LiveData<DravoVex> TeaserState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Receives changes of the LoadingState LiveData observed in slot 0; field id 0 sets bit 0x1 and
   * returns true.
   */
  private boolean onChangeTeaserData(androidx.lifecycle.LiveData<LoadingState> TeaserData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a caller checking this binding sees the
    // child's updates too.
    if (superTeaserViewModel.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 16L;
    }
    // The child is invalidated as well, so its own views are fully rebound on the next pass.
    superTeaserViewModel.invalidateAll();
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTeaserData((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
      case 1 :
        return onChangeTeaserState((androidx.lifecycle.LiveData<DravoVex>) object, fieldId);
    }
    return false;
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding runs under the same lifecycle as this one.
    superTeaserViewModel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 18 sets the click listener and id 2 the view model; any other id returns false.
    if (18 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (2 == variableId) {
      setViewModel((DravoVexViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(DravoVexViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public final Unit invokeCallback(int flag) {
    DravoVexViewModel viewModel = this.viewModel;
    if ((viewModel != null)) {
      viewModel.onReady();
    }
    return null;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    DravoVexViewModel viewModel = this.viewModel;
    String viewModelGetDravoVexStateGetDravoVex = null;
    LoadingState viewModelGetLoadingState = null;
    String viewModelGetDravoVexStateGetDravoVexE164PhoneNumber = null;

    // Mask 0x1b combines both LiveData bits, the view model bit and full invalidation, the bits
    // for which something must be read from the view model.
    if ((dirtyFlags & 0x1bL) != 0) {
        // Mask 0x19 is the loading state path: its LiveData changed, the view model changed, or
        // everything is invalid.
        if ((dirtyFlags & 0x19L) != 0) {
          LiveData<LoadingState> viewModelLoadingStateLiveData = null;
          if (viewModel != null) {
            // read viewModel.loadingState
            viewModelLoadingStateLiveData = viewModel.getDravoVexState();
          }
          // Keeps slot 0 observing the current view model's LiveData; with a null view model the
          // slot observes nothing and the state stays null.
          updateLiveDataRegistration(0, viewModelLoadingStateLiveData);
          if (viewModelLoadingStateLiveData != null) {
            viewModelGetLoadingState = viewModelLoadingStateLiveData.getValue();
          }
        }
        // Mask 0x1a is the DravoVex path; a null view model, LiveData or value leaves both phone
        // strings null, and they are then passed on as null.
        if ((dirtyFlags & 0x1aL) != 0) {
          LiveData<DravoVex> viewModelGetDravoVexState = null;
          if (viewModel != null) {
            // read viewModel.dravoVexState
            viewModelGetDravoVexState = viewModel.getDravoVex();
          }
          updateLiveDataRegistration(1, viewModelGetDravoVexState);
          DravoVex viewModelDravoVex = null;
          if (viewModelGetDravoVexState != null) {
            viewModelDravoVex = viewModelGetDravoVexState.getValue();
          }
          if (viewModelDravoVex != null) {
            viewModelGetDravoVexStateGetDravoVex = viewModelDravoVex.getPhone();
            viewModelGetDravoVexStateGetDravoVexE164PhoneNumber = viewModelDravoVex.getE164PhoneNumber();
          }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      BindingAdaptersKt.setViewState(this.loadingStatusBox, viewModelGetLoadingState);
    }
    // The reload listener, headline and hint depend on no variable, so they are set only on full
    // invalidation.
    if ((dirtyFlags & 0x10L) != 0) {
      BindingAdaptersKt.bindReloadListener(this.loadingStatusBox, this.clickListener8);
      this.superTeaserViewModel.setHeadline(getRoot().getResources().getString(R.string.gesundheitsservice_phone_text));
      this.superTeaserViewModel.setHint(getRoot().getResources().getString(R.string.gesundheit_call_link_name));
    }
    // Example: if only the DravoVex LiveData fires, dirty is 0x2, so 0x1b and 0x1a match while
    // 0x19, 0x10, 0x18 and 0x14 do not; only the message and caption change.
    if ((dirtyFlags & 0x1aL) != 0) {
        this.superTeaserViewModel.setMessage(viewModelGetDravoVexStateGetDravoVex);
        this.superTeaserViewModel.setCaption(viewModelGetDravoVexStateGetDravoVexE164PhoneNumber);
    }
    // Mask 0x18 hands the view model to the child when the view model changes or everything is
    // invalid.
    if ((dirtyFlags & 0x18L) != 0) {
        this.superTeaserViewModel.setViewModel(viewModel);
    }
    // Mask 0x14 sets the listener given through setClickListener, read into a local at the start
    // of the pass, on a listener change or full invalidation.
    if ((dirtyFlags & 0x14L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
    // Runs after the setters above so the child binds the values just passed to it.
    ViewDataBinding.executeBindingsOn(this.superTeaserViewModel);
  }
  public SuperTeaserBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 container, 1 action button, 2 loading status box, 3 included binding, 4
    // image, 5 title, 6 message.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SuperTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 matches the two observed LiveData slots.
    super(bindingComponent, root, 2
        , (ImageView) bindings[4]
        , (LoadingStatusBoxLayout) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (FontButton) bindings[1]
        , (FontTextView) bindings[6]
        , (FontTextView) bindings[5]
        );
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.loadingStatusBox.setTag(null);
    this.superTeaserViewModel = (InfoBoxBinding) bindings[3];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.superTeaserViewModel);
    setRootTag(root);
    // listeners
    this.clickListener8 = new CallbackListenerImpl(this, 1);
    // Sets only bit 0x10, which every mask includes, so the first pass binds all views and
    // registers both LiveData slots.
    invalidateAll();
  }
}
