/*
 * Binds a layout to a WelcomeViewModel. It picks a heading text from the full-access state, hands
 * one TextHolder to each of five included bullet_text bindings, keeps a check box in two-way sync
 * with the model's show-welcome setting, and sends action-button clicks to finishWelcome. In
 * mDirtyFlags, bit 8 follows the full-access LiveData, bit 64 a new view model and bit 128 a full
 * refresh. executeBindings clears the flags under a lock, recomputes the groups whose mask
 * matches, writes the views, and then runs the pending bindings of every included page so parent
 * and children update in one pass. Invalidation, pending-binding checks and the lifecycle owner
 * are all forwarded to the five pages.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData;
import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.WelcomeViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontCheckBox;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import text.value.TextHolder;
import ch.pelsanix.myPelsanix.R;

public class ScanTutorialBinding extends ScanBinding4 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Click listener for the action button, attached during a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final FontTextView mboundView4;
    /**
     * Inverse binding for the check box: on each change it reads isChecked and writes the result
     * to setShouldShowWelcome, and a null model drops the change. It runs only after
     * executeBindings registers it through CompoundButtonBindingAdapter.
     */
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxChecked = checkBox.isChecked();
            WelcomeViewModel ViewModel = mViewModel;

            if ((null != ViewModel)) {
                ViewModel.setShouldShowWelcome(checkBoxChecked);
            }
        }
    };
    /**
     * Pending-work bits: 8 full-access LiveData (slot 3), 64 view model, 128 full refresh. The
     * field starts with all bits set until the constructor's invalidateAll replaces it with 128.
     */
    private long mDirtyFlags = -1L;

    static {
        // Twelve binding slots. The LinearLayout at slot 2 includes three bullet_text layouts
        // bound to slots 7 to 9, and the one at slot 3 includes two bound to slots 10 and 11. No
        // view needs id lookup, so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[]{"bullet_text", "bullet_text", "bullet_text"}, new int[]{7, 8, 9},
                new int[]{R.layout.bullet_text, R.layout.bullet_text, R.layout.bullet_text});
        sIncludes.setIncludes(3, new String[]{"bullet_text", "bullet_text"}, new int[]{10, 11},
                new int[]{R.layout.bullet_text, R.layout.bullet_text});
        sViewsWithIds = null;
    }

    public ScanTutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once, including the included layouts, and returns
        // the 12-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ScanTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six slots onFieldChange dispatches. Views are
        // passed in the superclass parameter order: button at slot 6, included bindings at 7 to
        // 11, the root scroll view at slot 0 and the check box at slot 5.
        super(bindingComponent, root, 6,
                (FontButton) bindings[6],
                (BaseViewModelBinding) bindings[7],
                (BaseViewModelBinding) bindings[8],
                (BaseViewModelBinding) bindings[9],
                (BaseViewModelBinding) bindings[10],
                (BaseViewModelBinding) bindings[11],
                (NestedScrollView) bindings[0],
                (FontCheckBox) bindings[5]
        );
        this.actionButton.setTag(null);
        // Registering each included page as contained routes its rebind requests through this
        // binding.
        this.setContainedBinding(pageMedicalBills);
        this.setContainedBinding(pageInvoices);
        this.setContainedBinding(pageDocuments);
        this.setContainedBinding(pageMarchingOrders);
        this.setContainedBinding(pageMedicalCertificates);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView.setTag(null);
        this.checkBox.setTag(null);
        this.setRootTag(root);
        // Created after the views are mapped; onClick ignores the source id 1 carried here.
        this.mCallback1 = new ClickListener(this, 1);
        // Schedules the first full bind, which also attaches the click and checked-change
        // listeners.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending bind exists if this binding has dirty bits or any included page reports
        // pending bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pageMedicalBills.hasPendingBindings()) {
            return true;
        }
        if (this.pageInvoices.hasPendingBindings()) {
            return true;
        }
        if (this.pageDocuments.hasPendingBindings()) {
            return true;
        }
        if (this.pageMarchingOrders.hasPendingBindings()) {
            return true;
        }
        if (this.pageMedicalCertificates.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in all three group masks (0xc8, 0xc0, 0x80), so the next pass redoes
            // everything, including listener setup. The pages are invalidated separately because
            // each keeps its own flags.
            this.mDirtyFlags = 128;
        }
        this.pageMedicalBills.invalidateAll();
        this.pageInvoices.invalidateAll();
        this.pageDocuments.invalidateAll();
        this.pageMarchingOrders.invalidateAll();
        this.pageMedicalCertificates.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 3 is the full-access LiveData registered in executeBindings. Its whole-value change
        // (fieldId 0) sets bit 8, which falls in mask 0xc8 and refreshes the heading text.
        switch (localFieldId) {
            case 0:
                return this.onBulletItemOneChanged((BaseViewModelBinding) object, fieldId);
            case 1:
                return this.onBulletItemTwoChanged((BaseViewModelBinding) object, fieldId);
            case 2:
                return this.onBulletItemFourChanged((BaseViewModelBinding) object, fieldId);
            case 3:
                return this.onFullAccessChanged((FullAccessLiveData) object, fieldId);
            case 4:
                return this.onBulletItemThreeChanged((BaseViewModelBinding) object, fieldId);
            case 5:
                return this.onBulletItemFiveChanged((BaseViewModelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBulletItemOneChanged(@NonNull BaseViewModelBinding BaseViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onBulletItemTwoChanged(@NonNull BaseViewModelBinding BaseViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    private boolean onBulletItemFourChanged(@NonNull BaseViewModelBinding BaseViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    private boolean onFullAccessChanged(@NonNull FullAccessLiveData FullAccessLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    private boolean onBulletItemThreeChanged(@NonNull BaseViewModelBinding BaseViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    private boolean onBulletItemFiveChanged(@NonNull BaseViewModelBinding BaseViewModelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the pages so LiveData bound inside them is observed with this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.pageMedicalBills.setLifecycleOwner(lifecycleOwner);
        this.pageInvoices.setLifecycleOwner(lifecycleOwner);
        this.pageDocuments.setLifecycleOwner(lifecycleOwner);
        this.pageMarchingOrders.setLifecycleOwner(lifecycleOwner);
        this.pageMedicalCertificates.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            this.setViewModel((WelcomeViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in masks 0xc8 and 0xc0 but not in 0x80, so a new model refreshes the heading,
     * pages and check box without reattaching the listeners.
     */
    public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 64;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WelcomeViewModel ViewModel = mViewModel;

        if ((null != ViewModel)) {
            ViewModel.finishWelcome();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WelcomeViewModel vm = mViewModel;

        String observeFullAccessMboundView4toString = null;
        TextHolder observeBulletThree = null;
        TextHolder observeBulletFour = null;
        TextHolder observeBulletTwo = null;
        TextHolder observeBulletFive = null;
        TextHolder observeBulletOne = null;
        boolean getShouldShowWelcome = false;

        // 0xc8 is full-access bit 8, model bit 64 or full refresh 128. A null model, null LiveData
        // or null value counts as false and selects basic_scan_tip_documents; true selects
        // scan_tutorial_welcome_page_2_title.
        if ((dirtyFlags & 0xc8L) != 0) {

            LiveData<Boolean> FullAccessLiveData = (null != vm) ? vm.getFullAccess() : null;

            // Registering slot 3 on each pass moves the observer to the current model's LiveData
            // and drops the previous one.
            updateLiveDataRegistration(3, FullAccessLiveData);
            boolean ObserveFullAccessTemp = ViewDataBinding.safeUnbox(FullAccessLiveData != null ? FullAccessLiveData.getValue() : null);

            if ((dirtyFlags & 0xc8L) != 0) {

                dirtyFlags |= ObserveFullAccessTemp ? 0x200L : 0x100L;
            }
            observeFullAccessMboundView4toString = ObserveFullAccessTemp ? this.mboundView4.getResources().getString(R.string.scan_tutorial_welcome_page_2_title) : this.mboundView4.getResources().getString(R.string.basic_scan_tip_documents);
        }
        // 0xc0 covers page texts and the show-welcome flag, which are plain getter results and not
        // observed, so they refresh only after setViewModel or invalidateAll. With a null model
        // the pages receive null and the box is set unchecked.
        if ((dirtyFlags & 0xc0L) != 0) {

            if (null != vm) {
                observeBulletThree = vm.getPageOtherBills();

                observeBulletFour = vm.getPagePharmacyReceipts();

                observeBulletTwo = vm.getPageMedicalCertificates();
                observeBulletFive = vm.getPageMarchingOrders();

                getShouldShowWelcome = vm.shouldShowWelcome();

                observeBulletOne = vm.getPageMedicalBills();
            }
        }
        // Listeners are attached only during a full refresh (bit 128), which the constructor
        // triggers once.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionButton.setOnClickListener(this.mCallback1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkBoxandroidCheckedAttrChanged);
        }
        // Each page gets its text from the model getter of the matching name, except pageInvoices,
        // which gets the pharmacy-receipts text, and pageDocuments, which gets the other-bills
        // text.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.pageMedicalBills.setViewModel(observeBulletOne);

            this.pageInvoices.setViewModel(observeBulletFour);

            this.pageDocuments.setViewModel(observeBulletThree);

            this.pageMarchingOrders.setViewModel(observeBulletFive);

            this.pageMedicalCertificates.setViewModel(observeBulletTwo);
            // CompoundButtonBindingAdapter.setChecked does nothing when the state already matches,
            // so pushing the model value back does not loop through the inverse listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, getShouldShowWelcome);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, observeFullAccessMboundView4toString);

        }
        // Runs after the parent has pushed new view models into the pages, so each page binds the
        // fresh values in this same pass.
        ViewDataBinding.executeBindingsOn(this.pageMedicalBills);
        ViewDataBinding.executeBindingsOn(this.pageInvoices);
        ViewDataBinding.executeBindingsOn(this.pageDocuments);
        ViewDataBinding.executeBindingsOn(this.pageMarchingOrders);
        ViewDataBinding.executeBindingsOn(this.pageMedicalCertificates);
    }
}
