/*
 * Binds a menu layout to a PersonOverviewViewModel. It shows one of two view groups by the
 * full-access flag, sets a role label from the Whoami value, wires two clickable texts to the
 * model, and fills two included sub-layouts with fixed text, a title and an icon. Changes arrive
 * as bits OR-ed into dirtyFlags under the object's lock by setViewModel, invalidateAll or the
 * onChange helpers. executeBindings takes and clears those bits at once, then reruns only the
 * blocks whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData;
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami;
import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MoreMenuBindingImpl extends MoreBinding2 implements ClickListener.ClickHandler {

    /**
     * Describes the two layouts included at root index 0; mapBindings places their bindings in
     * slots 6 and 7 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final Group group2;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    /**
     * Bit 0x1 is the access LiveData, 0x2 the Whoami LiveData, 0x4 the icon item, 0x8 the
     * external-link item, 0x10 the view model and 0x20 a full rebind. The -1 start value marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    static {
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(0, new String[]{"view_menu_icon_item", "view_menu_item_external_link"}, new int[]{6, 7}, new int[]{R.layout.view_menu_icon_item, R.layout.view_menu_item_external_link});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lineSeparator1, 8);
        viewsWithIds.put(R.id.lineSeparator2, 9);
        viewsWithIds.put(R.id.lineSeparator3, 10);
        viewsWithIds.put(R.id.title, 11);
        viewsWithIds.put(R.id.emailInfo, 12);
        viewsWithIds.put(R.id.passwordInfo, 13);
        viewsWithIds.put(R.id.appVersion, 14);
    }

    public MoreMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private MoreMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots and matches the four onFieldChange cases. The
        // casts must follow the superclass constructor's parameter order; a wrong index would bind
        // the wrong view or throw ClassCastException.
        super(bindingComponent, root, 4
                , (FontTextView) bindings[14]
                , (FontTextView) bindings[12]
                , (FontTextView) bindings[4]
                , (Group) bindings[1]
                , (View) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[13]
                , (FontTextView) bindings[3]
                , (LabeledTextBinding) bindings[7]
                , (IconTitleBinding) bindings[6]
                , (FontTextView) bindings[11]
        );
        this.valueView.setTag(null);
        this.group.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.group2 = (Group) bindings[2];
        this.group2.setTag(null);
        this.noteView.setTag(null);
        setContainedBinding(this.menuSection);
        setContainedBinding(this.footerSection);
        setRootTag(root);
        // Ids 1 and 2 select the branch in onClick: 1 is attached to the value text and 2 to the
        // label text.
        this.onClickListener1 = new ClickListener(this, 1);
        this.onClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Each onChange helper reacts only to fieldId 0, the whole-object change id, by setting its
     * bit and returning true so a rebind is requested. Any other field id returns false and
     * changes nothing.
     */
    private boolean onChangeExternalLink(LabeledTextBinding labeledTextBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No block in executeBindings tests 0x8. It keeps hasPendingBindings true, and the
                // pass it triggers refreshes the included binding through executeBindingsOn.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconItem(IconTitleBinding iconTitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccessData(FullAccessLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWhoami(androidx.lifecycle.LiveData<Whoami> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerSection.hasPendingBindings()) return true;
        if (menuSection.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Because 0x20 is contained in every mask
            // executeBindings tests (0x33, 0x31, 0x32 and 0x20), this one bit recomputes
            // everything.
            dirtyFlags = 0x20L;
        }
        footerSection.invalidateAll();
        menuSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the LiveData registered in executeBindings, and slots 2 and 3 are the
        // included bindings; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeAccessData((FullAccessLiveData) object, fieldId);
            case 1:
                return onChangeWhoami((androidx.lifecycle.LiveData<Whoami>) object, fieldId);
            case 2:
                return onChangeIconItem((IconTitleBinding) object, fieldId);
            case 3:
                return onChangeExternalLink((LabeledTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe their LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        menuSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 27 is handled, via setViewModel; any other id returns false so the
        // caller knows the variable was not used.
        if (27 == variableId) {
            setViewModel((PersonOverviewViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setViewModel(PersonOverviewViewModel viewModel) {
        // The model is stored before the bit is set so that the next executeBindings reads the new
        // reference. requestRebind schedules the pass rather than running it now.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A null model turns either click into a no-op, which covers clicks before setViewModel or
        // after the model is set to null.
        switch (sourceId) {
            case 1: {
                PersonOverviewViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onValueClicked();
                }
                break;
            }
            case 2: {
                PersonOverviewViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLabelClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and starts another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonOverviewViewModel viewModel = this.mViewModel;
        Whoami whoamiJavaUtilList1 = null;
        String menuTitleViewUi8nTextKeyValue = null;
        boolean accessDateViewModelLDHasFullAccessJava = false, accessDataViewModelLDHasFullAccessJava = false;

        // 0x33 gathers every bit that needs model data. A change only to 0x4 or 0x8 skips straight
        // to the fixed-text block and the included bindings.
        if ((dirtyFlags & 0x33L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> accessDataViewModelLD = null;
                if (viewModel != null) {
                    accessDataViewModelLD = viewModel.getFullAccess();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no
                // model, moves the observer to the new source or drops it.
                updateLiveDataRegistration(0, accessDataViewModelLD);


                // safeUnbox turns a null value into false, so with no model or no value yet the
                // first group is hidden and the second shown. group2 always gets the opposite of
                // group.
                accessDataViewModelLDHasFullAccessJava = ViewDataBinding.safeUnbox(accessDataViewModelLD != null ? accessDataViewModelLD.getValue() : null);
                accessDateViewModelLDHasFullAccessJava = ViewDataBinding.safeUnbox(!accessDataViewModelLDHasFullAccessJava);
            }
            // Example: a new Whoami value sets only 0x2. Since 0x2 & 0x31 is 0, the access block
            // is skipped, while 0x2 & 0x32 is nonzero, so only this label and noteView are
            // refreshed.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Whoami> whoamiViewModelLD = null;
                if (viewModel != null) {
                    whoamiViewModelLD = viewModel.getWhoami();}
                updateLiveDataRegistration(1, whoamiViewModelLD);


                whoamiJavaUtilList1 = (whoamiViewModelLD != null) ? whoamiViewModelLD.getValue() : null;

                menuTitleViewUi8nTextKeyValue = TextFormatter.roleLabel((this.getRoot()).getContext(), whoamiJavaUtilList1);
            }
        }
        // Listeners, the included items' texts and the settings icon never change, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.valueView.setOnClickListener(onClickListener1);
            this.labelView.setOnClickListener(onClickListener2);
            this.menuSection.setText(getRoot().getResources().
                    getString(R.string.navigation_header_rollenprofil_menu_name));
            this.footerSection.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable((this.getRoot()).getContext(),  R.drawable.ic_settings));
            this.footerSection.setTitle(getRoot().getResources().getString(R.string.general_tab_settings_title));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdaptersKt.setVisible(this.group, accessDataViewModelLDHasFullAccessJava);
            BindingAdaptersKt.setVisible(this.group2, accessDateViewModelLDHasFullAccessJava);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.noteView, menuTitleViewUi8nTextKeyValue);
        }
        // The included bindings run last, after the setters above, so they apply the text, icon
        // and title set in this same pass.
        ViewDataBinding.executeBindingsOn(this.footerSection);
        ViewDataBinding.executeBindingsOn(this.menuSection);
    }
}
