package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import toggle.ToggleIconsViewModel;

/** Base of the social media icons row (view_contact_social_media_item). */
public abstract class ContentBinding2 extends ViewDataBinding {
    protected ToggleIconsViewModel viewModel;

    protected ContentBinding2(Object component, View rootView, int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
