/*
 * Holds four non-null text views of one layout and declares a setter for an
 * AddressUpdateOrderWrapper, which concrete subclasses implement and keep in the protected
 * viewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.order.AddressUpdateOrderWrapper;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class FourTextBinding extends ViewDataBinding {
	@NonNull
	public final FontTextView labelOne;
	@NonNull
	public final FontTextView labelTwo;
	@NonNull
	public final FontTextView labelThree;
	@NonNull
	public final FontTextView labelFour;
	protected AddressUpdateOrderWrapper viewModel;

	protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FontTextView labelOne
		, FontTextView labelTwo
		, FontTextView labelThree
		, FontTextView labelFour
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
	}
	/**
	 * The argument may be null, per its annotation, so implementations must handle a missing
	 * model.
	 */
	public abstract void setViewModel(@Nullable AddressUpdateOrderWrapper viewModel);
}
