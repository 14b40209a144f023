/*
 * Abstract base binding for a documents screen that only holds the DocumentModel variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;

public abstract class DocumentsBinding2 extends ViewDataBinding {
    protected DocumentModel documentsViewModel;

    protected DocumentsBinding2(Object obj, View root, int i) {
        super(obj, root, i);
    }

}
