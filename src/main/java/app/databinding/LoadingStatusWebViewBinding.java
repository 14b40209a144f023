/*
 * Takes over the five views of the web view screen from the inflated root and keeps no variables,
 * so a pass has nothing to update and only clears its flag. Every variable set is refused and no
 * field is observed. The only pending state is therefore the single full-rebind bit that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

/** Binding of the web view screen (fragment_web_view): its views only, no variables. */
public class LoadingStatusWebViewBinding extends WebLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public LoadingStatusWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped: index 0 is the root, 1 the web view, 2 the overlay, 3 the loading
        // layout and 4 the toolbar, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadingStatusWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0, (LoadingStatusLayout) bindings[3], (View) bindings[2], (WebView) bindings[1], (Toolbar) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.loadingStatusLayout.setTag(null);
        this.overlayView.setTag(null);
        this.webView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
