/*
 * Binds an icon drawable and a title string to an ImageView and a FontTextView inside a
 * LinearLayout. Each setter stores its value, sets its own dirty bit, notifies listeners of the
 * property id and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and pushes only the changed values through the standard ImageView and TextView adapters.
 * invalidateAll sets the full-rebind bit so both views are refreshed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class DrawableTextBinding extends ImageTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1: icon, 0x2: title, 0x4: full rebind
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public DrawableTextBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots, as the private constructor casts them: the root container at 0,
        // the image at 1 and the text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
    public boolean setVariable(int variableId, Object variable) {
        // Ids 15 and 16 match the ids that setIcon and setTitle pass to notifyPropertyChanged; any
        // other id returns false.
        if (15 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (16 == variableId) {
            setTitle((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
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
            // Copying and then zeroing under the lock lets a setter called during this pass record
            // new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable drawable = this.mIcon;
        String title = this.mTitle;

        // Mask 0x5 means icon or full rebind. After setTitle alone the flags are 0x2, and 0x2 &
        // 0x5 is 0, so the image is left untouched while 0x2 & 0x6 updates the text.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageView, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(textView, title);
        }
    }

    private DrawableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (FontTextView) bindings[2]);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
