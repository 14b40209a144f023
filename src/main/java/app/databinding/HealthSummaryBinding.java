/*
 * Shows a LocalTeaserModel as a text, image and title row. On each rebind the model's teaser text,
 * image and title are read once and written to titleText, icon and subtitleText. No LiveData is
 * observed, as there are zero local slots, so changes inside the model appear only after
 * setHealthViewModel or invalidateAll. Bit 0x1 marks a new model and 0x2 a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.LocalTeaserModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public class HealthSummaryBinding extends HealthHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private  long localTeaserModelDirtyFlags = 0xffffffffffffffffL;

    public HealthSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return localTeaserModelDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-invalidation bit; it and the model bit 0x1 both fall under the 0x3
            // mask, so either one redraws all three views.
            localTeaserModelDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts variable id 17 only; other ids return false.
        if (17 == variableId) {
            setHealthViewModel((LocalTeaserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHealthViewModel(LocalTeaserModel healthViewModel) {
        this.mViewModel = healthViewModel;
        synchronized (this) {
            localTeaserModelDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected  boolean onFieldChange(int localFieldId, Object variable ,int fieldId) {
        // With no observed fields there is nothing to map, so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = localTeaserModelDirtyFlags;
            localTeaserModelDirtyFlags = 0;
        }
        String teaserTextData = null;
        LocalTeaserModel localTeaserModel = mViewModel;
        Drawable teaserImageData = null;
        String teaserTitleData = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three values stay null, which clears both texts and
                // removes the drawable.
                if (localTeaserModel != null) {
                    // read localTeaserModel.teaserText
                    teaserTextData = localTeaserModel.getTeaserText();
                    // read localTeaserModel.teaserImage
                    teaserImageData = localTeaserModel.getTeaserImage();
                    // read localTeaserModel.teaserTitle
                    teaserTitleData = localTeaserModel.getTeaserTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText receives the teaser text and subtitleText the teaser title, as the reads
            // above assign them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, teaserTextData);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, teaserImageData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, teaserTitleData);
        }
    }

    private HealthSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local slots: the model is read with plain getters and never observed.
        super(bindingComponent, root, 0
            , (FontTextView) bindings[3]
            , (ImageView) bindings[1]
            , (FontTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass binds whatever model is set by then, or nulls if
        // none is.
        invalidateAll();
    }

}
