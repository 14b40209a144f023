/*
 * Binds the crop screen to a CroppingActivityViewModel. The croppedBitmap LiveData sets the image
 * of the EditPolygonImageView, the detectionResult LiveData gives it a polygon model together with
 * the MagnifierView, and the loadingState LiveData drives the scan container's visibility. Each
 * LiveData is observed in its own slot (loadingState 0, detectionResult 1, croppedBitmap 2), and
 * onFieldChange turns a change in slot n into bit 1<<n; a new model sets 0x8 and invalidateAll
 * sets 0x10. executeBindings re-reads each LiveData in its own branch, so a change to one leaves
 * the other views untouched.
 */
package app.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.scan.model.CroppingData;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.CroppingActivityViewModel;

import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;

public class ScanCropBinding extends ScanFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * toolbar, magnifier and progressBar have ids but no bindings; mapBindings finds them by id and
   * puts them in slots 3, 4 and 5, which the constructor passes to the base class.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.magnifier, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
  }
  private final ConstraintLayout container;
  private final LinearLayout scanContainer;

  public ScanCropBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ScanCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 matches the three observable slots, 0 to 2, used in executeBindings.
    super(bindingComponent, root, 3
        , (EditPolygonImageView) bindings[1]
        , (MagnifierView) bindings[4]
        , (ProgressBar) bindings[5]
        , (View) bindings[3]
        );
    this.polygonImage.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.scanContainer = (LinearLayout) bindings[2];
    this.scanContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts to the LiveData type registered in that slot, and each handler marks its bit
    // only for field id 0.
    switch (localFieldId) {
      case 0 :
        return onChangeScanFlag((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeScanModel((LiveData<CroppingData>) object, fieldId);
      case 2 :
        return onChangeBitmap((LiveData<Bitmap>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScanFlag(LiveData<Boolean> ScanFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScanModel(LiveData<CroppingData> ScanModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBitmap(LiveData<Bitmap> Bitmap, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(CroppingActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (27 == variableId) {
      setViewModel((CroppingActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CroppingActivityViewModel viewModel = this.viewModel;
    LiveData<CroppingData> viewModelLiveData1 = null;
    LiveData<Bitmap> viewModelLiveData2 = null;
    android.graphics.Bitmap androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava2JavaLangObjectNull = null;
    CroppingData androidDatabindingViewDataBindingSafeUnboxViewModelLiveDataJavaLangObjectNull = null;
    LiveData<Boolean> viewModelLiveData = null;
    Boolean viewModelLiveDataJavaLangObjectNull = null;
    boolean androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava = false;

    // 0x1f matches any bit. Each inner mask pairs one LiveData bit with 0x8 (new model) and 0x10
    // (full refresh).
    if ((dirtyFlags & 0x1fL) != 0) {


      // Example: a new detection result sets 0x2. 0x2 & 0x1a is nonzero, but 0x2 & 0x1c and 0x2 &
      // 0x19 are zero, so only the polygon model is re-read and rebound.
      if((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.detectionResult
          viewModelLiveData1 = viewModel.getDetectionResult();
        }
        // Registration happens inside each branch, so a slot moves to the current model's LiveData
        // only when its own bit, the model bit or the full-refresh bit is set.
        updateLiveDataRegistration(1, viewModelLiveData1);

        if(viewModelLiveData1 != null) {
          // read viewModel.detectionResult.getValue()
          androidDatabindingViewDataBindingSafeUnboxViewModelLiveDataJavaLangObjectNull = viewModelLiveData1.getValue();
        }
      }
      if((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.croppedBitmap
          viewModelLiveData2 = viewModel.getCroppedBitmap();
        }
        updateLiveDataRegistration(2, viewModelLiveData2);

        if(viewModelLiveData2 != null) {
          // read viewModel.croppedBitmap.getValue()
          androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava2JavaLangObjectNull = viewModelLiveData2.getValue();
        }
      }
      if((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.loadingState
          viewModelLiveData = viewModel.getLoadingState();
        }
        updateLiveDataRegistration(0, viewModelLiveData);

        if(viewModelLiveData != null) {
          // read viewModel.loadingState.getValue()
          viewModelLiveDataJavaLangObjectNull = viewModelLiveData.getValue();
        }
        // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value gives
        // setVisibleOrGone false for the scan container.
        androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava = ViewDataBinding.safeUnbox(viewModelLiveDataJavaLangObjectNull);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {

      // When the bitmap and the detection result are both dirty in the same pass, the image is set
      // before the polygon model.
      BindingAdaptersKt.setImageBitmap(this.polygonImage, androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava2JavaLangObjectNull);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // A null detection result, whether from no model, no LiveData or no value, is passed through
      // along with the magnifier view.
      BindingAdaptersKt.setPolygonModel(this.polygonImage, androidDatabindingViewDataBindingSafeUnboxViewModelLiveDataJavaLangObjectNull, this.magnifierView);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      BindingAdaptersKt.setVisibleOrGone(this.scanContainer, androidDatabindingViewDataBindingSafeUnboxViewmodelLivejava);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingState
      flag 1 (0x2L): viewModel.detectionResult
      flag 2 (0x4L): viewModel.croppedBitmap
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
