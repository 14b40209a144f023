/*
 * Binds a menu entry view model to an icon, a title and a clickable row. setViewModel stores the
 * MenuItem2 and marks bit 0x2. executeBindings reads the title LiveData and registers it as
 * observed field 0, so emissions come back through onFieldChange as bit 0x1; it formats the
 * LocalizedText with the root's context and writes it as both text and content description. The
 * icon resource is re-read only for view-model or full rebinds, and a ClickListener with source id
 * 1 forwards row clicks to the view model's click method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.MenuViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class OverviewItemBinding4 extends OverviewItemBinding3 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final View.OnClickListener mCallback;
    // 0x1: title LiveData, 0x2: viewModel, 0x4: full rebind
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public OverviewItemBinding4(DataBindingComponent bindingComponent, View root) {
        // There are four tagged slots: the root LinearLayout at 0, the RelativeLayout row at 1,
        // the icon at 2 and the title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OverviewItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot used for the title LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (FontTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // One listener instance is reused across rebinds and is attached only when the full-rebind
        // bit is set.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is only ever the title LiveData registered in executeBindings.
            return onChangeViewModelData((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<LocalizedText> ViewModelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class schedule a rebind with bit 0x1, which
                // refreshes the title only.
                return true;
            }
        }
        return false;
    }

    public void setViewModel(MenuViewModel.MenuItem2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((MenuViewModel.MenuItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // Uses whichever view model is bound at click time; a click before setViewModel is
        // ignored.
        final MenuViewModel.MenuItem2 ViewModel = this.mViewModel;
        if (ViewModel != null) {
            ViewModel.click();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuViewModel.MenuItem2 viewModel = this.mViewModel;
        int viewModelIconResource = 0;
        LocalizedText viewModelTitleValue = null;
        String titleText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<LocalizedText> viewModelTitle;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            // Re-registered on every pass so the observer follows the current view model's title,
            // or is removed when that title is null.
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleValue = viewModelTitle.getValue();
            }
            // Runs for any pending bit, so a null view model or title value still sends null into
            // the formatter.
            titleText = TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelTitleValue);
            // Example: after a title emission the flags are 0x1, and 0x1 & 0x6 is 0, so the
            // resource stays 0 and the icon is not touched below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelIconResource = viewModel.getIconResource();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When the view model is null the resource stays 0 and is passed as is.
            this.iconView.setImageResource(viewModelIconResource);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // content descriptions need API level 4
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(titleText);
            }
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
