/*
 * Abstract binding that pairs an ImageView and a FontTextView with a LinearLayout. It is bound
 * through two plain variables, an icon Drawable and a title String, each with its own abstract
 * setter, instead of a view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ImageTextBinding2 extends ViewDataBinding {

  public final ImageView imageView;

  public final LinearLayout container;

  public final FontTextView textView;

  /**
   * A Drawable and a String are not observable, so a new icon or title shows only after the
   * matching setter is called again.
   */
  protected Drawable mIcon;

  protected String mTitle;

  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout container, FontTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.textView = textView;
  }

  public abstract void setIcon(Drawable icon);

  public abstract void setTitle(String title);
}
