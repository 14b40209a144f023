/*
 * Concrete binding for a scrolling upgrade screen with a clickable title, an action button and two
 * included bullet_text layouts. The constructor maps seven views from the inflated tree, passes
 * them to AccountBinding, creates two click callbacks and forces a first full rebind. Bits in
 * mDirtyFlags record what changed: 0x1 and 0x2 for the first and second included binding, 0x4 for
 * the view model, 0x8 for a full invalidation. executeBindings acts on 0x8 alone, filling both
 * bullets from string resources, and always flushes the included bindings; clicks reach the
 * AppConfigViewModel read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ch.pelsanix.mobile.myhelsana.main.account.viewmodel.AppConfigViewModel;

public class BasicUpgradeBinding extends AccountBinding implements callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView mboundView0;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: 0 to 3 are tagged views, 4 and 5 are the two bullet_text includes placed
        // inside slot 2, and 6 is the view found by the upgradeDescription id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[] {"bullet_text", "bullet_text"},
                new int[]{4, 5}, new int[]{ch.pelsanix.myPelsanix.R.layout.bullet_text,
                        ch.pelsanix.myPelsanix.R.layout.bullet_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.upgradeDescription, 6);
    }

    public BasicUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BasicUpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two onFieldChange cases that watch the included
        // bindings.
        super(bindingComponent, root, 2
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1]
                , (ch.pelsanix.mobile.myhelsana.widget.FontButton) bindings[3]
                , (app.databinding.BaseViewModelBinding) bindings[4]
                , (app.databinding.BaseViewModelBinding) bindings[5]
                , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        setContainedBinding(this.firstSection);
        setContainedBinding(this.secondSection);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values onClick branches on, so they must stay in step with
        // those branches.
        mCallback11 = new callback.ClickListener(this, 1);
        mCallback12 = new callback.ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only field id 0, the all-properties change, sets bit 0x1; returning true makes the base
     * class schedule a rebind, whose executeBindingsOn call then flushes the included binding.
     */
    private boolean onBullet1Changed(BaseViewModelBinding basic_upgrade_bullet_item1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBullet2Changed(BaseViewModelBinding basic_upgrade_bullet_item2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so the parent is not reported idle
        // while a bullet still has changes queued.
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any bits already set; 0x8 is the bit that drives every view
            // update in executeBindings.
            mDirtyFlags = 0x8L;
        }
        firstSection.invalidateAll();
        secondSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
            ) {
        switch (localFieldId) {
            case 0 :
                return onBullet1Changed((BaseViewModelBinding) object, fieldId);
            case 1 :
                return onBullet2Changed((BaseViewModelBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstSection.setLifecycleOwner(lifecycleOwner);
        this.secondSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false so the caller can tell this
        // layout has no such variable.
        if (27 == variableId) {
            setViewModel((AppConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AppConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x4, so a new model changes no view; the click
            // handlers pick it up because they read mViewModel on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // source 1 is the link text, source 2 the button
        if (sourceId == 1) {
            // A click that arrives before setViewModel, or after it was set to null, does nothing.
            AppConfigViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.loadAppConfig();
            }
        } else if (sourceId == 2) {
            AppConfigViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.updateEnvironment();
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that changes arriving while views are
        // updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String localizedString1 = null;
        java.lang.String localizedString = null;

        if ((dirtyFlags & 0x8L) != 0) {
                    // Strings are read from resources only on a full invalidation; on any other
                    // pass both locals stay null and are not used.
                    localizedString1 = getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.basic_upgrade_bullet_item1);
                    localizedString = getRoot().getResources().getString(ch.pelsanix.myPelsanix.R.string.basic_upgrade_bullet_item2);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleView.setOnClickListener(mCallback11);
            this.actionButton.setOnClickListener(mCallback12);
            this.firstSection.setViewModel(text.value.TextHolder.fromText(localizedString1));
            this.secondSection.setViewModel(text.value.TextHolder.fromText(localizedString));
        }
        // These run on every pass, even when no bit of this binding is set, so a change inside a
        // bullet binding (bit 0x1 or 0x2) is applied here.
        ViewDataBinding.executeBindingsOn(this.firstSection);
        ViewDataBinding.executeBindingsOn(this.secondSection);
    }
}
