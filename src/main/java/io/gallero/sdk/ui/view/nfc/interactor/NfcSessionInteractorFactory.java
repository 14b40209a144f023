/*
 * Supplies SaveNfcPassportImageUseCase objects built from an NfcScanResultsStorage and a
 * BitmapCodec, each obtained from its own Provider. The constructor and create() only store the
 * two providers, and nothing is resolved until get() runs. newInstance builds the use case from
 * objects that are already resolved.
 */
package io.gallero.sdk.ui.view.nfc.interactor;

import app.scan.NfcScanResultsStorage;
import imagestore.BitmapCodec;
import javax.inject.Provider;

public final class NfcSessionInteractorFactory implements Provider<SaveNfcPassportImageUseCase> {
    private final Provider<NfcScanResultsStorage> firstProvider;
    private final Provider<BitmapCodec> secondProvider;

    public NfcSessionInteractorFactory(Provider<NfcScanResultsStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static NfcSessionInteractorFactory create(Provider<NfcScanResultsStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        return new NfcSessionInteractorFactory(firstProvider, secondProvider);
    }

    public static SaveNfcPassportImageUseCase newInstance(NfcScanResultsStorage nfcScanResultsStorage, BitmapCodec bitmapCodec) {
        return new SaveNfcPassportImageUseCase(nfcScanResultsStorage, bitmapCodec);
    }

    @Override
    public SaveNfcPassportImageUseCase get() {
        // Both providers are asked again on every call, storage first and codec second, and a new
        // use case is built each time.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
