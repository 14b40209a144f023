/*
 * Holds the views of a card screen: a banner, a logo, a placeholder image, and a tab strip paired
 * with a pager. It keeps the CardViewModel that a subclass binds through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TouchEventViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class CardLayoutBinding extends ViewDataBinding {
  public final FrameLayout bannerContainer;

  public final AppCompatImageView bannerIcon;

  public final FrameLayout container;

  public final AppCompatImageView logo;

  public final ImageView placeholder;

  public final TouchEventViewPager pager;

  public final TabLayout tabs;

  protected CardViewModel mViewModel;

  /**
   * Tabs come before pager in this list, although pager is declared first. Each argument is stored
   * unchanged in the field of the same name.
   */
  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, AppCompatImageView bannerIcon, FrameLayout container,
      AppCompatImageView logo, ImageView placeholder, TabLayout tabs, TouchEventViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.bannerIcon = bannerIcon;
    this.container = container;
    this.logo = logo;
    this.placeholder = placeholder;
    this.tabs = tabs;
    this.pager = pager;
  }

  /**
   * Callers can hand over a CardViewModel through this base type, and each subclass decides how
   * its views react.
   */
  public abstract void setViewModel(CardViewModel viewModel);
}
