/*
 * Abstract data-binding holder for a card layout. The constructor receives each view already
 * located and stores it in a public final field, so callers reach the title, value, tab, pager and
 * status views directly instead of looking them up. A CardViewModel slot is kept for a subclass,
 * and this class declares no setter for it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.WrapContentViewPager;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.tabs.TabLayout;

public abstract class CardBinding3 extends ViewDataBinding {

  public final FontTextView titleView;

  public final FontTextView subtitleView;

  public final ImageView iconView;

  public final FontTextView valueView;

  public final LinearLayout tabContainer;

  public final FrameLayout frameLayout;

  public final AppCompatImageView arrowView;

  public final FrameLayout bottomFrame;

  public final AppCompatImageView closeIcon;

  public final FontTextView labelView;

  public final FontTextView dateView;

  public final FontTextView amountView;

  public final FontTextView countView;

  public final FontTextView statusView;

  /**
   * tabLayout and pager are separate fields and nothing here links them, so any tab-to-page
   * linkage happens in the code that uses this binding.
   */
  public final TabLayout tabLayout;

  public final LoadingStatusLayout loadingStatus;

  public final NestedScrollView scrollView;

  public final WrapContentViewPager pager;

  /**
   * Protected and without a setter in this class, so only a subclass can assign it.
   */
  protected CardViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * The view arguments are assigned by position to the matching fields, so callers must pass them
   * in exactly this order; swapping two views of the same type, such as two FontTextViews,
   * compiles but binds the wrong view.
   */
  protected CardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleView, FontTextView subtitleView, ImageView iconView,
      FontTextView valueView, LinearLayout tabContainer, FrameLayout frameLayout,
      AppCompatImageView arrowView, FrameLayout bottomFrame, AppCompatImageView closeIcon,
      FontTextView labelView, FontTextView dateView, FontTextView amountView,
      FontTextView countView, FontTextView statusView, TabLayout tabLayout,
      LoadingStatusLayout loadingStatus, NestedScrollView scrollView,
      WrapContentViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.tabContainer = tabContainer;
    this.frameLayout = frameLayout;
    this.arrowView = arrowView;
    this.bottomFrame = bottomFrame;
    this.closeIcon = closeIcon;
    this.labelView = labelView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.countView = countView;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.loadingStatus = loadingStatus;
    this.scrollView = scrollView;
    this.pager = pager;
  }
}
