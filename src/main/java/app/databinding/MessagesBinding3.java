/*
 * Declares the views of a message compose screen tied to a MessageComposeViewModel for a concrete
 * binding to supply: an alert bar, header, subtitle, status, empty and footer texts, a send
 * button, a message list, a sort spinner, a message input and a progress bar. The constructor only
 * stores these references and forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageComposeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.widget.FontButton;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.mobile.myhelsana.widget.MessageEditText;

public abstract class MessagesBinding3 extends ViewDataBinding {
  public final AlertBar alertBar;

  public final FontTextView headerText;

  public final FontTextView subtitleText;

  public final FontButton sendButton;

  public final RecyclerView messageList;

  public final AppCompatSpinner sortSpinner;

  public final FontTextView statusText;

  public final MessageEditText messageInput;

  public final ProgressBar progressBar;

  public final FontTextView emptyText;

  public final FontTextView footerText;

  /**
   * This class never assigns the view model, so it is null until a subclass sets it.
   */
  protected MessageComposeViewModel mMessagesViewModel;

  protected MessagesBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, AlertBar alertBar, FontTextView headerText, FontTextView subtitleText,
      FontButton sendButton, RecyclerView messageList, AppCompatSpinner sortSpinner,
      FontTextView statusText, MessageEditText messageInput, ProgressBar progressBar,
      FontTextView emptyText, FontTextView footerText) {
    // The local field count is passed through unchanged; it is the number of observable slots the
    // concrete binding will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertBar = alertBar;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.sendButton = sendButton;
    this.messageList = messageList;
    this.sortSpinner = sortSpinner;
    this.statusText = statusText;
    this.messageInput = messageInput;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }
}
