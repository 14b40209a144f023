/*
 * Binds a String text and an Amount model, kept in fields inherited from TwoLabelBinding, to a
 * label view and a value view inside a FlexboxLayout root. Setters set bit 1 for text and bit 2
 * for model, invalidateAll sets bit 4, and executeBindings recomputes only the halves whose own
 * bit or bit 4 is set. Nothing is observed, so the views change only through the setters or
 * invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import costshare.Amount;

import com.google.android.flexbox.FlexboxLayout;

public class ItemStatusBinding extends TwoLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FlexboxLayout flexLayout;

    private long mDirtyFlags = -1L;

    public ItemStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: slot 0 is the FlexboxLayout root and slots 1 and 2 are the two
        // text views; no id-only views need slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because no observable is registered, which is also why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[1]
                , (FontTextView) bindings[2]
        );
        this.labelView.setTag(null);
        this.textView.setTag(null);
                        this.flexLayout = (FlexboxLayout) bindings[0];
        this.flexLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 12 and 11 are the generated ids for text and model; any other id returns false.
        if (12 == variableId) {
            setText((String) variable);
        }
        else if (11 == variableId) {
            setModel((Amount) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(Amount model) {
            this.model = model;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
            this.text = text;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = ItemStatusBinding.this.text;
        Amount model = ItemStatusBinding.this.model;
        Drawable modelCostShareDrawable = null;
        // 0x5 selects a text change or full invalidation; after setModel alone the flags are 0x2,
        // 0x2 & 0x5 is 0, and the label text is left as is. A null text still concatenates, giving
        // "null:".
        long textDirtyFlags = dirtyFlags & 0x5L;
        // the label shows the text followed by a colon
        String textConcatenation = textDirtyFlags != 0 ? text + ":" : null;
        // 0x6 selects a model change or full invalidation; then the drawable and the value text
        // are both rebuilt from the same Amount, null included.
        long modelDirtyFlags = dirtyFlags & 0x6L;
        String modelCostShareText;

        if (modelDirtyFlags != 0) {
            modelCostShareDrawable = TextFormatter.costShareDrawable(getRoot().getContext(), model);
            modelCostShareText = TextFormatter.costShareText(getRoot().getContext(), model);
        } else {
            modelCostShareText = null;
        }
        if (modelDirtyFlags != 0) {
            // The cost share drawable sits at the start of the label view, while the cost share
            // text fills the second view.
            TextViewBindingAdapter.setDrawableStart(this.labelView, modelCostShareDrawable);
            TextViewBindingAdapter.setText(this.textView, modelCostShareText);
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.labelView, textConcatenation);
            // setContentDescription needs SDK level 4; the description gets the raw text without
            // the colon.
            if (getBuildSdkInt() >= 4) {
                this.labelView.setContentDescription(text);
            }
        }
    }
}
