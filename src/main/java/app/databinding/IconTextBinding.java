/*
 * Binds an expandable row to an ExpandableState view model: a title text with an arrow drawable, a
 * subtitle shown only while expanded, and an icon. setViewModel stores the model and marks it
 * dirty. executeBindings then reads the model's expanded, text and label LiveData, registers
 * observers on them and updates only the views whose dirty bits are set. LiveData changes come
 * back through onFieldChange, which sets one bit per source. A click on the title calls toggle()
 * on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class IconTextBinding extends HeaderBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.icon resolves to slot 3 of the four-slot bindings array; slot 0 is the
        // ConstraintLayout root, 1 the title and 2 the subtitle.
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.icon, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public IconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 observes the expanded LiveData, 1 the text LiveData and 2 the
        // label LiveData, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (FontTextView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Bits: 0x1 expanded LiveData, 0x2 text LiveData, 0x4 label LiveData, 0x8 view model replaced,
     * 0x10 full rebind. Every read and write holds the lock on this.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough for a full pass, because every mask tested in executeBindings
            // includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration; the return value
        // tells the framework whether a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onSelectedChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onValueChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText>) object, fieldId);
        case 2 :
            return onLabelChanged((androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Selected, int fieldId) {
        // Field id 0 is the whole-value change that a LiveData observer reports; any other id
        // leaves the flags untouched and returns false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onValueChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> Label, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the variable id this binding uses for its view model; setViewModel notifies with
        // the same id.
        if (17 == variableId) {
            setViewModel((app.expand.ExpandableState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.expand.ExpandableState ExpandableState) {
        this.mViewModel = ExpandableState;
        // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model makes every group in executeBindings
        // re-read its LiveData and re-register observers.
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selectedValue = null;
        boolean selectedValueUnboxed = false;
        java.lang.String valueViewAndroidStringTextValueFormattedLabelViewAndroidStringTextValueFormatted = null;
        java.lang.String labelViewAndroidStringTextValueFormatted = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> expandableStateSelected = null;
        android.graphics.drawable.Drawable labelViewAndroidArrowUpLabelViewAndroidArrowDownBlk = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> expandableStateLabel = null;
        ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText expandableStateValue = null;
        androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> expandableStateValue_1 = null;
        app.expand.ExpandableState expandableState = this.mViewModel;

        // 0x1f covers all five bits. Masks 0x19, 0x1a and 0x1c each add one LiveData bit to the
        // model and full-rebind bits; for example, a change of only the text LiveData (0x2) runs
        // just the 0x1a group.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (expandableState != null) {
                        // read expandableState.selected
                        expandableStateSelected = expandableState.getExpanded();
                    }
                    // Re-registers slot 0 on every pass through this group, so a new model's
                    // LiveData is observed and its changes report back as field 0.
                    updateLiveDataRegistration(0, expandableStateSelected);


                    if (expandableStateSelected != null) {
                        // read expandableState.selected.value
                        selectedValue = expandableStateSelected.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(expandableState.selected.value)
                    selectedValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(selectedValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(selectedValueUnboxed) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read labelView.getContext()
                    java.lang.Object resolvedDrawableRes = titleView.getContext();
                    // read safeUnbox(expandableState.selected.value) ? @drawable/ic_arrow_up : @drawable/ic_arrow_down_blk
                    java.lang.Integer arrowDrawableRes = null;
                    arrowDrawableRes = selectedValueUnboxed ? ch.pelsanix.myPelsanix.R.drawable.ic_arrow_up : ch.pelsanix.myPelsanix.R.drawable.ic_arrow_down_blk;
                    // resolve the arrow drawable with the label's context
                    labelViewAndroidArrowUpLabelViewAndroidArrowDownBlk = androidx.appcompat.content.res.AppCompatResources.getDrawable(((android.content.Context) resolvedDrawableRes), arrowDrawableRes);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (expandableState != null) {
                        // read expandableState.text
                        expandableStateLabel = expandableState.getText();
                    }
                    // Slot 1 tracks getText(); its value becomes the subtitle text, not the title.
                    updateLiveDataRegistration(1, expandableStateLabel);


                    if (expandableStateLabel != null) {
                        // read expandableState.text.value
                        expandableStateValue = expandableStateLabel.getValue();
                    }


                    // read TextFormatter.formatStringWrapper(root context, expandableState.text.value)
                    valueViewAndroidStringTextValueFormattedLabelViewAndroidStringTextValueFormatted = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), expandableStateValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (expandableState != null) {
                        // read expandableState.label
                        expandableStateValue_1 = expandableState.getLabel();
                    }
                    // Slot 2 tracks getLabel(), whose formatted value becomes the title text.
                    updateLiveDataRegistration(2, expandableStateValue_1);


                    // read TextFormatter.formatStringWrapper(root context, expandableState.label.value)
                    labelViewAndroidStringTextValueFormatted = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), expandableStateValue_1 != null ? expandableStateValue_1.getValue() : null);
            }
        }
        // The drawable and the subtitle visibility change together because both come from the
        // expanded value.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleView, labelViewAndroidArrowUpLabelViewAndroidArrowDownBlk);
            BindingAdaptersKt.setVisibleOrGone(this.subtitleView, selectedValueUnboxed);
        }
        // The click listener is final, so it is attached only on a full rebind and not on data
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelViewAndroidStringTextValueFormatted);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, valueViewAndroidStringTextValueFormattedLabelViewAndroidStringTextValueFormatted);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // expandableState
        app.expand.ExpandableState expandableState = this.mViewModel;
        // expandableState != null
        boolean expandableStateJavaLangObjectNull = false;



        // The model is read at click time, so a click before setViewModel, or after the model is
        // set to null, does nothing. sourceId is not checked because this class creates only one
        // listener.
        expandableStateJavaLangObjectNull = (expandableState) != (null);
        if (expandableStateJavaLangObjectNull) {




            expandableState.toggle();
        }
    }
}
