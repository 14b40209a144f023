/*
 * Declares an abstract binding base that holds typed references to the views of an accident-edit
 * layout, plus a protected view-model slot, and leaves variable handling and rebinding to a
 * concrete subclass. The constructor stores each view reference once, so every view field is final
 * and fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel2;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class AccidentEditBinding extends ViewDataBinding {
  /**
   * Starts as null, and this class declares no setter for it.
   */
  protected AccidentEditViewModel2 mViewModel;

  public final FontTextView titleText;

  public final FrameLayout contentFrame;

  public final AlertBar alertBar;

  public final FontTextView headerText;

  public final FontTextView subtitleText;

  public final FontButton actionButton;

  public final RecyclerView itemList;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final FontTextView footerText;

  public final FontTextView amountText;

  public final FontTextView dateText;

  /**
   * Binding of an included layout, exposed as its own binding object rather than as a plain view.
   */
  public final SpinnerFieldBinding includedLayout;

  protected AccidentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleText, FrameLayout contentFrame, AlertBar alertBar,
      FontTextView headerText, FontTextView subtitleText, FontButton actionButton,
      RecyclerView itemList, LinearLayout leftContainer, LinearLayout rightContainer,
      FontTextView footerText, FontTextView amountText, FontTextView dateText,
      SpinnerFieldBinding includedLayout) {
    // The superclass must be set up first; the local field count passed through sizes the slots
    // used to observe view-model fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.alertBar = alertBar;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.footerText = footerText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.includedLayout = includedLayout;
  }
}
