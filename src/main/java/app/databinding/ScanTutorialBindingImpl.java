/*
 * Binds a scan tutorial screen to a ScanTutorialViewModel. Five included bullet-text rows receive
 * TextHolder values, a check box shows and writes back whether the tutorial should be shown, and
 * the action button finishes the tutorial. Changes from the rows and the view model set bits in
 * mDirtyFlags, and executeBindings clears the mask under the lock, applies the blocks whose bits
 * are set and then flushes every row. The check box's two-way binding runs through
 * checkedListener, which is attached only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import text.value.TextHolder;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.ScanTutorialViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;
import ch.pelsanix.myPelsanix.R;
import callback.ClickListener;

public class ScanTutorialBindingImpl extends ScanBinding2 implements ClickListener.ClickHandler {

    /**
     * Click callback for the action button, built in the constructor before the first pass
     * attaches it.
     */
    private final View.OnClickListener mCallback;
    // Writes the check box state back to the view model
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's current state after the user toggles it; with no view model set, the
            // change is dropped.
            boolean checkedBoolean = checkBox.isChecked();
            ScanTutorialViewModel viewModel = ScanTutorialBindingImpl.this.viewModel;

            if ((viewModel != null)) {
                viewModel.setShouldShowTutorial(checkedBoolean);
            }
        }
    };
    // Bit mask of pending binding updates
    private long mDirtyFlags = -1L;
    /**
     * LinearLayout at slot 1 that holds the five bullet includes.
     */
    private final LinearLayout container;
    /**
     * Check box at slot 2, kept here because the base class constructor does not receive it.
     */
    private final FontCheckBox checkBox;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the scroll view root at 0, the container at 1, the check box at 2, the
        // action button at 3 and five bullet_text includes at 4 to 8.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"bullet_text", "bullet_text", "bullet_text", "bullet_text", "bullet_text"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.bullet_text, R.layout.bullet_text, R.layout.bullet_text, R.layout.bullet_text, R.layout.bullet_text});
        // No views are mapped by id alone, so there is no extra lookup table.
        sViewsWithIds = null;
    }

    /**
     * mapBindings fills the nine-slot array that the private constructor unpacks.
     */
    public ScanTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (row5.hasPendingBindings()) {
            return true;
        }
        if (row1.hasPendingBindings()) {
            return true;
        }
        if (row2.hasPendingBindings()) {
            return true;
        }
        if (row3.hasPendingBindings()) {
            return true;
        }
        if (row4.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    private ScanTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching indices 0 to 4 in onFieldChange; slot 4 is
        // passed after slots 5 to 8, following the base constructor's parameter order.
        super(bindingComponent, root, 5
                , (FontButton) bindings[3]
                , (BaseViewModelBinding) bindings[5]
                , (BaseViewModelBinding) bindings[6]
                , (BaseViewModelBinding) bindings[7]
                , (BaseViewModelBinding) bindings[8]
                , (BaseViewModelBinding) bindings[4]
                , (NestedScrollView) bindings[0]
        );
        // Clears the binding tags used during mapping from the views owned here.
        this.actionButton.setTag(null);
        setContainedBinding(row1);
        setContainedBinding(row2);
        setContainedBinding(row3);
        setContainedBinding(row4);
        setContainedBinding(row5);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.checkBox = (FontCheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass can attach it to the action button.
        this.mCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }
    /**
     * Each helper accepts only fieldId 0, a whole-object change, sets that slot's bit and returns
     * true to request a rebind; any other fieldId returns false.
     */
    private boolean onChangeFirstBulletState(BaseViewModelBinding FirstBulletState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }
    private boolean onChangeFifthBulletState(BaseViewModelBinding FifthBulletState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }
    private boolean onChangeThirdBulletState(BaseViewModelBinding ThirdBulletState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }
    private boolean onChangeFourthBulletState(BaseViewModelBinding FourthBulletState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }
    private boolean onChangeSecondBulletState(BaseViewModelBinding SecondBulletState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return this.onChangeSecondBulletState((BaseViewModelBinding) obj, fieldId);
            case 1:
                return this.onChangeFirstBulletState((BaseViewModelBinding) obj, fieldId);
            case 2:
                return this.onChangeThirdBulletState((BaseViewModelBinding) obj, fieldId);
            case 3:
                return this.onChangeFourthBulletState((BaseViewModelBinding) obj, fieldId);
            case 4:
                return this.onChangeFifthBulletState((BaseViewModelBinding) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.row5.setLifecycleOwner(owner);
        this.row1.setLifecycleOwner(owner);
        this.row2.setLifecycleOwner(owner);
        this.row3.setLifecycleOwner(owner);
        this.row4.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int variableId, Object obj) {
        if (27 == variableId) {
            this.setViewModel((ScanTutorialViewModel) obj);
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x40L;
        }
        this.row5.invalidateAll();
        this.row1.invalidateAll();
        this.row2.invalidateAll();
        this.row3.invalidateAll();
        this.row4.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        ScanTutorialViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            viewModel.finishTutorial();
        }
    }
    public void setViewModel(ScanTutorialViewModel variable) {
        // 0x20 marks a view-model change. It lies inside 0x60, so the rows and the check box are
        // rebound, but not inside 0x40, so the attached listeners are left as they are.
        this.viewModel = variable;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long eventBroadcaster;
        // The mask is copied and zeroed under the lock, so changes that arrive during the pass are
        // kept for the next one.
        synchronized (this) {
            eventBroadcaster = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextHolder row3BulletText = null;
        TextHolder row5BulletText = null;
        TextHolder row4BulletText = null;
        TextHolder row2BulletText = null;
        boolean checkBoolean = false;
        TextHolder row1BulletText = null;
        final ScanTutorialViewModel viewModel = this.viewModel;
        if ((0x60L & eventBroadcaster) != 0L ) {

            // With a null view model, every row text stays null and the check value stays false,
            // and these defaults are still pushed to the views below.
            if (viewModel != null) {

                row3BulletText = viewModel.getTutorialInfo3();
                row2BulletText = viewModel.getTutorialInfo2();
                row5BulletText = viewModel.getTutorialInfo5();
                row4BulletText = viewModel.getTutorialInfo4();
                checkBoolean = viewModel.shouldShowTutorial();
                row1BulletText = viewModel.getTutorialInfo1();
            }
        }

        if ((eventBroadcaster & 0x40L) != 0L) {

            this.actionButton.setOnClickListener(this.mCallback);
            // Registers checkedListener as the inverse listener with no plain change listener, so
            // user toggles flow to setShouldShowTutorial.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
        }
        if ((0x60L & eventBroadcaster) != 0L) {

            this.row1.setViewModel(row1BulletText);
            this.row2.setViewModel(row2BulletText);
            this.row3.setViewModel(row3BulletText);
            this.row4.setViewModel(row4BulletText);
            this.row5.setViewModel(row5BulletText);
            // setChecked changes the box only when the value differs, so writing back through
            // checkedListener does not re-trigger on an unchanged value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoolean);
        }
        // Flushes the rows on every pass, after their TextHolders were set above.
        ViewDataBinding.executeBindingsOn(this.row5);
        ViewDataBinding.executeBindingsOn(this.row1);
        ViewDataBinding.executeBindingsOn(this.row2);
        ViewDataBinding.executeBindingsOn(this.row3);
        ViewDataBinding.executeBindingsOn(this.row4);
    }
}
