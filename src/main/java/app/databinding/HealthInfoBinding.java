/*
 * Wires two click handlers of an info screen to a HealthNavViewModel. The constructor creates two
 * ClickListener objects carrying ids 1 and 2, executeBindings attaches them to the value text and
 * the action button on a full rebind, and onClick dispatches on that id to the current view model.
 * Nothing is observed, so the model is read only at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthNavViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import callback.ClickListener;

public class HealthInfoBinding extends HealthBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray sViewsWithIds;
  static {
    includedLayouts = null;
    // These three views get slots 3 to 5 by view id and carry no binding expressions; slots 0 to 2
    // are found through binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.infoSection, 3);
    sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.title, 4);
    sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.description, 5);
  }

  // views

  @NonNull
  private final NestedScrollView scrollView;

  // listeners

  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  // dirty flag: bit 0 viewModel, bit 1 full rebind

  private long dirtyFlags = 0xffffffffffffffffL;

  public HealthInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, HealthInfoBinding.includedLayouts, HealthInfoBinding.sViewsWithIds));
  }

  private HealthInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Zero local field ids: this binding observes no LiveData, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (FontTextView) bindings[5], (FontButton) bindings[2], (ConstraintLayout) bindings[3], (FontTextView) bindings[1], (FontTextView) bindings[4]
        );
    this.actionButton.setTag(null);
    this.valueText.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.setRootTag(root);
    // The second argument comes back as callbackArg_1 in onClick and chooses which model method
    // runs.
    this.firstClickListener = new ClickListener(this, 1);
    this.secondClickListener = new ClickListener(this, 2);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, the only bit that makes executeBindings do anything.
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (27 == variableId) {
      setViewModel((HealthNavViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HealthNavViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0 matches no check in executeBindings, so a new model does not re-attach the
      // listeners. The listeners read this.viewModel when clicked, which picks up the change.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public final void onClick(int callbackArg_1, View callbackArg_0) {
    switch(callbackArg_1) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        HealthNavViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // A click before a model is set, or after it is cleared, is ignored.
        if (viewModelJavaLangObjectNull) {
          viewModel.openHealthFragment();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        HealthNavViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {
          viewModel.retry();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners are attached once per full rebind: id 2 (retry) on the action button and id 1
    // (openHealthFragment) on the value text.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(secondClickListener);
      this.valueText.setOnClickListener(firstClickListener);
    }
  }
}
