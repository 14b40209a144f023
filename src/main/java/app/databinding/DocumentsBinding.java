/*
 * Abstract data-binding base exposing a title and a subtitle text view and holding a
 * DocumentSortHolder view model for subclasses to bind. The views are fixed at construction, while
 * the view model stays in a protected field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class DocumentsBinding extends ViewDataBinding {

    public final FontTextView titleText;
    public final FontTextView subtitleText;
    protected DocumentSortHolder viewModel;

    protected DocumentsBinding(Object object, View view, int index, FontTextView titleTextview, FontTextView subTitletextView) {
        super(object, view, index);
        titleText = titleTextview;
        subtitleText = subTitletextView;
    }
}
