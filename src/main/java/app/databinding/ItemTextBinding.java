/*
 * Fills a two-text row from a review presenter: the presenter's review-prompt count becomes a
 * title string and its session count a message string, both formatted by TextFormatter with the
 * root view's context. setItem stores the presenter, sets bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the bits and, when either is set,
 * recomputes and sets both texts. No observable fields are registered, so the texts change only
 * when setItem or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import review.ReviewPresenter;

public class ItemTextBinding extends TextPairBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    // Bit mask of the bindings that still have to be evaluated
    private long dirtyFlags;

    public ItemTextBinding(DataBindingComponent dataBindingComponent, View view) {
        // Maps a three-slot view array: slot 0 is the root RelativeLayout, slot 1 the title text
        // and slot 2 the value text.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind, because it is part of mask 3 checked in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 27 is handled, and its value must be a ReviewPresenter or the cast
        // throws.
        if (27 != i) {
            return false;
        }
        setItem((ReviewPresenter) obj);
        return true;
    }

    public void setItem(ReviewPresenter reviewPresenter) {
        // The presenter is kept in the base class's viewModel field, which executeBindings reads.
        this.viewModel = reviewPresenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int reviewPromptCount;
        String titleText;
        int sessionCount;
        String messageText;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewPresenter reviewPresenter = this.viewModel;
        // Mask 3 covers both bit 1 from setItem and bit 2 from invalidateAll.
        if ((j & 3) == 0) {
            reviewPromptCount = 0;
            titleText = null;
            messageText = null;
        } else {
            // A null presenter yields 0 for both counts, so the texts are still formatted from 0
            // rather than cleared.
            if (reviewPresenter != null) {
                reviewPromptCount = reviewPresenter.getReviewPromptCount();
                sessionCount = reviewPresenter.getSessionCount();
            } else {
                sessionCount = 0;
                reviewPromptCount = 0;
            }
            // The local titleText shadows the view field, so the view is reached through
            // this.titleText below.
            titleText = TextFormatter.getTitleText(getRoot().getContext(), reviewPromptCount);
            messageText = TextFormatter.getMessageText(getRoot().getContext(), sessionCount);
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
            TextViewBindingAdapter.setText(this.valueText, messageText);
        }
    }

    private ItemTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 observed fields, which matches onFieldChange returning false for every id.
        super(dataBindingComponent, view, 0, (FontTextView) objArr[1], (FontTextView) objArr[2]);
        // Starts with all bits set; invalidateAll below replaces them with bit 2 before the first
        // pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // This layout observes no fields
        return false;
    }
}
