/*
 * Binds an EntryViewModel to a layout with two tappable text views: tapping the first calls
 * switchToTestAndNavigate and tapping the second calls switchToProdAndNavigate on the current view
 * model. The constructor creates two ClickListener objects carrying this handler and the ids 1 and
 * 2, which are the cases onClick switches on. Listeners are attached in executeBindings only when
 * flag 0x2 is set, which invalidateAll does. No LiveData is observed, so onFieldChange always
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class EntryButtonsBinding extends EntryBinding2 implements ClickListener.ClickHandler{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by layout id; the 3-slot array holds the root LinearLayout at index 0
        // and the two text views at 1 and 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public EntryButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntryButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.firstText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        // Both listeners are built once per binding and reused; their ids must match the case
        // labels in onClick.
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new view model causes no view work;
            // clicks still reach it because onClick reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no LiveData is ever registered to trigger this.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x2 is set only by invalidateAll, so the listeners are attached on the first pass and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.firstText.setOnClickListener(firstClickListener);
            this.secondText.setOnClickListener(secondClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int __id, View __view) {
        // A null view model makes either tap do nothing, and an id other than 1 or 2 is ignored.
        switch(__id) {
            case 1: {
                // viewModel
                ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.switchToTestAndNavigate();
                }
                break;
            }
            case 2: {
                // viewModel
                ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.switchToProdAndNavigate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
