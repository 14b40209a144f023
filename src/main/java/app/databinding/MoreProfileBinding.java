/*
 * Binds a three-text profile view to a PersonOverviewViewModel. A whoami LiveData feeds a role
 * label into thirdText, and a partner selection LiveData feeds the other two texts. Changes set
 * bits in mDirtyFlags (0x1 whoami, 0x2 partner selection, 0x4 view model, 0x8 invalidate) and
 * request a rebind. executeBindings takes and clears the bits under a lock and redoes only the
 * groups whose masks they hit. Each group re-registers its LiveData slot before reading it, so
 * swapping view models moves the observers too.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.partner.NameProvider;
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami;
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;

public class MoreProfileBinding extends MoreFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by binding tag and none by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MoreProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views fill the bindings array: the root constraint layout at index 0 and the
        // three text views at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoreProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots: slot 0 for whoami and slot 1 for the partner
        // selection.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is part of both group masks, 0xd and 0xe, so it forces a full pass.
                mDirtyFlags = 0x8L;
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
        // variable id 27 is the view model
        if (27 == variableId) {
            // Any other variable id returns false. A value of another type makes the cast throw.
            setViewModel((PersonOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which both group masks contain. The next pass re-reads both LiveData values
     * from the new view model, or drops their registrations if it is null.
     */
    @Override
    public void setViewModel(@Nullable PersonOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((androidx.lifecycle.LiveData<Whoami>) object, fieldId);
            case 1 :
                return onChangeDetails((androidx.lifecycle.LiveData<NameProvider>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1 and returns true. onChangeDetails does the same with 0x2.
     */
    private boolean onChangeUser(androidx.lifecycle.LiveData<Whoami> View1Value, int fieldId) {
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
    private boolean onChangeDetails(androidx.lifecycle.LiveData<NameProvider> View2Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps any change that arrives
        // during the view writes for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String firstName = null;
        java.lang.String localizedRole = null;
        java.lang.String lastName = null;
        PersonOverviewViewModel viewModel = MoreProfileBinding.this.viewModel;
        Whoami whoamiValue = null;
        LiveData<Whoami> viewModelWhoami = null;
        LiveData<NameProvider> viewModelPartnerSelection = null;
        NameProvider partnerSelectionValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is whoami 0x1 plus 0x4 plus 0x8, so a partner selection change alone (0x2) skips
            // this group and leaves thirdText untouched. roleLabel is called with the root view's
            // context even when whoami or its value is null, and then receives null.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.whoami
                    viewModelWhoami = viewModel.getWhoami();
                }
                updateLiveDataRegistration(0, viewModelWhoami);

                if (viewModelWhoami != null) {
                    // read viewModel.whoami.getValue()
                    whoamiValue = viewModelWhoami.getValue();
                }

                // read TextFormatter.roleLabel(viewModel.whoami.getValue())
                localizedRole = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.roleLabel(
                    getRoot().getContext(), whoamiValue
                );
            }
            // 0xe is partner selection 0x2 plus the view model and invalidate bits.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.partnerSelection
                    viewModelPartnerSelection = viewModel.getPartnerSelection();
                }
                updateLiveDataRegistration(1, viewModelPartnerSelection);

                if (viewModelPartnerSelection != null) {
                    // read viewModel.partnerSelection.getValue()
                    partnerSelectionValue = viewModelPartnerSelection.getValue();
                }

                // With no selection, both texts receive null.
                if (partnerSelectionValue != null) {
                    // read viewModel.partnerSelection.getValue().firstName
                    firstName = partnerSelectionValue.getFullName();
                    // read viewModel.partnerSelection.getValue().lastName
                    lastName = partnerSelectionValue.getInitials();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // firstText takes the getInitials result, held in the local lastName, and secondText
            // takes the getFullName result, held in the local firstName.
            TextViewBindingAdapter.setText(this.firstText, lastName);
            TextViewBindingAdapter.setText(this.secondText, firstName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, localizedRole);
        }
    }
    /**
     * The field starts with every bit set; the constructor's invalidateAll replaces that with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.whoami
        flag 1 (0x2L): viewModel.partnerSelection
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
