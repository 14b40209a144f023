package app.di6;

/**
 * The NFC passport screen's graph: injects the passport fragment's view model factory (built by NfcViewComponent).
 */
public interface LifecycleModule {
    void inject(io.gallero.sdk.ui.view.nfc.NfcPassportFragment fragment);
}
