/*
 * Holds final, non-null references to the views of an entry form layout, including its text views,
 * confirm and cancel buttons, icon and progress row, so callers reach them without lookups. It
 * also keeps a protected EntryViewModel field for subclasses to bind from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.EntryViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class EntryFormBinding extends ViewDataBinding {
	@NonNull
	public final FontTextView titleView;
	@NonNull
	public final FontTextView subtitleView;
	@NonNull
	public final FontButton confirmButton;
	@NonNull
	public final FontButton cancelButton;
	@NonNull
	public final FontTextView hintView;
	@NonNull
	public final FontTextView valueView;
	@NonNull
	public final FontTextView errorView;
	@NonNull
	public final LinearLayout buttonRow;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final LinearLayout progressRow;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final FontTextView footerView;
	/**
	 * Protected so that subclasses can assign and read it; it starts null.
	 */
	protected EntryViewModel viewModel;

	/**
	 * Each view argument lands in the final field of the same name, so the order of arguments must
	 * match the order in which a subclass passes the views it resolved; swapping two would leave
	 * each field pointing at the other view.
	 */
	protected EntryFormBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FontTextView titleView
		, FontTextView subtitleView
		, FontButton confirmButton
		, FontButton cancelButton
		, FontTextView hintView
		, FontTextView valueView
		, FontTextView errorView
		, LinearLayout buttonRow
		, ImageView iconView
		, LinearLayout progressRow
		, ProgressBar progressBar
		, FontTextView footerView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.hintView = hintView;
		this.valueView = valueView;
		this.errorView = errorView;
		this.buttonRow = buttonRow;
		this.iconView = iconView;
		this.progressRow = progressRow;
		this.progressBar = progressBar;
		this.footerView = footerView;
	}
}
