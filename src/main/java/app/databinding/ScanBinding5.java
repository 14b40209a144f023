/*
 * Binds a ScanCaptureActivityViewModel onto the scan capture screen. The processing-state LiveData
 * enables or hides the capture controls and the progress bar, the page-count LiveData fills the
 * title text, and the auto-capture flag shows the shutter button. Six views forward clicks to the
 * model. Setting the model (bit 0x4), a processing-state change (slot 0, bit 0x1), a page-count
 * change (slot 1, bit 0x2) or invalidateAll (bit 0x8) marks mDirtyFlags and requests a rebind.
 * executeBindings reads and clears the bits, recomputes only the groups whose masks they hit, and
 * attaches listeners and hides the bottom bar only on a full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ScanBinding5 extends ScanPageBinding implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These six views are found by resource id at indices 12 to 17 of the mapped array; the
        // tag-located views occupy 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cameraView, 12);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.gradientTop, 13);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.pagePreviewContainer, 14);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.pagePreviewImage, 15);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.gradientBottom, 16);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.flashView, 17);
    }
    // views
    @NonNull
    private final FontTextView mPageCountText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ScanBinding5(DataBindingComponent bindingComponent, View root) {
        // 18 mapped views in total, indices 0 through 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }
    private ScanBinding5(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable slots: processing state in slot 0, page count in slot 1.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[0]
                , (io.gallero.sdk.camera.GalleroCameraView) bindings[12]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ToggleButton) bindings[9]
                , (android.view.View) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[13]
                , (ch.pelsanix.mobile.myhelsana.main.scan.view.PagePreviewView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (io.gallero.sdk.ui.PolygonView) bindings[1]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (io.gallero.sdk.ui.camera.ShutterButton) bindings[8]
                , (android.widget.TextView) bindings[5]
                );
        this.cameraContainer.setTag(null);
        this.imageView.setTag(null);
        this.flashToggle.setTag(null);
        this.mPageCountText = (FontTextView) bindings[11];
        // The view at index 11 is held both as mPageCountText and in the inherited field
        // permissionDeniedInfoText, so both names refer to one view.
        this.permissionDeniedInfoText = this.mPageCountText;
        this.mPageCountText.setTag(null);
        this.closeView.setTag(null);
        this.titleView.setTag(null);
        this.bottomBar.setTag(null);
        this.polygonView.setTag(null);
        this.progressBar.setTag(null);
        this.captureIcon.setTag(null);
        this.shutterButton.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new callback.ClickListener(this, 5);
        mCallback3 = new callback.ClickListener(this, 3);
        mCallback6 = new callback.ClickListener(this, 6);
        mCallback4 = new callback.ClickListener(this, 4);
        mCallback2 = new callback.ClickListener(this, 2);
        mCallback1 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone marks a full rebind; it is the only bit passing the 0x8 test for
                // listeners and the bottom bar, and it also lies in 0xc, 0xd, 0xe and 0xf.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted here; other ids return false.
        if (27 == variableId) {
            setViewModel((ScanCaptureActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanCaptureActivityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the processing, auto-capture and page-count groups, since each reads
            // from the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the processing-state LiveData and slot 1 the page-count LiveData registered in
        // executeBindings, so 0x1 reruns the 0xd group and 0x2 the 0xe group.
        switch (localFieldId) {
            case 0 :
                return onFlashStateChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPageCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onFlashStateChanged(androidx.lifecycle.LiveData<java.lang.Boolean> FlashState, int fieldId) {
        // LiveData changes arrive with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> PageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int flag, View callbackArg0) {
        // Each case reads the model field at click time, so a model set after the listeners were
        // attached is used; with a null model the click does nothing, and an id outside 1 to 6
        // reaches the empty default.
        switch(flag) {
        case 5: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.toggleTorch();
            }
            return;
        }
        case 3: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.completeScan();
            }
            return;
        }
        case 6: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.triggerRetake();
            }
            return;
        }
        case 4: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.retakePage();
            }
            return;
        }
        case 2: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.emitTutorialEvent();
            }
            return;
        }
        case 1: {
            ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                vm.emitClearEvent();
            }
            return;
        }
        default:
            // nothing.
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelFlashStateGetValueInvViewModelProcessingStateGetValue = null;
        int viewModelPageCountGetValue = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFlashStateGetValue = false;
        java.lang.String viewModelPageCountGetValueInvTextFormatterPageCountValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue = false;
        ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanCaptureActivityViewModel viewModel = this.viewModel;
        boolean viewModelAutoCaptureEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProcessingState = null;
        java.lang.Boolean viewModelProcessingStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageCount = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // Mask 0xd covers a model set, a full rebind or a processing-state change. A null
            // model, LiveData or value unboxes to false, so the controls end up enabled and the
            // progress bar hidden.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.processingState : null
                    viewModelProcessingState = ((viewModel) != (null)) ? (viewModel.getProcessingState()) : (null);
                    updateLiveDataRegistration(0, viewModelProcessingState);


                    // read viewModel.processingState.getValue()
                    viewModelProcessingStateGetValue = (viewModelProcessingState != null) ? viewModelProcessingState.getValue() : null;


                    // read safeUnbox(viewModel.processingState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFlashStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProcessingStateGetValue);
                    // read !safeUnbox(viewModel.processingState.getValue())
                    viewModelFlashStateGetValueInvViewModelProcessingStateGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelProcessingStateGetValue);
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashStateGetValueInvViewModelProcessingStateGetValue);
            }
            // Mask 0xc: the auto-capture flag is a plain call, not LiveData, so it is re-read only
            // on a model set or a full rebind; a null model gives false.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel != null ? viewModel.isAutoCaptureEnabled() : false
                    viewModelAutoCaptureEnabled = ((viewModel) != (null)) ? (viewModel.isAutoCaptureEnabled()) : (false);
            }
            // Mask 0xe covers page-count changes in slot 1. A null model, LiveData or value
            // unboxes to 0, so pageCountValue(0) then sets the title.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.pageCount : null
                    viewModelPageCount = ((viewModel) != (null)) ? (viewModel.getPageCountLiveData()) : (null);
                    updateLiveDataRegistration(1, viewModelPageCount);


                    // read safeUnbox(viewModel.pageCount.getValue())
                    viewModelPageCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelPageCount != null) ? viewModelPageCount.getValue() : null);
                    // read TextFormatter.pageCountValue(safeUnbox(viewModel.pageCount.getValue()))
                    viewModelPageCountGetValueInvTextFormatterPageCountValue = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.pageCountValue(viewModelPageCountGetValue);
            }
        }
        // Runs only on a full rebind, including the first pass from the constructor; the listeners
        // are final and read the model themselves, and the bottom bar is set hidden here every
        // time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.flashToggle.setOnClickListener(mCallback5);
            this.mPageCountText.setOnClickListener(mCallback6);
            this.closeView.setOnClickListener(mCallback3);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.bottomBar, false);
            this.captureIcon.setOnClickListener(mCallback2);
            this.shutterButton.setOnClickListener(mCallback4);
        }
        // Each control enabled or shown here takes !P except the progress bar, which takes P, so
        // exactly one of the progress bar and the polygon view is visible.
        if ((dirtyFlags & 0xdL) != 0) {

            this.flashToggle.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.polygonView, androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelFlashStateGetValue);
            this.shutterButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue);
            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.hintView, androidxDatabindingViewDataBindingSafeUnboxViewModelProcessingStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelPageCountGetValueInvTextFormatterPageCountValue);
        }
        // The shutter's visibility follows the auto-capture flag, while its enabled state follows
        // !P from the processing group, so the two are set independently.
        if ((dirtyFlags & 0xcL) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.shutterButton, viewModelAutoCaptureEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
