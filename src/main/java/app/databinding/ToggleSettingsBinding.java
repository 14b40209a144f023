/*
 * Keeps direct references to a settings layout's two switches, action button, label and value
 * text, plus a protected SettingsViewModel slot. It is abstract: subclasses pass the views into
 * the constructor and implement setViewModel.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ToggleSettingsBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat firstSwitch;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontButton actionButton;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView label;
    @androidx.annotation.NonNull
    public final ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat secondSwitch;
    protected settings.SettingsViewModel mViewModel;

    /**
     * The parameter order is label, first switch, button, value text, second switch. Both switches
     * share one type, so swapping them would compile unnoticed.
     */
    protected ToggleSettingsBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView label, @NonNull androidx.appcompat.widget.SwitchCompat firstSwitch, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontButton actionButton, @NonNull ch.pelsanix.mobile.myhelsana.widget.FontTextView valueText, @NonNull androidx.appcompat.widget.SwitchCompat secondSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.firstSwitch = firstSwitch;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.secondSwitch = secondSwitch;
    }

    /**
     * Each concrete subclass decides how the given view model, possibly null, is stored and bound.
     */
    public abstract void setViewModel(@Nullable settings.SettingsViewModel viewModel);
}
