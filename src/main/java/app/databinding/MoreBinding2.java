/*
 * Abstract binding for a person overview screen. It exposes text views, plain Views used as
 * dividers or markers, a ConstraintLayout Group and two nested bindings for included layouts, and
 * keeps a PersonOverviewViewModel slot for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.more.viewmodel.PersonOverviewViewModel;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class MoreBinding2 extends ViewDataBinding {

  public final FontTextView titleView;

  public final FontTextView detailView;

  public final FontTextView valueView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding the
   * group hides those views together.
   */
  public final Group group;

  public final View divider;

  public final View separator;

  public final View badge;

  public final FontTextView labelView;

  public final FontTextView infoView;

  public final FontTextView noteView;

  /**
   * Included layouts are exposed as their own binding objects, so their inner views are reached
   * through menuSection and footerSection rather than directly on this class.
   */
  public final LabeledTextBinding menuSection;

  public final IconTitleBinding footerSection;

  public final FontTextView versionView;

  protected PersonOverviewViewModel mViewModel;

  protected MoreBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleView, FontTextView detailView, FontTextView valueView, Group group,
      View divider, View separator, View badge, FontTextView labelView, FontTextView infoView,
      FontTextView noteView, LabeledTextBinding menuSection, IconTitleBinding footerSection,
      FontTextView versionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.detailView = detailView;
    this.valueView = valueView;
    this.group = group;
    this.divider = divider;
    this.separator = separator;
    this.badge = badge;
    this.labelView = labelView;
    this.infoView = infoView;
    this.noteView = noteView;
    this.menuSection = menuSection;
    this.footerSection = footerSection;
    this.versionView = versionView;
  }
}
