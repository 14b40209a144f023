package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 callback of the bindings (reload and change listeners): forwards the call, with the source
 * id the binding gave it, to the binding's invokeCallback(int).
 */
public final class CallbackListenerImpl implements Function0<Unit> {

    public interface ChangeCallback {
        Unit invokeCallback(int sourceId);
    }

    private final ChangeCallback callback;
    private final int sourceId;

    public CallbackListenerImpl(ChangeCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return callback.invokeCallback(sourceId);
    }
}
