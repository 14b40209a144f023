/*
 * Binds one cost-share item row to a `DebouncedItemHolder` and a subtitle string. It observes the
 * holder's `ThrottledLiveData<Amount>` in slot 0. From each `Amount` it derives three formatted
 * amounts (limit, used and remaining), the progress colours, two badge drawables, the visibility
 * of two flex rows and a coloured amount text. Dirty bits: 0x1 balance changed, 0x2 view model
 * set, 0x4 subtitle set, 0x8 full rebind. `executeBindings` splits the work so a subtitle-only
 * change leaves all balance-derived views untouched. The `Amount` bound in each pass is kept so
 * the next pass can hand both old and new values to `setAmountText`.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import costshare.Amount;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

import com.google.android.flexbox.FlexboxLayout;

import app.dravovex.AmountWithCurrency;
import throttle.ThrottledLiveData;

public class OverviewItemBinding extends OverviewStatsBinding  {
    /**
     * Set through `setSubtitle` (variable id 12) and tracked by dirty bit 0x4.
     */
    private java.lang.String mSubtitle;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout mboundView0;
    // balance bound in the previous pass, handed to the adapter together with the new one
    private Amount mBoundBalance0;
    /**
     * The bits are: 0x1 balance value, 0x2 view model, 0x4 subtitle and 0x8 full rebind. The
     * constructor's `invalidateAll` replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CircleProgressView progressView;
    @NonNull
    private final FontTextView mboundView11;
    @NonNull
    private final FlexboxLayout mboundView5;
    @NonNull
    private final FontTextView mboundView7;
    @NonNull
    private final FlexboxLayout mboundView8;
    @NonNull
    private final FontTextView mboundView9;

    public OverviewItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10. The constructor casts each tagged view out of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OverviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (id 0), used for the throttled balance `LiveData`.
        super(bindingComponent, root, 1
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[10]
            , (FontTextView) bindings[7]
            , (FontTextView) bindings[1]
            );
        // Clears the binding tags that `mapBindings` used to find these views.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView = (CircleProgressView) bindings[2];
        this.progressView.setTag(null);
        this.mboundView11 = (FontTextView) bindings[3];
        this.mboundView11.setTag(null);
        this.mboundView5 = (FlexboxLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (FontTextView) bindings[6];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FlexboxLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FontTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.quaternaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks used later, 0xb and 0xc, so a full rebind
                // refreshes the balance part and the subtitle part.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches `updateLiveDataRegistration(0, balance)` in `executeBindings`, so
                // this cast always receives that `ThrottledLiveData`.
                return onChangeBalance((ThrottledLiveData<Amount>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalance(ThrottledLiveData<Amount> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 selects the view model and 12 the subtitle. Any other id returns false.
        if (17 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder) variable);
        }
        else if (12 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x4. Since 0x4 & 0xb is 0, a new subtitle rewrites just the subtitle label and
     * skips all balance work.
     */
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.DebouncedItemHolder viewModel = OverviewItemBinding.this.viewModel;
        java.lang.String subtitle = mSubtitle;
        ThrottledLiveData<Amount> balance = null;
        Amount viewModelBalance = null;
        AmountWithCurrency viewModelBalancePrimary = null;
        AmountWithCurrency viewModelBalanceSecondary = null;
        boolean viewModelBalanceAvailable = false;
        int progressViewPrimaryBackgroundStrokeColor = 0;
        int progressViewPrimaryStrokeColor = 0;
        AmountWithCurrency viewModelBalanceTertiary = null;
        Drawable secondBadgeIcon = null;
        java.lang.String primaryTextValue = null;
        java.lang.String secondaryTextValue = null;
        java.lang.String tertiaryTextValue = null;
        Drawable firstBadgeIcon = null;
        java.lang.String subtitleText = null;
        int quaternaryTextColor = 0;

        // 0xb is the balance, view-model and full bits. The getter read here is `getDebouncer`,
        // and its `LiveData` is registered even when null, which drops any earlier observation.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.balance
                    balance = viewModel.getDebouncer();
                }
                // watch for changes of viewModel.balance
                updateLiveDataRegistration(0, balance);
                if (balance != null) {
                    viewModelBalance = balance.getValue();
                }
                // With no balance, the used, limit and remaining amounts all stay null and are
                // formatted from null below.
                if (viewModelBalance != null) {
                    viewModelBalancePrimary = viewModelBalance.getUsed();
                    viewModelBalanceSecondary = viewModelBalance.getLimit();
                    viewModelBalanceTertiary = viewModelBalance.getRemaining();
                }

            // The colour and drawable helpers receive the possibly null `Amount` together with
            // default colours read from resources. Dark gray is used for the stroke and text
            // colours, light gray for the background stroke.
            Integer strokeColor = TextFormatter.costShareProgressColor(getRoot().getContext(), viewModelBalance, getColorFromResource(progressView, R.color.darkGray2));
            secondBadgeIcon = TextFormatter.costShareDrawableWithSpace(getRoot().getContext(), viewModelBalance, false, true);
            Integer backgroundStrokeColor = TextFormatter.costShareColor(getRoot().getContext(), viewModelBalance, getColorFromResource(progressView, R.color.lightGray1));
            viewModelBalanceAvailable = viewModelBalance != null;
            Integer textColor = TextFormatter.costShareProgressColor(getRoot().getContext(), viewModelBalance, getColorFromResource(quaternaryText, R.color.darkGray2));
            firstBadgeIcon = TextFormatter.costShareDrawableWithSpace(getRoot().getContext(), viewModelBalance, true, true);
            // The naming is crossed: "primary" is the used amount and goes to `secondaryText`,
            // while "secondary" is the limit and goes to `primaryText`. Only the used and
            // remaining amounts get the placeholder string as a fallback.
            secondaryTextValue = TextFormatter.formatAmountWithCurrency(viewModelBalancePrimary, secondaryText.getResources().getString(R.string.betrag_placeholder));
            primaryTextValue = TextFormatter.formatAmountWithCurrency(viewModelBalanceSecondary);
            tertiaryTextValue = TextFormatter.formatAmountWithCurrency(viewModelBalanceTertiary, tertiaryText.getResources().getString(R.string.betrag_placeholder));
            // `safeUnbox` turns a null `Integer` colour into 0.
            progressViewPrimaryStrokeColor = safeUnbox(strokeColor);
            progressViewPrimaryBackgroundStrokeColor = safeUnbox(backgroundStrokeColor);
            quaternaryTextColor = safeUnbox(textColor);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Appends a colon, so a subtitle of "Total" becomes "Total:". A null subtitle yields
            // "null:" by Java string concatenation.
            subtitleText = subtitle + ":";
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextValue);
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextValue);
            TextViewBindingAdapter.setText(this.tertiaryText, tertiaryTextValue);
            // The progress adapter is given the `LiveData` itself, not its current value.
            BindingAdaptersKt.setSingleProgress(this.progressView, balance);
            this.progressView.setPrimaryBackgroundStrokeColor(progressViewPrimaryBackgroundStrokeColor);
            this.progressView.setPrimaryStrokeColor(progressViewPrimaryStrokeColor);
            BindingAdaptersKt.setVisibleOrGone(this.mboundView5, viewModelBalanceAvailable);
            TextViewBindingAdapter.setDrawableStart(this.mboundView7, firstBadgeIcon);
            BindingAdaptersKt.setVisibleOrGone(this.mboundView8, viewModelBalanceAvailable);
            TextViewBindingAdapter.setDrawableStart(this.mboundView9, secondBadgeIcon);
            // `mBoundBalance0` still holds the previous pass's `Amount` here (null on the first
            // pass). The adapter therefore sees both the old and the new balance.
            BindingAdaptersKt.setAmountText(this.quaternaryText, mBoundBalance0, viewModelBalance);
            this.quaternaryText.setTextColor(quaternaryTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, subtitleText);
        }
        // The new balance is stored only after `setAmountText` has run, so the next pass treats it
        // as the old value. Moving this earlier would make both arguments the same.
        if ((dirtyFlags & 0xbL) != 0) {
            mBoundBalance0 = viewModelBalance;
        }
    }
}
