/*
 * Connects the account settings layout to a QuaviNiaViewModel through the data binding runtime.
 * setViewModel and the LiveData change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, re-reads just the LiveData whose bits are
 * set, and writes text, visibility, loading state and listeners to the views. Row taps come back
 * through ClickListener into onClick, which calls a trigger method on whatever view model is
 * current. The lock on this guards dirtyFlags, which is shared between the change callbacks, the
 * setter and the binding pass.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.QuaviNiaViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusBoxLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import quavinia.QuaviNia;
import app.loadingstate.LoadingState;

/**
 * Binds the account settings screen to a QuaviNiaViewModel. It observes five LiveData
 * fields and wires four row click callbacks, and all view writes happen in executeBindings.
 */
public class AccountSettingsBinding extends AccountBaseBinding implements ClickListener.ClickHandler {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the bindings array, slots 11 to 22; slots 0 to 10 are filled
     * from the binding tags in the layout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.title, 11);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblEmail, 12);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.imgEditEmail, 13);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblPassword, 14);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblPaswordReadOnly, 15);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.imgEditPassword, 16);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblMtanPhoneNumber, 17);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.imgEditMtanPhoneNumber, 18);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.quaviNia, 19);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.lblKanalwahl, 20);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.imgEditKanalwahl, 21);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.app_version, 22);
    }
    // bits 0x1-0x10: observed LiveData, 0x20: view model, 0x40: click listeners
    private long dirtyFlags = -1;
    /**
     * These layout views are held only by this class. The email, password, mTAN and document rows
     * receive the click listeners, and mtanLayout and kanalLayout are also shown or hidden.
     */
    private final LinearLayout containerLayout;
    private final ConstraintLayout emailLayout;
    private final ConstraintLayout mtanLayout;
    private final ConstraintLayout passwordLayout;
    private final LinearLayout kanalLayout;
    private final ConstraintLayout documentLayout;
    /**
     * Each callback carries a source id from 1 to 4 that onClick switches on. executeBindings
     * attaches ids 1, 2, 3 and 4 to the email, password, mTAN and document rows.
     */
    private final android.view.View.OnClickListener callback3;
    private final android.view.View.OnClickListener callback1;
    private final android.view.View.OnClickListener callback4;
    private final android.view.View.OnClickListener callback2;

    /**
     * mapBindings walks the inflated view tree and fills a 23-slot array, indices 0 to 22, before
     * the private constructor casts each slot.
     */
    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, and it must cover the slots 0 to 4 that
        // onFieldChange handles and executeBindings registers. The slot order here must match
        // AccountBaseBinding's constructor parameters.
        super(bindingComponent, root, 5
            , (FontTextView) bindings[22]
            , (FontTextView) bindings[19]
            , (ImageView) bindings[13]
            , (ImageView) bindings[21]
            , (ImageView) bindings[18]
            , (ImageView) bindings[16]
            , (FontTextView) bindings[10]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[20]
            , (FontTextView) bindings[17]
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[14]
            , (FontTextView) bindings[15]
            , (LoadingStatusBoxLayout) bindings[8]
            , (NestedScrollView) bindings[0]
            , (FontTextView) bindings[11]
            );
        this.containerLayout = (LinearLayout) bindings[1];
        // Clears the binding tag the layout stored on each view once mapBindings has resolved it.
        this.containerLayout.setTag(null);
        this.emailLayout = (ConstraintLayout) bindings[2];
        this.emailLayout.setTag(null);
        this.mtanLayout = (ConstraintLayout) bindings[5];
        this.mtanLayout.setTag(null);
        this.kanalLayout = (LinearLayout) bindings[7];
        this.kanalLayout.setTag(null);
        this.passwordLayout = (ConstraintLayout) bindings[4];
        this.passwordLayout.setTag(null);
        this.documentLayout = (ConstraintLayout) bindings[9];
        this.documentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.valueFive.setTag(null);
        this.valueSix.setTag(null);
        this.valueThree.setTag(null);
        this.statusBox.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        this.callback3 = new ClickListener(this, 3);
        this.callback1 = new ClickListener(this, 1);
        this.callback4 = new ClickListener(this, 4);
        this.callback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet every section of executeBindings runs, because each mask
                // there (0x61, 0x62, 0x64, 0x68, 0x70) includes 0x40. This assignment replaces the
                // initial -1 rather than OR-ing into it.
                dirtyFlags = 0x40L;
        }
        // The views are updated in a later executeBindings pass, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass still has work to do.
            // The flags return to 0 only after executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted. For any other id nothing changes, and false tells the
        // caller that this layout has no such variable.
        if (27 == variableId) {
            setViewModel((QuaviNiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(QuaviNiaViewModel ViewModel) {
        // The field is written outside the lock. Bit 0x20 is in every section mask, so the next
        // pass re-reads and re-registers all five LiveData from the new model. A null model is
        // allowed: each slot then registers null and gets its empty value.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot N sets bit 1 <<
        // N. For example, slot 3 sets 0x8, which reruns the section masked with 0x68. Unknown
        // slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1 :
                return onChangePassword((androidx.lifecycle.LiveData<LoadingState>) object, fieldId);
            case 2 :
                return onChangePhone((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeStatus((androidx.lifecycle.LiveData<QuaviNia>) object, fieldId);
            case 4 :
                return onChangeBusy((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(androidx.lifecycle.LiveData<String> Email, int fieldId) {
        // fieldId 0 means the whole value changed. Returning true tells the runtime to schedule a
        // rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(androidx.lifecycle.LiveData<LoadingState> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(androidx.lifecycle.LiveData<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData<QuaviNia> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(androidx.lifecycle.LiveData<Boolean> Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each ClickListener in the constructor. When no view model is
        // set, every tap does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                QuaviNiaViewModel viewModel = AccountSettingsBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The model is read once into a local, so the null check and the call that follows
                // use the same instance.
                if (viewModelJavaLangObjectNull) {


                    // viewModel.isFeatureEnabled()
                    boolean viewModelIsBusy = false;
                    viewModelIsBusy = viewModel.isFeatureEnabled();
                    // viewModel.isFeatureEnabled() == false
                    boolean viewModelIsBusyFalse = false;
                    viewModelIsBusyFalse = (viewModelIsBusy) == (false);
                    // The email row acts only while isFeatureEnabled() returns false. While it
                    // returns true, the tap is dropped.
                    if (viewModelIsBusyFalse) {


                        viewModel.triggerCancel();
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                QuaviNiaViewModel viewModel = AccountSettingsBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.isFeatureEnabled()
                    boolean viewModelIsBusy = false;
                    viewModelIsBusy = viewModel.isFeatureEnabled();
                    // viewModel.isFeatureEnabled() == false
                    boolean viewModelIsBusyFalse = false;
                    viewModelIsBusyFalse = (viewModelIsBusy) == (false);
                    if (viewModelIsBusyFalse) {


                        // The password row uses the same guard as case 1, then calls
                        // triggerConfirm.
                        viewModel.triggerConfirm();
                    }
                }
                break;
            }
            case 3: {
                // viewModel
                QuaviNiaViewModel viewModel = AccountSettingsBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.isFeatureEnabled()
                    boolean viewModelIsBusy = false;
                    viewModelIsBusy = viewModel.isFeatureEnabled();
                    // viewModel.isFeatureEnabled() == false
                    boolean viewModelIsBusyFalse = false;
                    viewModelIsBusyFalse = (viewModelIsBusy) == (false);
                    if (viewModelIsBusyFalse) {


                        // The mTAN row uses the same guard, then calls triggerRefresh.
                        viewModel.triggerRefresh();
                    }
                }
                break;
            }
            case 4: {
                // viewModel
                QuaviNiaViewModel viewModel = AccountSettingsBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The document row is the only one without the isFeatureEnabled() check. Any tap
                // with a model present calls triggerDismiss.
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerDismiss();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuaviNiaViewModel viewModel = AccountSettingsBinding.this.viewModel;
        // field declarations
        boolean quaviNiaVisible;
        String email;
        String mtanPhoneNumber;
        String documentChannels;
        LoadingState loadingState;
        boolean mtanPhoneNumberVisible;

        // 0x7f covers all seven bits. When none is set, the else branch gives every value its
        // empty default.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x1 | 0x20 | 0x40, so this section recomputes when slot 0 changed, the model
            // was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> viewModelMtanPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.mtanPhoneNumber
                    viewModelMtanPhoneNumber = viewModel.getDisplayName();
                }
                // Registers this LiveData in slot 0 and replaces whatever was observed there
                // before. With a null model, null is registered and slot 0 stops observing.
                updateLiveDataRegistration(0, viewModelMtanPhoneNumber);

                if (viewModelMtanPhoneNumber != null) {
                    mtanPhoneNumber = viewModelMtanPhoneNumber.getValue();
                } else {
                    mtanPhoneNumber = null;
                }
                // the mTAN row is only shown once a number is set
                mtanPhoneNumberVisible = !TextUtils.isEmpty(mtanPhoneNumber);
            } else {
                // These defaults only satisfy definite assignment. The matching view writes below
                // use the same 0x61 mask, so these values never reach a view.
                mtanPhoneNumber = null;
                mtanPhoneNumberVisible = false;
            }
            // 0x62 covers slot 1 (bit 0x2), a model change or a full invalidation. The value goes
            // to statusBox through setViewState.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<LoadingState> viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    loadingState = viewModelLoadingState.getValue();
                } else {
                    loadingState = null;
                }
            } else {
                loadingState = null;
            }
            // 0x64 covers slot 2 (bit 0x4), and its value feeds valueThree.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getUsername();
                }
                updateLiveDataRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    email = viewModelEmail.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            // 0x68 covers slot 3 (bit 0x8), and the preferences value is formatted into text for
            // valueFive.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<QuaviNia> viewModelQuaviNia = null;
                if (viewModel != null) {
                    // read viewModel.quaviNia
                    viewModelQuaviNia = viewModel.getPreferences();
                }
                updateLiveDataRegistration(3, viewModelQuaviNia);

                QuaviNia quaviNia = viewModelQuaviNia != null ? viewModelQuaviNia.getValue() : null;
                // The formatter is called even when the LiveData or its value is null, and it
                // receives the root view's Context.
                documentChannels = TextFormatter.formatDocumentChannels(getRoot().getContext(), quaviNia);
            } else {
                documentChannels = null;
            }
            // 0x70 covers slot 4 (bit 0x10) and controls whether kanalLayout is visible.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelQuaviNiaVisible = null;
                if (viewModel != null) {
                    // read viewModel.quaviNiaVisible
                    viewModelQuaviNiaVisible = viewModel.getEnabled();
                }
                updateLiveDataRegistration(4, viewModelQuaviNiaVisible);

                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value hides kanalLayout.
                quaviNiaVisible = ViewDataBinding.safeUnbox(viewModelQuaviNiaVisible != null ? viewModelQuaviNiaVisible.getValue() : null);
            } else {
                quaviNiaVisible = false;
            }
        } else {
            quaviNiaVisible = false;
            email = null;
            mtanPhoneNumber = null;
            mtanPhoneNumberVisible = false;
            documentChannels = null;
            loadingState = null;
        }
        // Each view write uses the same mask as the section that computed its value, so a view is
        // touched only when its source or the model changed. For example, a slot 2 change sets
        // 0x4: only 0x64 matches, so only valueThree is updated.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.valueFive, documentChannels);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.valueThree, email);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.valueSix, mtanPhoneNumber);
            BindingAdaptersKt.setVisibleOrGone(this.mtanLayout, mtanPhoneNumberVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdaptersKt.setViewState(this.statusBox, loadingState);
        }
        // Listeners are attached only on a full invalidation (0x40), so setViewModel does not
        // reattach them. They read the current model when a tap happens.
        if ((dirtyFlags & 0x40L) != 0) {
            this.emailLayout.setOnClickListener(callback1);
            this.passwordLayout.setOnClickListener(callback2);
            this.mtanLayout.setOnClickListener(callback3);
            this.documentLayout.setOnClickListener(callback4);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.kanalLayout, quaviNiaVisible);
        }
    }
}
