/*
 * Holds a header with a title, an icon and a subtitle, and keeps a LocalTeaserModel that
 * subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.LocalTeaserModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class HealthHeaderBinding extends ViewDataBinding {
  public final FontTextView titleText;

  public final ImageView icon;

  public final FontTextView subtitleText;

  protected LocalTeaserModel mViewModel;

  /**
   * Each argument is stored in the field of the same name. The two text arguments share a type, so
   * swapping them compiles but swaps the titles.
   */
  protected HealthHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleText, ImageView icon, FontTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }
}
