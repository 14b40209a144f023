/*
 * Abstract base for the page-scan layout binding. It holds final references to its constraint
 * container, bottom navigation, eight text views, progress bar and a TouchEventViewPager. The
 * constructor only stores the views; a PagesPreviewViewModel is attached later through the
 * abstract setViewModel, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.PagesPreviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TouchEventViewPager;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ScanLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final BottomNavigationView bottomNavigation;
    public final FontTextView titleText;
    public final LinearLayout contentLayout;
    public final FontTextView summaryView;
    public final FontTextView countView;
    public final FontTextView infoView;
    public final FontTextView statusView;
    public final FontTextView hintView;
    public final FontTextView linkView;
    public final FontTextView actionView;
    public final ProgressBar progressBar;
    public final TouchEventViewPager viewPager;
    /**
     * The constructor never sets this.
     */
    protected PagesPreviewViewModel viewModel;

    /**
     * Arguments map by position. The first FontTextView becomes titleText, then the LinearLayout
     * becomes contentLayout. The next seven FontTextViews become summaryView, countView, infoView,
     * statusView, hintView, linkView and actionView. Because they share a type, a swapped argument
     * still compiles.
     */
    protected ScanLayoutBinding(Object obj, View view, int i, ConstraintLayout constraintLayout2, BottomNavigationView bottomNavigationView, FontTextView fontTextView, LinearLayout linearLayout, FontTextView fontTextView2, FontTextView fontTextView3, FontTextView fontTextView4, FontTextView fontTextView5, FontTextView fontTextView6, FontTextView fontTextView7, FontTextView fontTextView8, ProgressBar progressBar2, TouchEventViewPager touchEventViewPager) {
        super(obj, view, i);
        this.constraintLayout = constraintLayout2;
        this.bottomNavigation = bottomNavigationView;
        this.titleText = fontTextView;
        this.contentLayout = linearLayout;
        this.summaryView = fontTextView2;
        this.countView = fontTextView3;
        this.infoView = fontTextView4;
        this.statusView = fontTextView5;
        this.hintView = fontTextView6;
        this.linkView = fontTextView7;
        this.actionView = fontTextView8;
        this.progressBar = progressBar2;
        this.viewPager = touchEventViewPager;
    }

    public abstract void setViewModel(PagesPreviewViewModel pagesPreviewViewModel);
}
