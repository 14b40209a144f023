/*
 * Binds a two-text row to a PartnerView. One text view shows the value of getGeburtsdatum()
 * formatted with the pattern dd.MM.yyyy, and the other shows getVorname(). Nothing is observed:
 * setViewModel or invalidateAll sets a bit and requests a rebind. executeBindings then snapshots
 * the bits and writes both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.partner.PartnerView;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import java.util.Date;

public class PersonBinding extends SelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 view model, 0x2 everything. Starts at -1 until invalidateAll in the constructor
     * sets 0x2. Guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = null;
    }

    public PersonBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root ConstraintLayout at 0 and the two bound text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PersonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (FontTextView) bindings[2]
                , (FontTextView) bindings[1]
        );
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only id 20 is accepted, as the PartnerView; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((PartnerView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1, notifies property 20 and schedules a rebind. The PartnerView is read only on that
     * pass, so later changes inside it are not shown until it is set again or the binding is
     * invalidated.
     */
    @Override
    public void setViewModel(PartnerView ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter called mid-pass schedules a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PartnerView viewModel = this.viewModel;
        Date viewModelGeburtsdatum = null;
        java.lang.String viewModelVorname = null;
        java.lang.String vViewModelGeburtsdatum = null;

        // 0x3 covers both bits, so a new model or a full rebind recomputes both texts. With a null
        // model both values stay null, and the null date is still passed to formatDateLocalized.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.vorname
                viewModelVorname = viewModel.getVorname();
                // read viewModel.geburtsdatum
                viewModelGeburtsdatum = viewModel.getGeburtsdatum();
            }

            // read TextFormatter.formatDateLocalized(viewModel.geburtsdatum, "dd.MM.yyyy")
            vViewModelGeburtsdatum = TextFormatter.formatDateLocalized(viewModelGeburtsdatum, "dd.MM.yyyy");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // labelView gets the formatted getGeburtsdatum() text and valueView the getVorname()
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, vViewModelGeburtsdatum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelVorname);
        }
    }
}
