/*
 * Base binding for an overlay layout that holds final references to a frame container, an image
 * and a label, all supplied once by the subclass constructor. It also keeps a protected
 * AttachmentItem slot for the bound item.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.attachment.AttachmentItem;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView imageView;
    public final FontTextView labelText;
    /**
     * No setter is declared here, so only subclass code can assign this field.
     */
    protected AttachmentItem viewModel;

    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , ImageView imageView
            , FontTextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.labelText = labelText;
    }

}
