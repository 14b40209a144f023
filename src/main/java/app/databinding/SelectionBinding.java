/*
 * Holds non-null label and value text views of one layout and declares a setter for a PartnerView
 * model, which concrete subclasses implement and keep in the protected viewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.partner.PartnerView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class SelectionBinding extends ViewDataBinding {
	@NonNull
	public final FontTextView labelView;
	@NonNull
	public final FontTextView valueView;
	protected PartnerView viewModel;

	protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FontTextView labelView
		, FontTextView valueView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.labelView = labelView;
		this.valueView = valueView;
	}
	public abstract void setViewModel(@Nullable PartnerView viewModel);
}
