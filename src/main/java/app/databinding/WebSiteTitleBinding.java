/*
 * Binds a website label row. The handler item supplies a LiveData of website text, which is shown
 * in the label, and a click on the label calls the handler's openWebsite. setHandler and changes
 * of the observed LiveData each set a dirty bit. executeBindings re-fetches, re-registers and
 * reads the LiveData whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import contact.info.WebsiteItem;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class WebSiteTitleBinding extends TextPairBinding3 implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mRoot;
    private final View.OnClickListener mClickCallback;
    /**
     * Bits: 1 is the website LiveData value, 2 the handler and 4 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public WebSiteTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebSiteTitleBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[2] is the id-only webSiteTitle view, so only the root and the label have binding
        // tags to clear.
        super(bindingComponent, root, 1, (FontTextView) objects[1], (FontTextView) objects[2]);
        this.mRoot = (LinearLayout) objects[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        this.mClickCallback = new ClickListener(this, 1);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                return onTextChanged((MutableLiveData<String>) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onTextChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is handled; any other id returns false.
        if (17 != variableId) {
            return false;
        }
        setHandler((WebsiteItem) variable);
        return true;
    }

    public void setHandler(WebsiteItem handler) {
        // The handler is kept in the viewModel field, which executeBindings and onClick read.
        this.viewModel = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<String> website = null;
        WebsiteItem viewModel = this.viewModel;
        String label = null;
        // Mask 7 covers all three bits. Without a handler, null is registered in slot 0 and the
        // label text is set to null.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                website = viewModel.getGetWebsite();
            }
            updateLiveDataRegistration(0, website);
            if (website != null) {
                label = (String) website.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.label, label);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full invalidate, using the listener created in the constructor.
            this.label.setOnClickListener(this.mClickCallback);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        boolean isNotNull = false;
        // A click does nothing while no handler is set.
        if (this.viewModel != null) {
            isNotNull = true;
        }
        if (isNotNull) {
            this.viewModel.openWebsite();
        }
    }

    static {
        sIncludes = null;
        // Index 2 matches objects[2] passed to the superclass constructor.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.webSiteTitle, 2);
    }
}
