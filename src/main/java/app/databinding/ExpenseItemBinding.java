/*
 * Binds an expense row to a DebouncedItemHolder, whose throttled LiveData delivers an Amount, and
 * to a plain title string. Setting the view model (bit 2), setting the title (bit 4) or an item
 * change (bit 1) marks mDirtyFlags and requests a rebind. executeBindings derives everything from
 * the current Amount: the remaining, limit and used amounts, progress and text colours, start
 * drawables and tag visibility. It writes these to the views, then remembers the item so the next
 * pass can give both old and new amounts to the amount text adapter. The title is rebound
 * separately, with a trailing colon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dravovex.AmountWithCurrency;
import costshare.Amount;
import throttle.ThrottledLiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.flexbox.FlexboxLayout;

public class ExpenseItemBinding extends OverviewItemBinding2  {

    /**
     * There are no includes and no id-only views, so mapBindings locates all eleven views by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CircleProgressView progressView;
    @NonNull
    private final FontTextView titleView;
    @NonNull
    private final FlexboxLayout tagsLayout;
    @NonNull
    private final FontTextView valueView;
    @NonNull
    private final FlexboxLayout secondaryTagsLayout;
    @NonNull
    private final FontTextView secondaryIconView;
    // item of the previous binding pass, used to animate the amount text
    private Amount mOldItem;
    /**
     * Bits: 1 item LiveData changed, 2 view model replaced, 4 title changed, 8 full invalidation.
     */
    private long mDirtyFlags;

    public ExpenseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ExpenseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // There is one observed slot, the throttled item LiveData. Bindings 4, 10, 7 and 1 go to
        // the superclass; the rest are kept here.
        super(bindingComponent, view, 1, (FontTextView) bindings[4], (FontTextView) bindings[10], (FontTextView) bindings[7], (FontTextView) bindings[1]);
        // The -1 written here is replaced by the 8 that invalidateAll writes at the end of the
        // constructor.
        mDirtyFlags = -1;
        // views
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView = (CircleProgressView) bindings[2];
        this.progressView.setTag(null);
        this.titleView = (FontTextView) bindings[3];
        this.titleView.setTag(null);
        this.tagsLayout = (FlexboxLayout) bindings[5];
        this.tagsLayout.setTag(null);
        this.valueView = (FontTextView) bindings[6];
        this.valueView.setTag(null);
        this.secondaryTagsLayout = (FlexboxLayout) bindings[8];
        this.secondaryTagsLayout.setTag(null);
        this.secondaryIconView = (FontTextView) bindings[9];
        this.secondaryIconView.setTag(null);
        this.fourthView.setTag(null);
        setRootTag(view);
        // runs all binding expressions
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls in both masks used by executeBindings, 11 for the item and 12 for the
            // title, so every view is rebound.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when an observed value changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeItem((ThrottledLiveData<Amount>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItem(ThrottledLiveData<Amount> Item, int fieldId) {
        // Only field id 0, a new LiveData value, sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = (mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets a binding variable by its id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 17 sets the view model and id 12 sets the title; any other id returns false.
        switch (variableId) {
            case 17:
                setViewModel((DebouncedItemHolder) variable);
                break;
            case 12:
                setTitle((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock, so changes made during this pass schedule a new
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DebouncedItemHolder ViewModel = viewModel;
        String title = ExpenseItemBinding.this.title;
        // Mask 11 is 8|2|1: the item views refresh on a full invalidation, a new view model or a
        // new Amount, but not on a title change alone.
        long itemDirtyFlags = dirtyFlags & 11;
        Amount item;
        String secondaryValueText;
        String subtitleText;
        int strokeColor;
        Drawable valueDrawable;
        String tertiaryValueText;
        int amountTextColor;
        boolean itemVisible;
        ThrottledLiveData<Amount> Debouncer;
        int backgroundStrokeColor;
        Drawable secondaryDrawable;
        if (itemDirtyFlags != 0) {
            if (ViewModel != null) {
                Debouncer = ViewModel.getDebouncer();
            } else {
                Debouncer = null;
            }
            // Slot 0 follows the current holder's debouncer; with no view model, null is
            // registered.
            updateLiveDataRegistration(0, Debouncer);
            if (Debouncer != null) {
                item = Debouncer.getValue();
            } else {
                item = null;
            }
            AmountWithCurrency secondaryAmount;
            AmountWithCurrency tertiaryAmount;
            AmountWithCurrency subtitleAmount;
            // A null item leaves all three amounts null, and the formatters below still run with
            // them.
            if (item != null) {
                secondaryAmount = item.getRemaining();
                tertiaryAmount = item.getLimit();
                subtitleAmount = item.getUsed();
            } else {
                secondaryAmount = null;
                tertiaryAmount = null;
                subtitleAmount = null;
            }
            // The resource colours read from the views are passed to TextFormatter together with
            // the item; safeUnbox later turns a null result into 0.
            Integer strokeColorValue = TextFormatter.costShareProgressColor(getRoot().getContext(), item,
                    getColorFromResource(progressView, ch.pelsanix.myPelsanix.R.color.darkGray2));
            secondaryDrawable = TextFormatter.costShareDrawableWithSpace(getRoot().getContext(), item, false, true);
            Integer backgroundStrokeColorValue = TextFormatter.costShareColor(getRoot().getContext(), item,
                    getColorFromResource(progressView, ch.pelsanix.myPelsanix.R.color.lightGray1));
            // Both tag rows are visible only when an item exists.
            itemVisible = item != null;
            Integer amountTextColorValue = TextFormatter.costShareProgressColor(getRoot().getContext(), item,
                    getColorFromResource(fourthView, ch.pelsanix.myPelsanix.R.color.darkGray2));
            valueDrawable = TextFormatter.costShareDrawableWithSpace(getRoot().getContext(), item, true, true);
            // The remaining and used amounts are formatted with the betrag_placeholder string as
            // an extra argument; the limit is formatted without one.
            secondaryValueText = TextFormatter.formatAmountWithCurrency(secondaryAmount,
                    secondView.getResources().getString(ch.pelsanix.myPelsanix.R.string.betrag_placeholder));
            tertiaryValueText = TextFormatter.formatAmountWithCurrency(tertiaryAmount);
            subtitleText = TextFormatter.formatAmountWithCurrency(subtitleAmount,
                    thirdView.getResources().getString(ch.pelsanix.myPelsanix.R.string.betrag_placeholder));
            strokeColor = ViewDataBinding.safeUnbox(strokeColorValue);
            backgroundStrokeColor = ViewDataBinding.safeUnbox(backgroundStrokeColorValue);
            amountTextColor = ViewDataBinding.safeUnbox(amountTextColorValue);
        } else {
            Debouncer = null;
            secondaryDrawable = null;
            subtitleText = null;
            item = null;
            secondaryValueText = null;
            backgroundStrokeColor = 0;
            itemVisible = false;
            amountTextColor = 0;
            strokeColor = 0;
            valueDrawable = null;
            tertiaryValueText = null;
        }
        long titleDirtyFlags = dirtyFlags & 12;
        // The title is only built when bit 8 or 4 is set; for example, a title of "Total" is shown
        // as "Total:".
        String titleValue = titleDirtyFlags != 0 ? title + ":" : null;
        if (itemDirtyFlags != 0) {
            TextViewBindingAdapter.setText(firstView, tertiaryValueText);
            TextViewBindingAdapter.setText(secondView, secondaryValueText);
            TextViewBindingAdapter.setText(thirdView, subtitleText);
            // The progress view receives the LiveData itself rather than its current value.
            BindingAdaptersKt.setSingleProgress(progressView, Debouncer);
            progressView.setPrimaryBackgroundStrokeColor(backgroundStrokeColor);
            progressView.setPrimaryStrokeColor(strokeColor);
            BindingAdaptersKt.setVisible(tagsLayout, itemVisible);
            TextViewBindingAdapter.setDrawableStart(valueView, valueDrawable);
            BindingAdaptersKt.setVisible(secondaryTagsLayout, itemVisible);
            TextViewBindingAdapter.setDrawableStart(secondaryIconView, secondaryDrawable);
            // mOldItem still holds the item from the previous pass here; on the first pass it is
            // null.
            BindingAdaptersKt.setAmountText(fourthView, mOldItem, item);
            fourthView.setTextColor(amountTextColor);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(titleView, titleValue);
        }
        // mOldItem is updated only after all views are written, so setAmountText above saw the
        // previous item.
        if (itemDirtyFlags != 0) {
            mOldItem = item;
        }
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 4 rebinds only the title, because mask 11 excludes it.
            mDirtyFlags = mDirtyFlags | 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DebouncedItemHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the debouncer from the new holder and rebind the
            // item views.
            mDirtyFlags = mDirtyFlags | 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

}
