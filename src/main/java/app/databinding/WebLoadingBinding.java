package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

/**
 * Base for a web page shown with a loading status layout and an overlay view stacked over it, under a toolbar.
 */
public abstract class WebLoadingBinding extends ViewDataBinding {
    public final LoadingStatusLayout loadingStatusLayout;
    public final View overlayView;
    public final WebView webView;
    public final Toolbar toolbar;

    protected WebLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingStatusLayout loadingStatusLayout, View overlayView, WebView webView, Toolbar toolbar) {
        // The local field count sets how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingStatusLayout = loadingStatusLayout;
        this.overlayView = overlayView;
        this.webView = webView;
        this.toolbar = toolbar;
    }
}
