/*
 * Keeps the card's four views and its teaser view model field for a subclass to bind; no setter
 * exists here, so only a subclass fills the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.TeaserViewModel;
import ch.pelsanix.mobile.myhelsana.widget.EllipsizingFontTextView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.imageview.ShapeableImageView;

/** Base of a teaser card (view_teaser_item): image, title and subtitle. */
public abstract class OverviewCardBinding extends ViewDataBinding {
    public final ShapeableImageView image;
    public final LinearLayout teaserLayout;
    public final EllipsizingFontTextView title;
    public final FontTextView subtitle;
    protected TeaserViewModel viewModel;

    /**
     * Parameters go image, teaser layout, title, subtitle, the same order the fields are assigned
     * in; the title slot takes the ellipsizing text view.
     */
    protected OverviewCardBinding(Object component, View rootView, int localFieldCount, ShapeableImageView image,
            LinearLayout teaserLayout, EllipsizingFontTextView title, FontTextView subtitle) {
        super(component, rootView, localFieldCount);
        this.image = image;
        this.teaserLayout = teaserLayout;
        this.title = title;
        this.subtitle = subtitle;
    }
}
