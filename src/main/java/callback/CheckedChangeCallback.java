package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener of the bindings: forwards a button's checked change, with the source id the binding gave
 * it, to the binding's onCheckedChanged(int, CompoundButton, boolean).
 */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final Listener listener;
    private final int sourceId;

    public CheckedChangeCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }
}
