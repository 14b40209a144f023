/*
 * Declares the abstract binding base for a contract item layout. A subclass constructor supplies
 * five views, which are kept as final public fields: an image, a title, a container, a money view
 * and a subtitle. The protected ContractItem slot is supplied through the single abstract setter,
 * setViewModel, which subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractItem;
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

public abstract class ContractsBinding6 extends ViewDataBinding {
    public final ImageView mImage;
    public final FontTextView mTitle;
    public final LinearLayout mContainer;
    public final MoneyView mMoneyView;
    public final FontTextView mSubtitle;
    protected ContractItem mViewModel;

    public abstract void setViewModel(ContractItem viewModel);

    protected ContractsBinding6(Object bindingComponent, View root, int localFieldCount, ImageView image,
                                FontTextView title, LinearLayout container, MoneyView moneyView, FontTextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.mImage = image;
        this.mTitle = title;
        this.mContainer = container;
        this.mMoneyView = moneyView;
        this.mSubtitle = subtitle;
    }
}
