/*
 * Binds an expandable health section: a title showing the view model's title with an up or down
 * arrow, and a RecyclerView of its sections that is visible only while expanded. The expanded flag
 * is a LiveData observed in local slot 0; when its value changes, onFieldChange sets dirty bit 0x1
 * and a rebind follows. Tapping the title calls toggleExpanded on the view model with the item set
 * through setHealthItem. executeBindings takes the dirty bits under the lock and uses masks to
 * redo only the parts whose inputs changed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.ExpandableViewModel;
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsSection;
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.TitledSectionsViewModel;
import recycler.UpdateNotifier;

import java.util.List;

public class HealthSectionBinding extends HealthTextBinding implements ClickListener.ClickHandler {
    /**
     * Held here rather than in the superclass; onClick assigns it to an ExpandableViewModel, so
     * TitledSectionsViewModel must be assignable to that type.
     */
    private TitledSectionsViewModel healthViewModel;
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;
  private final RecyclerView subsectionList;
  private final View.OnClickListener clickListener;
  // 0x1: expanded live data, 0x2: view model, 0x4: item, 0x8: everything
  private long mDirtyFlags = -1L;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Called for the expanded LiveData in slot 0; field id 0 sets bit 0x1 and returns true so a
   * rebind is scheduled, while any other field id is ignored.
   */
  private boolean onChangeViewModelLiveData(androidx.lifecycle.LiveData<Boolean> ViewModelLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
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
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed field, matching the local field count of 1 passed to the
        // superclass constructor.
        return onChangeViewModelLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 17 and 26 select the view model and the item; any other id returns false.
    if (17 == variableId) {
      setHealthViewModel((TitledSectionsViewModel) variable);
    }
    else if (26 == variableId) {
      setHealthItem((UpdateNotifier) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHealthViewModel(TitledSectionsViewModel HealthViewModel) {
    this.healthViewModel = HealthViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  public void setHealthItem(UpdateNotifier HealthItem) {
    // The item goes into the inherited detailsModel field; its bit 0x4 is in none of the masks in
    // executeBindings, so changing it redraws nothing and only affects the next click.
    this.detailsModel = HealthItem;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public final void onClick(int __internalSetterId, View view) {
  // Both values are read at click time; with no view model the click is ignored, while a null item
  // is still passed through.
  ExpandableViewModel viewModel = healthViewModel;
  UpdateNotifier item = detailsModel;

  boolean hasViewModel = (viewModel != null);
  if(hasViewModel) {
    viewModel.toggleExpanded(item);
  }

  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TitledSectionsViewModel healthViewModel = this.healthViewModel;
    String healthViewModelTitle = null;
    List<HealthTermsSection> healthViewModelSections = null;
    Drawable healthViewModelExpandedDrawable = null;
    boolean healthViewModelExpanded = false;

    // Mask 0xb covers the expanded LiveData (0x1), the view model (0x2) and full invalidation
    // (0x8); the item bit is left out because no bound view depends on it.
    if ((dirtyFlags & 0xbL) != 0) {
      LiveData<Boolean> healthViewModelExpandedLiveData = null;

      if (healthViewModel != null) {
        // read healthViewModel.expanded
        healthViewModelExpandedLiveData = healthViewModel.getExpanded();
      }

      // Re-points observation slot 0 at the current view model's LiveData, so replacing the view
      // model moves the observer; with a null view model the slot observes nothing.
      updateLiveDataRegistration(0, healthViewModelExpandedLiveData);

      // safeUnbox turns a missing LiveData or a null value into false, so the section then shows
      // collapsed, with the down arrow and the list hidden.
      healthViewModelExpanded = ViewDataBinding.safeUnbox(
          healthViewModelExpandedLiveData != null ? healthViewModelExpandedLiveData.getValue() : null);

      if ((dirtyFlags & 0xbL) != 0) {
        if (healthViewModelExpanded) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }

      healthViewModelExpandedDrawable = AppCompatResources.getDrawable(titleText.getContext(),
          healthViewModelExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down_blk);

      // Title and sections depend only on the view model object, so they are read for bits 0x2 and
      // 0x8 but not when only the expanded value changed.
      if ((dirtyFlags & 0xaL) != 0) {

        if (healthViewModel != null) {
          healthViewModelTitle = healthViewModel.getTitle();
          healthViewModelSections = healthViewModel.getSections();
        }
      }
    }
    // Example: when only the LiveData fires, dirty is 0x1, so 0xb matches and the arrow and list
    // visibility update, while 0xa does not and the title and list contents stay as they are.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, healthViewModelTitle);
      RecyclerViewBindings.bindModelsWithLayoutRes(this.subsectionList, healthViewModelSections, R.layout.item_subsection, RecyclerViewType.VERTICAL);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setDrawableEnd(this.titleText, healthViewModelExpandedDrawable);
      BindingAdaptersKt.setVisibleOrGone(this.subsectionList, healthViewModelExpanded);
    }
    // The click listener is attached only on full invalidation, which the constructor triggers
    // once.
    if ((dirtyFlags & 0x8L) != 0) {
      this.titleText.setOnClickListener(this.clickListener);
    }
  }
  public HealthSectionBinding(DataBindingComponent bindingComponent, View root) {
    // Three views: the root layout in slot 0, the title in slot 1 and the subsection list in slot
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HealthSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        );
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subsectionList = (RecyclerView) bindings[2];
    this.subsectionList.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    // Sets only bit 0x8; every mask in executeBindings includes it, so the first pass binds all
    // views and registers the LiveData.
    invalidateAll();
  }
}
