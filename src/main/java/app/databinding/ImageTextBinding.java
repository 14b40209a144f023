/*
 * Binds an image and two strings to an icon view and two text views inside a ConstraintLayout.
 * setImage, setTitle and setSubtitle set bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. Each
 * setter also fires its own property id (22, 24 or 23) and requests a rebind. executeBindings
 * reads and clears the flags once, then updates only the views whose bits are set. The image goes
 * into the inherited icon field and the title into the inherited title field, but the subtitle is
 * kept in a field of this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageTextBinding  extends IconTwoTextBinding  {
    /**
     * Holds the value from setSubtitle; it is null until set, and a null is passed on to the text
     * view as it is.
     */
    private java.lang.String subtitleText;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means full rebind and falls inside all three masks, so every view is
                // written.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        // The root ConstraintLayout is held in this class rather than the base, and is used only
        // to clear its tag.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleView.setTag(null);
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
        // Ids do not follow setter order: 22 is the image, 23 the subtitle and 24 the title; any
        // other id returns false.
        if (22 == variableId) {
            setImage((android.graphics.drawable.Drawable) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(android.graphics.drawable.Drawable Image) {
        this.icon = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setSubtitle(java.lang.String Subtitle) {

        this.subtitleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable image = this.icon;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitleText;

        // Mask 0x9 covers the image bit 0x1 and the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, image);
        }
        // Mask 0xc is the subtitle bit 0x4 plus 0x8; after setSubtitle alone, 0x4 & 0xc = 4 so
        // this runs, while 0x4 & 0x9 = 0 skips the image.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        // Mask 0xa is the title bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
}
