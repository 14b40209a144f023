/*
 * Binds a single string to a label layout. setText stores the string and sets bit 1, and
 * executeBindings writes it to the text view and also as the container's content description. No
 * LiveData is observed, so changes arrive only through setText or through setVariable with id 16.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class TitleBinding3 extends LabelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public TitleBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (LinearLayout) objects[0], (FontTextView) objects[1]);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the full invalidate; mask 3 below covers it together with text bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 != variableId) {
            return false;
        }
        setText((String) variable);
        return true;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null text is also written, to both the content description and the text view.
        String text = this.text;
        if ((dirtyFlags & 3) != 0) {
            // Only setContentDescription is gated by the API level; the text view is set on any
            // level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(text);
            }
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    static {
        sIncludes = null;
    }
}
