/*
 * Abstract binding for a payment edit form. It exposes the following as public final fields: eight
 * BaseFormFieldBinding sections, a FormCheckBoxBinding, an AlertBar, a loading status layout,
 * layout containers, and nested-scroll and swipe-refresh parents. It also keeps a
 * PaymentEditViewModel3 slot for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;

public abstract class PaymentEditBinding13 extends ViewDataBinding {

  public final LinearLayout container;

  public final AlertBar alertBar;

  /**
   * Every form section has the same BaseFormFieldBinding type, so the sections differ only by
   * field. Their ordinal names say nothing about what each one edits; that is decided where they
   * are bound.
   */
  public final BaseFormFieldBinding firstSection;

  public final BaseFormFieldBinding secondSection;

  public final BaseFormFieldBinding thirdSection;

  /**
   * actionsView is an included FormCheckBoxBinding layout, not a plain view.
   */
  public final FormCheckBoxBinding actionsView;

  public final LinearLayout footerLayout;

  public final BaseFormFieldBinding fourthSection;

  public final BaseFormFieldBinding fifthSection;

  public final LoadingStatusLayout loadingStatus;

  public final LinearLayout scrollContent;

  public final NestedScrollView scrollView;

  public final BaseFormFieldBinding sixthSection;

  public final BaseFormFieldBinding seventhSection;

  public final SwipeRefreshLayout refreshLayout;

  public final BaseFormFieldBinding eighthSection;

  protected PaymentEditViewModel3 mViewModel;

  /**
   * The section arguments are not in ordinal order: fourth and fifth come after footerLayout, and
   * eighth comes last. All eight share a type, so a misplaced argument still compiles; match
   * arguments by name when editing this signature.
   */
  protected PaymentEditBinding13(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AlertBar alertBar, BaseFormFieldBinding firstSection,
      BaseFormFieldBinding secondSection, BaseFormFieldBinding thirdSection,
      FormCheckBoxBinding actionsView, LinearLayout footerLayout,
      BaseFormFieldBinding fourthSection, BaseFormFieldBinding fifthSection,
      LoadingStatusLayout loadingStatus, LinearLayout scrollContent, NestedScrollView scrollView,
      BaseFormFieldBinding sixthSection, BaseFormFieldBinding seventhSection,
      SwipeRefreshLayout refreshLayout, BaseFormFieldBinding eighthSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.alertBar = alertBar;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.actionsView = actionsView;
    this.footerLayout = footerLayout;
    this.fourthSection = fourthSection;
    this.fifthSection = fifthSection;
    this.loadingStatus = loadingStatus;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.sixthSection = sixthSection;
    this.seventhSection = seventhSection;
    this.refreshLayout = refreshLayout;
    this.eighthSection = eighthSection;
  }
}
