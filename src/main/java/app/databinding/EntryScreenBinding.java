/*
 * Binds the entry screen layout to an EntryViewModel. It wires seven views to click handlers that
 * call view-model actions and shows a version label. It also tracks three LiveData values that
 * drive the footer text and the visibility of the button row and the progress bar. Setters and
 * LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates just the views whose bits are set. Clicks come back through
 * ClickListener instances, which call onClick with the numeric id each was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel;
import ch.pelsanix.mobile.myhelsana.main.AppSupport;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.AppConfigViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class EntryScreenBinding extends EntryFormBinding implements ClickListener.ClickHandler {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, placed at slots 11 and 12 of the array
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener forwards to onClick with the id it was built with; executeBindings decides
     * which view gets which id.
     */
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final ScrollView scrollView;
    /**
     * Bits of what must be rebound: 0x1 the languageLabel LiveData, 0x2 loading, 0x4 busy, 0x8 the
     * view model, 0x10 everything. Starts at -1 (every bit set) until invalidateAll in the
     * constructor sets it to 0x10. Always read and written under synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.imageView, 11);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.linearLayout, 12);
    }

    public EntryScreenBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the view tree and fills 13 slots: tagged views by their binding index,
        // plus imageView and linearLayout at 11 and 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EntryScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots (0 to 2) that onFieldChange handles; each
        // array entry is cast to the view type of the superclass field it fills.
        super(bindingComponent, root, 3
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[8]
                , (FontButton) bindings[5]
                , (FontButton) bindings[4]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (ProgressBar) bindings[10]
                , (FontTextView) bindings[2]
        );
        // Each tag is cleared once its view is held in a field, removing the marker mapBindings
        // used to find it.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.hintView.setTag(null);
        this.valueView.setTag(null);
        this.errorView.setTag(null);
        this.buttonRow.setTag(null);
        // bindings[0] is the root ScrollView, kept only in this class and not passed to the
        // superclass.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.footerView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x10, which every branch of executeBindings tests. The next
     * pass therefore rebinds every view and re-registers all three LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes; returning true makes the
     * binding schedule a rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return onChangeHasError((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIsBusy((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.getLanguageLabel(). A change with fieldId 0 sets bit 0x1, so only the
     * footer text is redone.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> titleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.getLoading(); bit 0x2 makes the next pass redo the progress bar
     * visibility.
     */
    private boolean onChangeHasError(androidx.lifecycle.LiveData<Boolean> errorState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.getBusy(); bit 0x4 makes the next pass redo the button row
     * visibility.
     */
    private boolean onChangeIsBusy(androidx.lifecycle.LiveData<Boolean> busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted, as the view model; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((EntryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8 so all three LiveData are read again from it. It then
     * notifies property 27 and schedules a rebind. With a null model, the next pass unregisters
     * all three LiveData slots.
     */
    public void setViewModel(EntryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and the field cleared under the lock. A change that arrives while
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String languageLabelGetValue = null;
        boolean loadingGetValue = false;
        boolean busyGetValue = false;
        LiveData viewModelLanguageLabel = null;
        LiveData viewModelLoading = null;
        LiveData viewModelBusy = null;
        EntryViewModel viewModel = this.viewModel;

        // 0x1f joins all bits. Each inner test pairs one LiveData bit with 0x8 and 0x10, because a
        // new model or a full rebind means that LiveData must be fetched again. Example: a loading
        // change alone gives 0x2; 0x2 & 0x19 is 0, 0x2 & 0x1a is 0x2, 0x2 & 0x1c is 0. So only
        // loading is read and only the progress bar is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.languageLabel
                    viewModelLanguageLabel = viewModel.getLanguageLabel();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when the model or
                // its LiveData is null; later changes arrive in onChangeTitle.
                updateLiveDataRegistration(0, viewModelLanguageLabel);

                // Without a LiveData the label stays null, and the footer text is then set to
                // null.
                if (viewModelLanguageLabel != null) {
                    // read viewModel.languageLabel.getValue()
                    languageLabelGetValue = (java.lang.String) viewModelLanguageLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);

                // safeUnbox turns a null Boolean, or the null used when no LiveData exists, into
                // false before it reaches setVisibleOrGone.
                loadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBusy
                    viewModelBusy = viewModel.getBusy();
                }
                // Slot 2 now observes the busy LiveData, whose changes arrive in onChangeIsBusy.
                updateLiveDataRegistration(2, viewModelBusy);

                busyGetValue = ViewDataBinding.safeUnbox(viewModelBusy != null ? (Boolean) viewModelBusy.getValue() : null);
            }
        }
        // Only on a full rebind: the version label and the seven click listeners depend on no
        // variable, so they are set once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, AppSupport.getVersionLabel(getRoot().getContext()));
            // Listener ids by view: subtitle 6, confirm 3, cancel 2, hint 5, value 7, error 4,
            // button row 1; onClick dispatches on these ids.
            this.subtitleView.setOnClickListener(this.clickListener6);
            this.confirmButton.setOnClickListener(this.clickListener3);
            this.cancelButton.setOnClickListener(this.clickListener2);
            this.hintView.setOnClickListener(this.clickListener5);
            this.valueView.setOnClickListener(this.clickListener7);
            this.errorView.setOnClickListener(this.clickListener4);
            this.buttonRow.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The button row follows busy, while the progress bar below follows loading.
            BindingAdaptersKt.setVisibleOrGone(this.buttonRow, busyGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.progressBar, loadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, languageLabelGetValue);
        }
    }

    /**
     * Receives the id of the ClickListener that fired and calls the matching view-model action;
     * the view argument is not used. With no model set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                EntryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Cancel button, id 2.
                    viewModel.resetStage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AppConfigViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Confirm button, id 3; here the model is held through its AppConfigViewModel
                    // type.
                    viewModel.refresh();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                EntryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Button row, id 1.
                    viewModel.showEnvironmentOptions();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Subtitle view, id 6.
                    viewModel.navigateToTermsWithConfig();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                EntryViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Hint view, id 5.
                    viewModel.checkStageAndNavigate();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Error view, id 4.
                    viewModel.openFaqWithConfig();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EntryViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Value view, id 7.
                    viewModel.navigateToLoginWithConfig();
                }
                break;
            }
        }
    }
}
