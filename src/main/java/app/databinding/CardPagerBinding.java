/*
 * Binds a card layout to a CardViewModel: the front and back SVG LiveData values are drawn into
 * the logo and bannerIcon views, and the tabs are linked to the pager once per full invalidation.
 * Setting the view model, or a change in either observed LiveData, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and updates
 * only the views whose masks match. The bits are 0x1 for the front SVG (slot 0), 0x2 for the back
 * SVG (slot 1), 0x4 for the view model and 0x8 for full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TouchEventViewPager;

import com.caverock.androidsvg.SVG;
import com.google.android.material.tabs.TabLayout;

public class CardPagerBinding extends CardLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives mapBindings the array slots 4 to 7 for these ids; the private constructor reads all
     * eight slots, 0 to 7, by position.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.viewPager, 4);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardFront, 5);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardBack, 6);
        viewsWithIds.put(ch.pelsanix.myPelsanix.R.id.closeButton, 7);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    public CardPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone matches every mask in executeBindings (0xf, 0xd,
            // 0xe and 0x8), so it forces a complete rebind including the tab setup.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot ids are the ones passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeBackData((LiveData<SVG>) variable, fieldId);
            }
            case 1: {
                return onChangeFrontData((LiveData<SVG>) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeBackData(LiveData<SVG> BackData, int fieldId) {
        // LiveData changes arrive with field id 0. Slot 0 holds the front SVG LiveData, so this
        // bit feeds the 0xd mask that redraws logo.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrontData(LiveData<SVG> FrontData, int fieldId) {
        // Slot 1 holds the back SVG LiveData; bit 0x2 feeds the 0xe mask that redraws bannerIcon.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (27 == variableId) {
            setViewModel((CardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads and re-registers both
            // SVG LiveData objects.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SVG frontDataGet = null;
        SVG backDataGet = null;
        CardViewModel cardViewModel = mViewModel;
        LiveData<SVG> frontData = null;
        LiveData<SVG> backData = null;
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (cardViewModel != null) {
                        frontData = cardViewModel.getFrontSvg();
                    }
                    // Runs even when the view model is null, so the previous observer is dropped
                    // and a stale front SVG source can no longer mark this binding dirty.
                    updateLiveDataRegistration(0, frontData);


                if (frontData != null) {
                    frontDataGet = frontData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (cardViewModel != null) {
                        backData = cardViewModel.getBackSvg();
                    }
                    updateLiveDataRegistration(1, backData);


                if (backData != null) {
                    backDataGet = backData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdaptersKt.setSvgImage(this.bannerIcon, backDataGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdaptersKt.setSvgImage(this.logo, frontDataGet);
        }
        // Only a full invalidation sets 0x8, so tabs are linked to the pager after construction
        // and on each invalidateAll, never on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdaptersKt.setupTabsWithViewPager(this.tabs, this.pager);
        }
    }

    private CardPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TabLayout) bindings[3]
            , (TouchEventViewPager) bindings[4]
            );
        this.bannerIcon.setTag(null);
        this.logo.setTag(null);
        this.tabs.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x8 so the first executeBindings binds everything.
        invalidateAll();
    }

}
