/*
 * Binds a contact info box of five views to three strings, a hint and a view model, and redraws
 * only what changed. Each setter writes its field, ORs one bit into mDirtyFlags and requests a
 * rebind. A change of the observed loading-state LiveData arrives through onFieldChange and sets
 * bit 1. executeBindings later takes and clears the flags under the lock, then pushes values into
 * the title, subtitle, footer and loading-status views for each bit group that is set. Footer
 * clicks and reload requests both go to the view model, and only when one is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.CallbackListenerImpl;
import callback.ClickListener;
import app.loadingstate.LoadingState;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ContactInfoBinding extends InfoBoxBinding implements ClickListener.ClickHandler, CallbackListenerImpl.ChangeCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mClickCallback1;
    private final Function0 mClickCallback2;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to bit 64.
     */
    private long mDirtyFlags = -1;

    public ContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five bound views into an array whose index 0 is the
        // root; the private constructor then casts each entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 1 is the number of observed fields; only slot 0, the view model's loading-state
        // LiveData, is ever registered.
        super(bindingComponent, root, 1, (FontTextView) objects[2], (LoadingStatusBoxLayout) objects[4], (FontTextView) objects[1], (FontTextView) objects[3]);
        this.title.setTag(null);
        this.loadingStatus.setTag(null);
        this.mRoot = (ConstraintLayout) objects[0];
        this.mRoot.setTag(null);
        this.subtitle.setTag(null);
        this.footer.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be looked up from the
        // view later.
        setRootTag(root);
        this.mClickCallback1 = new ClickListener(this, 1);
        this.mClickCallback2 = new CallbackListenerImpl(this, 2);
        // Forces one full first pass, because the click and reload listeners are attached only
        // under bit 64.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is the everything-changed bit. Every mask in executeBindings (80, 97, 66, 64,
            // 72) includes it, so one pass refreshes all views and attaches the listeners.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                return onDataChanged((MutableLiveData<LoadingState>) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onDataChanged(MutableLiveData<LoadingState> liveData, int fieldId) {
        // Only field id 0, meaning the LiveData value itself, counts as a change; any other id is
        // ignored and reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These are the generated variable ids. An unknown id returns false so the caller can see
        // that it was not consumed.
        if (6 == variableId) {
            setHeadline((String) variable);
        } else if (7 == variableId) {
            setCaption((String) variable);
        } else if (14 == variableId) {
            setHint((String) variable);
        } else if (21 == variableId) {
            setMessage((String) variable);
        } else if (27 == variableId) {
            setViewModel((DravoVexViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeadline(String headline) {
        this.caption = headline;
        synchronized (this) {
            // Bit 2 drives only the title text (mask 66).
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        this.message = caption;
        synchronized (this) {
            // No mask in executeBindings tests bit 4; the value written here is read in onClick.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.headline = message;
        synchronized (this) {
            // Bit 16 drives the subtitle text and its content description (mask 80).
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel( DravoVexViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 makes the next pass fetch and observe the new view model's loading-state
            // LiveData (mask 97).
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean headlineDirty = false;
        LoadingState dataValue = null;
        String headline;
        // Reading and zeroing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String caption = this.caption;
        String hint = this.hint;
        headline = this.headline;
        DravoVexViewModel viewModel = this.viewModel;
        // Example: after setMessage alone, dirtyFlags is 16. 16 & 80 = 16, so the subtitle is
        // rebuilt, while 16 & 97 = 0 leaves the loading state unread.
        if ((dirtyFlags & 80) != 0) {
            // isEmpty is true for null as well as for a zero-length string, so both cases take the
            // placeholder branch below.
            headlineDirty = TextUtils.isEmpty(headline);
            if ((dirtyFlags & 80) != 0) {
                if (headlineDirty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }
        if ((dirtyFlags & 97) != 0) {
            // Without a view model, null is registered in slot 0 in place of any earlier LiveData,
            // and dataValue stays null.
            LiveData<LoadingState> data = (viewModel != null) ? viewModel.getDravoVexState() : null;
            updateLiveDataRegistration(0, data);
            if (data != null) {
                dataValue = data.getValue();
            }
        }
        String subtitleText = null;
        if ((dirtyFlags & 80) != 0) {
            // An empty value shows the placeholder text instead
            if (headlineDirty) {
                subtitleText = this.subtitle.getResources().getString(ch.pelsanix.myPelsanix.R.string.phone_number_placeholder);
            } else {
                subtitleText = headline;
            }
        }
        if ((dirtyFlags & 66) != 0) {
            TextViewBindingAdapter.setText(this.title, caption);
        }
        if ((dirtyFlags & 97) != 0) {
            // setViewState is also called with null when there is no view model or no value yet.
            BindingAdaptersKt.setViewState(this.loadingStatus, dataValue);
        }
        if ((dirtyFlags & 64) != 0) {
            // The listeners are fixed objects made in the constructor, so attaching them once per
            // full invalidate is enough.
            BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.mClickCallback2);
            this.footer.setOnClickListener(this.mClickCallback1);
        }
        if ((dirtyFlags & 80) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            // The API-level check guards setContentDescription. The description gets the raw
            // value, not the placeholder shown as text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitle.setContentDescription(headline);
            }
        }
        if ((dirtyFlags & 72) != 0) {
            TextViewBindingAdapter.setText(this.footer, hint);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Hands the field written by setCaption to the view model's action; the click is dropped
        // when no view model is set.
        String message = this.message;
        boolean isNotNull = false;
        if (this.viewModel != null) {
            isNotNull = true;
        }
        if (isNotNull) {
            this.viewModel.onActionClicked(message);
        }
    }

    @Override
    public final Unit invokeCallback(int callbackId) {
        boolean isNotNull = false;
        if (this.viewModel != null) {
            isNotNull = true;
        }
        if (isNotNull) {
            this.viewModel.reload();
        }
        return null;
    }

    static {
        sIncludes = null;
    }
}
