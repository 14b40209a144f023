/*
 * Binds a small screen with a root ConstraintLayout and two text views to
 * OverviewNavigationViewModel. Its only real binding pass is the one invalidateAll starts from the
 * constructor: that pass fills secondText with formatted text for a fixed string key and gives
 * firstText a click listener. No LiveData is observed, and a new view model sets bit 0x1, which
 * executeBindings never tests. onClick reads the view model at click time and calls
 * navigateToOverview on it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;

public class PartnerCostBinding extends app.databinding.OverviewBinding5 implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Toolbar and constraintLayout are found by id into slots 3 and 4. Slots 0 to 2 hold the
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mboundView01;

    public PartnerCostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of binding slots, 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5 , sIncludes, sViewsWithIds));
    }
    private PartnerCostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mboundView01 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the first-pass bit 0x2 and drops any others.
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
        // 27 is the view-model id; other ids return false.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // No view changes in the rebind this bit causes. The new model still takes effect,
            // because onClick reads it on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringTextCostTextAndroidStringPartnerKostenbeteiligungInfoText = null;

        // 0x2 is only set by invalidateAll, so this runs on the first binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            // The text comes from TextFormatter for a fixed key, using the root view's context.
            stringTextCostTextAndroidStringPartnerKostenbeteiligungInfoText = TextFormatter.getFormattedString(getRoot().getContext(), "partner.kostenbeteiligung.info.text");

            this.firstText.setOnClickListener(mboundView01);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, stringTextCostTextAndroidStringPartnerKostenbeteiligungInfoText);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // mViewModel
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewNavigationViewModel mViewModel = this.mViewModel;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            mViewModel.navigateToOverview();
        }
    }
    /**
     * Declared last, but set to all ones before the constructor body runs; invalidateAll then
     * replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping

        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
