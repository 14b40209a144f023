/*
 * Abstract data-binding base exposing a title and a subtitle text view and a protected
 * ScreenStateHolder view model, with an abstract setter that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.ScreenStateHolder;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class OverviewDetailBinding extends ViewDataBinding {

    public final FontTextView subtitleText;
    public final FontTextView titleText;
    protected ScreenStateHolder viewModel;

    /**
     * The title view comes before the subtitle view in the parameters, although the fields are
     * declared the other way round.
     */
    protected OverviewDetailBinding(Object object, View view, int index, FontTextView titleView, FontTextView subTitleView) {
        super(object, view, index);
        this.titleText = titleView;
        this.subtitleText = subTitleView;
    }

    public abstract void setViewModel(ScreenStateHolder viewModel);
}
