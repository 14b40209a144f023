/*
 * Binds one String variable to both the content description of a LinearLayout and the text of a
 * label inside it. Bit 0x1 marks a new text and 0x2 a full rebind, and executeBindings applies the
 * text when either is set. No observable is registered, so onFieldChange never requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class ContentDescriptionBinding extends LabeledTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        includes = null;
        // No view is found by id; both views come from binding tags.
        viewsWithIds = null;
    }

    public ContentDescriptionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask in executeBindings, so the text is applied on the
            // first pass even while it is still null.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 16, matching notifyPropertyChanged in setText, is accepted.
        if (16 == variableId) {
            setText((String) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when the build SDK level is 4 or higher. The
            // label text is set at every level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                layout.setContentDescription(text);
            }
            TextViewBindingAdapter.setText(labelView, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ContentDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; slot 0 becomes the layout and slot 1 the label.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (FontTextView) bindings[1]
            );
        this.layout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
