/*
 * Binds a row of three text views to an InfoTextItem: the item's LiveData text is formatted with
 * the root view's context into the first text, and a tap on the third text is forwarded to the
 * item's onClick. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the lock and updates just the
 * views whose bits were set. The LiveData is observed through registration slot 0, which is
 * re-pointed on each pass that touches the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import contact.info.InfoTextItem;

public class ContactFaqBinding extends TripleTextBinding implements ClickListener.ClickHandler {
    private InfoTextItem clickHandler;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The title view is located by id and stored in slot 3 of the four-slot array that
        // mapBindings returns below.
        viewIdMap.put(ch.pelsanix.myPelsanix.R.id.contactFaqTitle, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    public ContactFaqBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ContactFaqBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FontTextView) bindings[1]
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[2]
            );
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets only bit 0x4, which the 0x7 mask in executeBindings includes, so the first pass
        // binds both the text and the click listener.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((LiveData<LocalizedText>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true; any other id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeViewModelMessage(LiveData<LocalizedText> ViewModelMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; for any other id nothing is stored and false tells the
        // caller the variable does not belong to this layout.
        if (17 == variableId) {
            setClickHandler((InfoTextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setClickHandler(InfoTextItem ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the text is re-read from the new handler; bit
            // 0x4 is not set, so the click listener is not reassigned.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // clickHandler != null
        boolean viewModelJavaLangObjectNull = false;
        // clickHandler
        InfoTextItem viewModel = this.clickHandler;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no handler bound, a tap does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one synchronized block means a change arriving during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // clickHandler
        InfoTextItem viewModel = this.clickHandler;
        // clickHandler != null
        boolean viewModelJavaLangObjectNull = false;
        // clickHandler.text
        LiveData<LocalizedText> viewModelText = null;
        // clickHandler.text.getValue()
        LocalizedText viewModelTextF = null;
        // TextFormatter.formatStringWrapper(root context, clickHandler.text.getValue())
        String formattedText = null;

        // clickHandler != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelJavaLangObjectNull) {
                    // read clickHandler.text
                    viewModelText = viewModel.getGetText();
                }
            // Registering null when there is no handler drops the observer on any LiveData from an
            // earlier handler; otherwise slot 0 now follows the current handler's text.
            updateLiveDataRegistration(0, viewModelText);

            // read clickHandler.text.getValue()
            viewModelTextF = viewModelText != null ? viewModelText.getValue() : null;

                // read TextFormatter.formatStringWrapper(root context, clickHandler.text.getValue())
                formattedText = TextFormatter.formatStringWrapper(this.getRoot().getContext(), viewModelTextF);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, formattedText);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached only on full rebinds.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thirdText.setOnClickListener(this.clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler.text
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
