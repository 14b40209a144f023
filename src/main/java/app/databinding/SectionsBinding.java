/*
 * Binds a contact details item to four text views that show its costs, opening, phone number and
 * title values, each read from a LiveData of LocalizedText that the binding observes. Each
 * LiveData has its own local field id and dirty bit, so a change in one recomputes and sets only
 * its own text. A new presenter or a full rebind refreshes all four. The phone text view also gets
 * a click listener that calls callPhone on the presenter current at click time. Every flag update
 * happens under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;

import contact.info.ContactDetailsItem;

public class SectionsBinding extends DetailsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * There are no id-only views here, so every bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Initially all bits are set; the constructor's invalidateAll then narrows this to 0x20, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout contentLayout;

    /**
     * A single listener reused across rebinds, attached only on a full rebind.
     */
    @NonNull
    private final View.OnClickListener mCallback;

    public SectionsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root content layout and slots 1 to 4 are the tagged text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask executeBindings tests, so this forces all four texts and
            // the click listener to be set.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits; the id selects the matching dirty bit. Returning
        // true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChange0((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
            case 1 :
                return onLiveDataChange1((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
            case 2 :
                return onLiveDataChange2((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
            case 3 :
                return onLiveDataChange3((androidx.lifecycle.LiveData<LocalizedText>) object, fieldId);
        }
        // Ids outside 0 to 3 are not observed here and report no change.
        return false;
    }
    // field id 0 stands for a change of the whole observed value
    private boolean onLiveDataChange0(androidx.lifecycle.LiveData<LocalizedText> ViewModelCosts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Phone number LiveData, which sets bit 0x2.
     */
    private boolean onLiveDataChange1(androidx.lifecycle.LiveData<LocalizedText> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Title LiveData, which sets bit 0x4.
     */
    private boolean onLiveDataChange2(androidx.lifecycle.LiveData<LocalizedText> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Opening LiveData, which sets bit 0x8.
     */
    private boolean onLiveDataChange3(androidx.lifecycle.LiveData<LocalizedText> ViewModelOpening, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            // Only id 17 is handled, and the value must be a ContactDetailsItem or the cast
            // throws.
            setPresenter((ContactDetailsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ContactDetailsItem Presenter) {
        // Stored in the inherited viewModel field, which onClick and executeBindings read.
        this.viewModel = Presenter;
        synchronized(this) {
            // 0x10 marks a new presenter. Every per-text mask includes it, so all four LiveData
            // sources are fetched again and re-registered.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {

        // Read at click time, so the call goes to the current presenter; with none set, the click
        // is ignored.
        ContactDetailsItem presenter = this.viewModel;
        if ((presenter != null) ? true : false) {
            presenter.callPhone();
        }
    }

    @Override
    protected void executeBindings() {
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningFValueFormatResourcesGetContext = null;
        LiveData<LocalizedText> androidxDatabindingViewDataBindingSafeUnboxViewModelCostsF = null;
        LiveData<LocalizedText> androidxDatabindingViewDataBindingSafeUnboxViewModelTitleF = null;
        LocalizedText androidxLifecycleMutableLiveDataLocalizedTextGetValue1 = null;
        LiveData<LocalizedText> androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberF = null;
        long dirtyFlags = 0;
        LocalizedText androidxLifecycleMutableLiveDataLocalizedTextGetValue2 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelCostsFValueFormatResourcesGetContext = null;
        android.content.Context resources1GetContext = null;
        LiveData<LocalizedText> androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningF = null;
        LocalizedText androidxLifecycleMutableLiveDataLocalizedTextGetValue3 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelTitleFValueFormatResourcesGetContext = null;
        LocalizedText androidxLifecycleMutableLiveDataLocalizedTextGetValue4 = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberFValueFormatResourcesGetContext = null;
        android.content.Context resources2GetContext = null;
        android.content.Context resources3GetContext = null;
        android.content.Context context = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetailsItem presenter = this.viewModel;
        // bits 0-3: observed texts, bit 4: presenter, bit 5: full rebind
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: when only the phone LiveData emits, the flags are 0x2. Since 0x2 & 0x31 is
            // 0, the costs block is skipped, while 0x2 & 0x32 is nonzero, so only the phone text
            // is rebuilt.
            if ((dirtyFlags & 0x31L) != 0) {
                if (presenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCostsF = presenter.getGetCosts();
                }
                // Runs even when the presenter or its LiveData is null, so slot 0 keeps tracking
                // whichever source is current, null included.
                updateLiveDataRegistration(0, androidxDatabindingViewDataBindingSafeUnboxViewModelCostsF);


                // A null LiveData or presenter leaves the value null, and that null is still
                // passed to the formatter.
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelCostsF != null) {
                    androidxLifecycleMutableLiveDataLocalizedTextGetValue2 = androidxDatabindingViewDataBindingSafeUnboxViewModelCostsF.getValue();
                }


                    // The context comes from the root view and is fetched again for each of the
                    // four texts.
                    context = getRoot().getContext();


                androidxDatabindingViewDataBindingSafeUnboxViewModelCostsFValueFormatResourcesGetContext = TextFormatter.formatStringWrapper(
                        context, androidxLifecycleMutableLiveDataLocalizedTextGetValue2);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (presenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberF = presenter.getGetPhoneNumber();
                }
                updateLiveDataRegistration(1, androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberF);


                if (androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberF != null) {
                    androidxLifecycleMutableLiveDataLocalizedTextGetValue3 = androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberF.getValue();
                }


                    resources2GetContext = getRoot().getContext();


                androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberFValueFormatResourcesGetContext = TextFormatter.formatStringWrapper(
                        resources2GetContext, androidxLifecycleMutableLiveDataLocalizedTextGetValue3);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (presenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitleF = presenter.getGetTitle();
                }
                updateLiveDataRegistration(2, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleF);


                if (androidxDatabindingViewDataBindingSafeUnboxViewModelTitleF != null) {
                    androidxLifecycleMutableLiveDataLocalizedTextGetValue4 = androidxDatabindingViewDataBindingSafeUnboxViewModelTitleF.getValue();
                }


                    resources3GetContext = getRoot().getContext();


                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleFValueFormatResourcesGetContext = TextFormatter.formatStringWrapper(
                        resources3GetContext, androidxLifecycleMutableLiveDataLocalizedTextGetValue4);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (presenter != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningF = presenter.getGetOpening();
                }
                updateLiveDataRegistration(3, androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningF);


                if (androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningF != null) {
                    androidxLifecycleMutableLiveDataLocalizedTextGetValue1 = androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningF.getValue();
                }


                    resources1GetContext = getRoot().getContext();


                androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningFValueFormatResourcesGetContext = TextFormatter.formatStringWrapper(
                        resources1GetContext, androidxLifecycleMutableLiveDataLocalizedTextGetValue1);
            }
        }
        // Each view is set under the same mask that computed its text, so no text is ever set from
        // a value this pass left null by skipping its block.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.firstView, androidxDatabindingViewDataBindingSafeUnboxViewModelCostsFValueFormatResourcesGetContext);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.secondView, androidxDatabindingViewDataBindingSafeUnboxViewModelOpeningFValueFormatResourcesGetContext);
        }
        // Attached only on a full rebind, before the phone text is set, because the listener
        // object never changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.thirdView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.thirdView, androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneNumberFValueFormatResourcesGetContext);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.fourthView, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleFValueFormatResourcesGetContext);
        }
    }

    private SectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved for the LiveData registrations. The views are passed in
        // reverse slot order, so firstView is slot 4 and fourthView is slot 1.
        super(bindingComponent, root, 4
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            );
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so it exists when the full-rebind pass attaches it to the
        // phone view.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }
}
