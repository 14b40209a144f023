/*
 * Binds a row whose title shows a label formatted from a SortModeHolder's sortMode LiveData.
 * setViewModel and the LiveData observer set dirty bits. executeBindings then reads the holder,
 * re-registers the observer, formats the label through TextFormatter and writes it. The row's
 * listener is attached only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode;
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortModeHolder;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

/**
 * Shows the sort label of a SortModeHolder in a clickable row; a click calls refresh.
 */
public class MessageBinding extends MessagesBinding2 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    private final View.OnClickListener clickListener;
    // dirty flags: 0x1 sort mode, 0x2 view model, 0x4 listeners
    private long dirtyFlags = 0xffffffffffffffffL;

    public MessageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots are mapped: 0 is the LinearLayout root and 1 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MessageBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // A local field count of 1 gives the single observer slot 0 to sortMode.
        super(bindingComponent, root, 1
                , (FontTextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but mask 0x7 in executeBindings covers it too, so a full
            // invalidation recomputes the label as well as attaching the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled; for any other id nothing is stored and false is
        // returned.
        if (17 == variableId) {
            setViewModel((SortModeHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SortModeHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 marks the holder as replaced; setting the same holder again still causes a full
            // label pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSortMode((MutableLiveData<SortMode>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSortMode(MutableLiveData<SortMode> ViewModelSortMode, int fieldId) {
        // The LiveData observer reports fieldId 0; other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SortModeHolder viewModel = this.viewModel;
        // The field is copied to a local, so the null check and the call see the same holder.
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSortModeGetString = null;
        SortMode ViewModelSortMode = null;
        // viewModel
        SortModeHolder viewModel = this.viewModel;
        // viewModel != null
        boolean ViewModelSortModeJavaLangObjectNull = false;
        // viewModel.sortMode
        LiveData<SortMode> viewModelSortMode = null;

        // Any of the three bits recomputes everything. For example, a sortMode change sets only
        // 0x1 and still runs the lookup, the re-registration and the formatting.
        if ((dirtyFlags & 0x7L) != 0) {

                // viewModel != null
                ViewModelSortModeJavaLangObjectNull = (viewModel) != (null);
            if (ViewModelSortModeJavaLangObjectNull) {


                    // viewModel.sortMode
                    viewModelSortMode = viewModel.getSortMode();
                }
                // This is called even when the holder is null, so an observer on a previous
                // holder's LiveData is dropped rather than left reporting into this row.
                updateLiveDataRegistration(0, viewModelSortMode);


                if (viewModelSortMode != null) {
                    // read viewModel.sortMode.value
                    ViewModelSortMode = viewModelSortMode.getValue();
                }


                // read TextFormatter.messageSortLabel(getRoot().getContext(), viewModel.sortMode.value)
                viewModelSortModeGetString = TextFormatter.messageSortLabel(((android.content.Context) (getRoot().getContext())), ((SortMode) (ViewModelSortMode)));
            }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full invalidation; setViewModel never touches it.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelSortModeGetString);
        }
    }
}
