/*
 * Gives typed, non-null access to a layout's RelativeLayout and RecyclerView and declares setters
 * for an InvoicesViewModel2 and a ViewTypeProvider. Concrete subclasses implement the setters and
 * keep the values in the protected fields for their binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2;
import recycler.ViewTypeProvider;

public abstract class InvoicesDetailBinding extends ViewDataBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final RecyclerView recyclerView;
	protected String title;
	protected InvoicesViewModel2 invoicesViewModel;
	protected ViewTypeProvider loader;

	/**
	 * The view references are final, so a subclass must resolve both views before calling this
	 * constructor, and they stay fixed for the binding's lifetime.
	 */
	protected InvoicesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
		, RelativeLayout rootLayout
		, RecyclerView recyclerView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.recyclerView = recyclerView;
	}
	public abstract void setLoader(@Nullable ViewTypeProvider loader);

	public abstract void setInvoicesViewModel(@Nullable InvoicesViewModel2 invoicesViewModel);
}
