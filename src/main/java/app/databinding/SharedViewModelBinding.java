/*
 * Declares three text views and an InfoBoxBinding for an item layout, plus protected slots for a
 * DravoVexType, a DravoVexViewModel and an UpdateNotifier that subclasses fill. setSharedState is
 * abstract, so each concrete binding decides how the state is stored and rebound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravovex.DravoVexType;
import ch.pelsanix.mobile.myhelsana.main.shared.viewmodel.DravoVexViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import recycler.UpdateNotifier;

public abstract class SharedViewModelBinding extends ViewDataBinding {
  public final FontTextView titleText;

  public final FontTextView subtitleText;

  public final FontTextView valueText;

  /**
   * Held as an InfoBoxBinding, not a view, so its content is set through that binding's own
   * setters.
   */
  public final InfoBoxBinding actionView;

  protected DravoVexType mSharedState;

  protected DravoVexViewModel mSharedViewModel;

  protected UpdateNotifier mHealthState;

  protected SharedViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleText, FontTextView subtitleText, FontTextView valueText,
      InfoBoxBinding actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionView = actionView;
  }

  /**
   * Abstract here; the concrete binding implements it, which lets callers set the state through
   * this type.
   */
  public abstract void setSharedState(DravoVexType sharedState);
}
