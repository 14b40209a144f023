/*
 * Binds an action card layout to five plain variables (an icon, three strings and a click
 * listener) with no LiveData to observe. Each setter stores its value, sets its own bit in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views whose bit, or the full-refresh bit 0x20, is set. Because nothing is observed, the
 * local field count is 0 and onFieldChange always returns false.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AvatarBinding extends ActionCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // With no id map, all five views in the bindings array are found through their layout
        // tags.
        viewIds = null;
    }
    // dirty flag bits: 0x1 icon, 0x2 subtitle, 0x4 title, 0x8 click listener, 0x10 label, 0x20 all
    private long dirtyFlags = -1L;

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter; an id outside 8, 25, 14, 18 and 5
        // returns false.
        if (8 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (25 == variableId) {
            setSubtitle((String) variable);
        }
        else if (14 == variableId) {
            setTitle((String) variable);
        }
        else if (18 == variableId) {
            setOnItemClick((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setLabel(String Label) {
        // The field is written before the bit is set, so the rebind scheduled by requestRebind
        // reads the new value; the other four setters follow the same order.
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0 means this binding keeps no observable slots, which is why onFieldChange has
        // nothing to dispatch.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[2], (ConstraintLayout) bindings[0], (FontTextView) bindings[3]
                , (ShapeableImageView) bindings[1], (FontButton) bindings[4]
        );
        this.titleView.setTag(null);
        this.cardLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask in executeBindings, so this one value reruns all
                // five view updates.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setter called during binding sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable icon = this.icon;
        String title = this.title;
        String label = this.label;
        View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.subtitle;

        // Mask 0x21 is the icon bit plus the full-refresh bit; a null icon is passed on to the
        // adapter as is.
        if ((dirtyFlags & 0x21L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView, icon);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        // Runs on bit 0x8 or 0x20; a null listener is set on the button as null.
        if ((dirtyFlags & 0x28L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, label);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.actionButton, title);
        }
    }
}
