/*
 * Supplies SaveBarcodeTakenPictureUseCase objects built from a BarcodeStorage and a BitmapCodec,
 * each obtained from its own Provider. The constructor and create() only store the two providers,
 * and nothing is resolved until get() runs. newInstance builds the use case from objects that are
 * already resolved.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.BarcodeStorage;
import imagestore.BitmapCodec;
import javax.inject.Provider;

public final class CaptureInteractorFactory implements Provider<SaveBarcodeTakenPictureUseCase> {
    private final Provider<BarcodeStorage> firstProvider;
    private final Provider<BitmapCodec> secondProvider;

    public CaptureInteractorFactory(Provider<BarcodeStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static CaptureInteractorFactory create(Provider<BarcodeStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        return new CaptureInteractorFactory(firstProvider, secondProvider);
    }

    public static SaveBarcodeTakenPictureUseCase newInstance(BarcodeStorage barcodeStorage, BitmapCodec bitmapCodec) {
        return new SaveBarcodeTakenPictureUseCase(barcodeStorage, bitmapCodec);
    }

    @Override
    public SaveBarcodeTakenPictureUseCase get() {
        // Both providers are asked again on every call, storage first and codec second, and a new
        // use case is built each time.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
