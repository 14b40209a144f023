/*
 * Binds a page-preview layout to a PagesPreviewViewModel. Four clickable texts pick the processing
 * mode, and the mode decides which of three panels is visible. The selected page fills debug
 * texts, while a page counter and a busy spinner follow their own LiveData. Each observed value
 * owns one dirty bit; setViewModel adds 0x20 and invalidateAll sets 0x40, and both sit in every
 * mask. executeBindings snapshots and clears the bits under the lock, recomputes only the blocks
 * whose mask matches, then writes results to the views in a second round of checks using the same
 * masks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult;
import ch.pelsanix.mobile.myhelsana.main.scan.model.PageScanData;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel.ProcessingMode;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.TouchEventViewPager;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class ScanOverviewBindingImpl extends ScanLayoutBinding implements ClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings only resolves tagged views and the two
     * id-mapped ones.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final ConstraintLayout contentLayout2;
    private final ScrollView scrollView;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener4;
    /**
     * Bit 0x1 is busy, 0x2 the selected page, 0x4 the current position, 0x8 the processing mode,
     * 0x10 the total count, 0x20 the view model and 0x40 a full rebind. The constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewPager, 14);
        viewsWithIds.put(R.id.bottomBar, 15);
    }

    public ScanOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 16 slots: indices 0 to 13 come from binding tags, and 14 and 15 from the id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private ScanOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 observable slots match the five onFieldChange cases. The casts must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[6]
                , (BottomNavigationView) bindings[15]
                , (FontTextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[12]
                , (FontTextView) bindings[11]
                , (FontTextView) bindings[13]
                , (ProgressBar) bindings[1]
                , (TouchEventViewPager) bindings[14]
        );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout2 = (ConstraintLayout) bindings[2];
        this.contentLayout2.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        this.scrollView.setTag(null);
        this.summaryView.setTag(null);
        this.countView.setTag(null);
        this.infoView.setTag(null);
        this.statusView.setTag(null);
        this.hintView.setTag(null);
        this.linkView.setTag(null);
        this.actionView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 select the onClick branch: 1 sets BLUR, 2 CLASSIFIER, 3 OCR and 4 NONE.
        // executeBindings attaches them to countView, infoView, linkView and hintView
        // respectively.
        this.onClickListener2 = new ClickListener(this, 2);
        this.onClickListener3 = new ClickListener(this, 3);
        this.onClickListener1 = new ClickListener(this, 1);
        this.onClickListener4 = new ClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Each helper reacts only to fieldId 0, the whole-object change id, by setting its bit and
     * returning true so a rebind is requested. Other ids return false.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedTab(androidx.lifecycle.LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScanState(androidx.lifecycle.LiveData<PageScanData> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMode(androidx.lifecycle.LiveData<ProcessingMode> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Position and count have separate bits, but either one reruns the shared 0x74 block, because
     * the counter text needs both values.
     */
    private boolean onChangeCount(androidx.lifecycle.LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 appears in every mask (0x7f, 0x61, 0x62, 0x74,
            // 0x68, 0x60 and 0x40), so one bit recomputes and rewrites everything, including the
            // click listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the first argument of updateLiveDataRegistration in
        // executeBindings; a slot outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeScanState((androidx.lifecycle.LiveData<PageScanData>) object, fieldId);
            case 2:
                return onChangeSelectedTab((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeMode((androidx.lifecycle.LiveData<ProcessingMode>) object, fieldId);
            case 4:
                return onChangeCount((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 27 is handled; any other id returns false.
        if (27 == variableId) {
            setViewModel((PagesPreviewViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(PagesPreviewViewModel viewModel) {
        // The model is stored before 0x20 is set, so the scheduled pass reads the new model.
        // Because 0x20 is in every data mask, all LiveData are re-registered against it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A null model makes every click a no-op.
        switch (sourceId) {
            case 1: {
                PagesPreviewViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setProcessingMode(ProcessingMode.BLUR);
                }
                break;
            }
            case 2: {
                PagesPreviewViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setProcessingMode(ProcessingMode.CLASSIFIER);
                }
                break;
            }
            case 3: {
                PagesPreviewViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setProcessingMode(ProcessingMode.OCR);
                }
                break;
            }
            case 4: {
                PagesPreviewViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setProcessingMode(ProcessingMode.NONE);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change arriving during this pass sets
        // new bits and starts another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PagesPreviewViewModel viewModel = this.viewModel;
        List<ClassificationResult> scanDataViewModelToDString1JavaUtilList1 = null;
        // These defaults stay false or null when their block is skipped, but each value reaches a
        // view only under the same mask that computed it.
        boolean loadingViewModelPOLD = false,
                modeViewModelPXPROCESSINGMODEBLURJava = false,
                modeViewModelPXPROCESSINGMODECLASSIFIERJava = false,
                modeViewModelPXPROCESSINGMODEOCRJava = false,
                viewModelYPOLD = false;
        String positionViewModelRPOLDg = null,
                scanDataViewModelToDString1JavaUtilListReplace = null,
                scanDataViewInt5 = null,
                scanDataViewModelToDStringValue16Ch = null;

        // 0x7f covers every bit and only guards the reading phase.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> loadingViewModelPOLD1 = null;
                if (viewModel != null) {
                    loadingViewModelPOLD1 = viewModel.getBusy();}
                // Passing null when there is no model detaches the previous observer from slot 0.
                updateLiveDataRegistration(0, loadingViewModelPOLD1);


                // A null busy value unboxes to false, which hides the progress bar.
                loadingViewModelPOLD = ViewDataBinding.safeUnbox(loadingViewModelPOLD1 != null ? loadingViewModelPOLD1.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<PageScanData> scanDataViewModelTPOLD = null;
                if (viewModel != null) {
                    scanDataViewModelTPOLD = viewModel.getSelectedItem();}
                updateLiveDataRegistration(1, scanDataViewModelTPOLD);


                // With no selected page, the result list and summary stay null and the estimate is
                // 0, so the formatted blur text shows 0 instead of failing.
                PageScanData scanDataViewModelTPOLD1 = (scanDataViewModelTPOLD != null) ? scanDataViewModelTPOLD.getValue() : null;
                float scanDataViewModelTPOLD31FloatJava;

                if (scanDataViewModelTPOLD1 != null) {

                    scanDataViewModelToDString1JavaUtilList1 = scanDataViewModelTPOLD1.getImageClassifierResults();

                    scanDataViewModelToDStringValue16Ch = scanDataViewModelTPOLD1.toString();

                    scanDataViewModelTPOLD31FloatJava = scanDataViewModelTPOLD1.getEstimate();
                } else {

                    scanDataViewModelTPOLD31FloatJava = 0;
                }

                // classifierResultText is called even when the list is null.
                scanDataViewModelToDString1JavaUtilListReplace = TextFormatter.classifierResultText(scanDataViewModelToDString1JavaUtilList1);
                scanDataViewInt5 = (this.titleText.getResources()).getString(R.string.page_debug_blur_document, scanDataViewModelTPOLD31FloatJava);
            }
            // Example: a new total count sets 0x10. Since 0x10 & 0x74 is nonzero, both position
            // and count are reread and passed to pageCountInfo. Meanwhile 0x10 & 0x61, 0x62, 0x68
            // and 0x60 are all 0, so those blocks are skipped.
            if ((dirtyFlags & 0x74L) != 0) {
                LiveData<Integer> positionViewModelRPOLD = null;
                LiveData<Integer> countViewModelZPOLD = null;
                if (viewModel != null) {
                    positionViewModelRPOLD = viewModel.getCurrentPosition();
                    countViewModelZPOLD = viewModel.getTotalCount();}
                updateLiveDataRegistration(2, positionViewModelRPOLD);
                updateLiveDataRegistration(4, countViewModelZPOLD);


                Integer positionViewModelRPOLD1 = (positionViewModelRPOLD != null) ? positionViewModelRPOLD.getValue() : null;

                Integer countViewModelZPOLD1 = (countViewModelZPOLD != null) ? countViewModelZPOLD.getValue() : null;
                // Missing values unbox to 0, so pageCountInfo receives 0 rather than null.
                int positionViewModelRPOLDGetUnbox = ViewDataBinding.safeUnbox(positionViewModelRPOLD1);
                int countViewModelZPOLDGetUnbox = ViewDataBinding.safeUnbox(countViewModelZPOLD1);

                positionViewModelRPOLDg = TextFormatter.pageCountInfo((this.getRoot()).getContext(), positionViewModelRPOLDGetUnbox, countViewModelZPOLDGetUnbox);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<ProcessingMode> modeViewModelPX = null;
                if (viewModel != null) {
                    modeViewModelPX = viewModel.getProcessingMode();}
                updateLiveDataRegistration(3, modeViewModelPX);


                ProcessingMode modeViewModelPXPROCESSINGMODEBLUR = null;

                // At most one of the three flags is true. A null mode or NONE leaves all three
                // false and hides every panel.
                modeViewModelPXPROCESSINGMODEBLUR = (modeViewModelPX != null) ? modeViewModelPX.getValue() : null;

                modeViewModelPXPROCESSINGMODECLASSIFIERJava = (modeViewModelPXPROCESSINGMODEBLUR == ProcessingMode.CLASSIFIER) ;
                modeViewModelPXPROCESSINGMODEOCRJava = (modeViewModelPXPROCESSINGMODEBLUR == ProcessingMode.OCR) ;
                modeViewModelPXPROCESSINGMODEBLURJava = (modeViewModelPXPROCESSINGMODEBLUR == ProcessingMode.BLUR) ;
            }
            // The filter flag comes from a plain getter, not LiveData, so it is reread only when
            // the model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    viewModelYPOLD = viewModel.getFilterEnabled();
                }
            }
        }

        // BLUR shows constraintLayout, CLASSIFIER shows contentLayout2 and OCR shows scrollView.
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdaptersKt.setVisible(this.constraintLayout, modeViewModelPXPROCESSINGMODEBLURJava);
            BindingAdaptersKt.setVisible(this.contentLayout2, modeViewModelPXPROCESSINGMODECLASSIFIERJava);
            BindingAdaptersKt.setVisible(this.scrollView, modeViewModelPXPROCESSINGMODEOCRJava);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, scanDataViewInt5);
            TextViewBindingAdapter.setText(this.summaryView, scanDataViewModelToDStringValue16Ch);
            TextViewBindingAdapter.setText(this.statusView, scanDataViewModelToDString1JavaUtilListReplace);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            BindingAdaptersKt.setVisible(this.contentLayout, viewModelYPOLD);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.countView.setOnClickListener(onClickListener1);
            this.infoView.setOnClickListener(onClickListener2);
            this.hintView.setOnClickListener(onClickListener4);
            this.linkView.setOnClickListener(onClickListener3);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            TextViewBindingAdapter.setText(this.actionView, positionViewModelRPOLDg);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdaptersKt.setVisible(this.progressBar, loadingViewModelPOLD);
        }
    }
}
