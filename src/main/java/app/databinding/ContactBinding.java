/*
 * Abstract binding for a screen built around one RecyclerView, holding a ContactListViewModel slot
 * and a ViewTypeProvider of items that a subclass stores through setItems.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactListViewModel;

import recycler.ViewTypeProvider;

public abstract class ContactBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected ContactListViewModel mViewModel;

  /**
   * The item source for the list; only a setter is declared here, so its contents come from
   * whoever calls setItems.
   */
  protected ViewTypeProvider mItems;

  protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItems(ViewTypeProvider items);
}
