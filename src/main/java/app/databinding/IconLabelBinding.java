/*
 * Binds a drawable and a title string to an icon view and a title view inside a ConstraintLayout,
 * and copies the title into the container's content description. setIcon marks bit 0x1, setTitle
 * marks bit 0x2 and invalidateAll marks bit 0x4. Each setter also fires its own property id and
 * requests a rebind. executeBindings takes and clears the flags, then updates the icon and the
 * title separately, so changing one value does not rewrite the other view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class IconLabelBinding  extends IconTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and sits in both masks in executeBindings, so both
                // views are written.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No view is mapped by id; all three are found through binding tags, which the constructor
        // then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 15 maps to the icon and id 16 to the title; the value must match the cast type or a
        // ClassCastException is thrown.
        if (15 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String title = this.title;

        // Mask 0x5 is the icon bit 0x1 plus the full-rebind bit 0x4; after setTitle alone, 0x2 &
        // 0x5 = 0, so the drawable is not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
                // Content descriptions exist from API level 4, so the container gets the title
                // only on builds at that level or above.
                if(getBuildSdkInt() >= 4) {
                    this.container.setContentDescription(title);
                }
        }
    }
}
