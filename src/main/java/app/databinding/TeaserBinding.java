/*
 * Binds an overview teaser card. The image follows the view model's image-URL LiveData, while the
 * two texts are built from the view model's teaser through TextFormatter whenever a view model is
 * set. Clicks on the card root and on the title both end in the view model's onClick. Dirty bits
 * from setViewModel, the observed URL and a full invalidate decide which of the three updates run
 * in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import app.information.TeaserWrapper;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.EllipsizingFontTextView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.imageview.ShapeableImageView;

public class TeaserBinding extends OverviewCardBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the id-only teaserLayout view at index 4; it is filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mRoot;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback2;
    /**
     * Bits: 1 is the image-URL LiveData, 2 the view model and 4 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public TeaserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TeaserBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1, (ShapeableImageView) objects[1], (LinearLayout) objects[4], (EllipsizingFontTextView) objects[3], (FontTextView) objects[2]);
        this.mRoot = (FrameLayout) objects[0];
        this.mRoot.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        this.mClickCallback1 = new ClickListener(this, 1);
        // Two listeners with ids 1 and 2 exist, but onClick treats both ids the same way.
        this.mClickCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                // Slot 0 is the image-URL LiveData registered in executeBindings.
                return onImageUrlChanged((MutableLiveData<String>) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onImageUrlChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is handled; any other id returns false.
        if (17 != variableId) {
            return false;
        }
        setViewModel((TeaserViewModel) variable);
        return true;
    }

    public void setViewModel( TeaserViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeaserViewModel viewModel = this.viewModel;
        TeaserWrapper teaser = null;
        String imageUrl = null;
        CharSequence headTitle;
        String title;
        // Example: a new URL value sets only bit 1. 1 & 7 re-reads imageUrl, but 1 & 6 = 0, so
        // headTitle and title stay null and the text views are not touched.
        if ((dirtyFlags & 7) != 0) {
            LiveData<String> imageUrlData = (viewModel != null) ? viewModel.getImageUrl() : null;
            updateLiveDataRegistration(0, imageUrlData);
            if (imageUrlData != null) {
                imageUrl = (String) imageUrlData.getValue();
            } else {
                // With no view model or no LiveData, the image loader is given null.
                imageUrl = null;
            }
            if ((dirtyFlags & 6) != 0) {
                if (viewModel != null) {
                    // teaser stays null without a view model and is passed to both formatters like
                    // that.
                    teaser = viewModel.getTeaser();
                }
                headTitle = TextFormatter.teaserTextSpannable(teaser);
                title = TextFormatter.teaserTitle(teaser);
            } else {
                headTitle = null;
                title = null;
            }
        } else {
            headTitle = null;
            title = null;
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full invalidate; the listeners are fixed objects made in the
            // constructor.
            this.mRoot.setOnClickListener(this.mClickCallback1);
            this.title.setOnClickListener(this.mClickCallback2);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdaptersKt.loadImageWithLogging(this.image, imageUrl);
        }
        if ((dirtyFlags & 6) != 0) {
            // The teaser text goes to the title view, and the teaser title goes to the subtitle
            // through setLinkableText.
            TextViewBindingAdapter.setText(this.title, headTitle);
            BindingAdaptersKt.setLinkableText(this.subtitle, title);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        boolean isNotNull = false;
        // Both known ids call onClick when a view model is set, and otherwise return quietly; any
        // other id does nothing.
        switch (callbackId) {
            case 1:
                if (this.viewModel != null) {
                    isNotNull = true;
                }
                if (isNotNull) {
                    this.viewModel.onClick();
                    return;
                }
                return;
            case 2:
                if (this.viewModel != null) {
                    isNotNull = true;
                }
                if (isNotNull) {
                    this.viewModel.onClick();
                    return;
                }
                return;
            default:
        }
    }

    static {
        sIncludes = null;
        // Index 4 matches the LinearLayout cast from objects[4] in the private constructor.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.teaserLayout, 4);
    }
}
