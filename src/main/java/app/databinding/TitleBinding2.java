/*
 * Binds one text view to a localized title read from a TitleItem's LiveData and formatted with the
 * root view's context. The LiveData is observed in local field slot 0. Its changes mark bit 0x1,
 * setViewModel marks 0x2 and invalidateAll marks 0x4. When any of the three bits is set,
 * executeBindings takes and clears the flags, re-registers the LiveData, reads its current value
 * and writes the formatted string.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TitleBinding2  extends SingleTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit, included in mask 0x7 like the other two.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public TitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the title LiveData.
        super(bindingComponent, root, 1
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[0]
            );
        // Clears the tag mapBindings used to find the root text view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed field; other slots return false.
            return onChangeViewModelData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> ViewModelData, int fieldId) {
        // Field id 0 is a change of the LiveData value; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 is the only accepted variable and must be a TitleItem; any other id returns false.
        if (17 == variableId) {
            setViewModel((contact.info.TitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(contact.info.TitleItem ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch the new item's LiveData and move the observer to
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        contact.info.TitleItem viewModel = this.item;
        java.lang.String viewModelDataDAndroidContentContext = null;
        ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText viewModelDataGetValue = null;
        androidx.lifecycle.LiveData viewModelData = null;

        // Mask 0x7 joins all three bits, so any of them recomputes the text; for example, a
        // LiveData update gives 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getGetTitle();
                }
                // Observation follows the current item's LiveData; with a null item, null is
                // passed here.
                updateLiveDataRegistration(0, viewModelData);


                // With no item or no LiveData the value stays null, and formatStringWrapper is
                // still called with that null.
                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    viewModelDataGetValue = (ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText) viewModelData.getValue();
                }


                // read ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), viewModel.data.getValue())
                viewModelDataDAndroidContentContext = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), viewModelDataGetValue);
        }
        // Same mask as above, so the text written is the one just formatted.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelDataDAndroidContentContext);
        }
    }
}
