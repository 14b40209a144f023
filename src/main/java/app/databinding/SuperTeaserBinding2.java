/*
 * Binds a loading state, a reload callback and a retry click listener to a teaser card. The view
 * model's LiveData of LoadingState is observed in local field 0. A change there calls
 * onFieldChange, which marks bit 0x1 so the next executeBindings rereads the value and passes it
 * to the status box. setRetryListener marks 0x2, setViewModel marks 0x4 and invalidateAll marks
 * 0x8. The status box's reload callback is a CallbackListenerImpl with id 1 that returns through
 * invokeCallback, which calls onReady on the current view model when one is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SuperTeaserBinding2  extends LoadingStatusBinding2 implements callback.CallbackListenerImpl.ChangeCallback   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These six views are found by id at slots 3 to 8; slots 0 to 2 hold the root, the retry
        // button and the status box, whose tags the constructor clears.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.bukImage, 3);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.superTeaserTitle, 4);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.superTeaserSubtitle1, 5);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.superTeaserText1, 6);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.superTeaserSubtitle2, 7);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.superTeaserText2, 8);
    }
    // listeners
    private final kotlin.jvm.functions.Function0<kotlin.Unit> androidDatabindingCommonKotlinFunction0OnChange;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and the only bit that attaches the reload callback.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public SuperTeaserBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SuperTeaserBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, reserved for the loading-state LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[5]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[7]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[8]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            );
        this.statusBox.setTag(null);
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        androidDatabindingCommonKotlinFunction0OnChange = new callback.CallbackListenerImpl(this, 1);
        // Runs after the callback field is assigned, because the full rebind it schedules hands
        // that field to the status box.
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
        // Slot 0 is the only observed field; changes on any other slot are ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelDravoVexState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDravoVexState(androidx.lifecycle.LiveData<app.loadingstate.LoadingState> ViewModelDravoVexState, int fieldId) {
        // Field id 0 means the LiveData value changed; returning true tells the base class to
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
        // Id 18 is the retry listener and id 2 the view model; any other id returns false.
        if (18 == variableId) {
            setRetryListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in mask 0xd, so a new view model has its LiveData re-registered and its
            // state re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRetryListener(android.view.View.OnClickListener RetryListener) {
        this.retryListener = RetryListener;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so a new listener updates the retry button alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final kotlin.Unit invokeCallback(int i) {
        // viewModel
        ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the callback does nothing beyond returning.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onReady();
        }
        return null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener retryListener = this.retryListener;
        ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel viewModel = this.viewModel;
        app.loadingstate.LoadingState viewModelDravoVexStateGetValue = null;
        androidx.lifecycle.LiveData viewModelDravoVexState = null;

        // Mask 0xd combines the LiveData change 0x1, the view model 0x4 and the full rebind 0x8. A
        // state change alone gives 0x1 & 0xd = 1, while setRetryListener alone gives 0x2 & 0xd =
        // 0.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.dravoVexState
                    viewModelDravoVexState = viewModel.getDravoVexState();
                }
                // Moves the slot-0 observer to the current view model's LiveData, so a replaced
                // view model's changes no longer mark this binding dirty; it also runs when the
                // LiveData is null.
                updateLiveDataRegistration(0, viewModelDravoVexState);


                // A null view model or LiveData leaves the state null, and null is what
                // setViewState receives.
                if (viewModelDravoVexState != null) {
                    // read viewModel.dravoVexState.getValue()
                    viewModelDravoVexStateGetValue = (app.loadingstate.LoadingState) viewModelDravoVexState.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setViewState(this.statusBox, viewModelDravoVexStateGetValue);
        }
        // The callback field never changes after construction, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.bindReloadListener(this.statusBox, this.androidDatabindingCommonKotlinFunction0OnChange);
        }
        // Mask 0xa is the listener bit 0x2 plus the full-rebind bit 0x8; a null listener is passed
        // through as it is.
        if ((dirtyFlags & 0xaL) != 0) {

            this.retryButton.setOnClickListener(retryListener);
        }
    }
}
