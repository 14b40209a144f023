/*
 * Supplies SaveBarcodePreviewFrameUseCase objects built from a BarcodeStorage and a BitmapCodec,
 * each obtained from its own Provider. The constructor and create() only store the two providers,
 * and nothing is resolved until get() runs. newInstance builds the use case from objects that are
 * already resolved.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.BarcodeStorage;
import imagestore.BitmapCodec;
import javax.inject.Provider;

public final class DetectionInteractorFactory implements Provider<SaveBarcodePreviewFrameUseCase> {
    private final Provider<BarcodeStorage> firstProvider;
    private final Provider<BitmapCodec> secondProvider;

    public DetectionInteractorFactory(Provider<BarcodeStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DetectionInteractorFactory create(Provider<BarcodeStorage> firstProvider, Provider<BitmapCodec> secondProvider) {
        return new DetectionInteractorFactory(firstProvider, secondProvider);
    }

    public static SaveBarcodePreviewFrameUseCase newInstance(BarcodeStorage barcodeStorage, BitmapCodec bitmapCodec) {
        return new SaveBarcodePreviewFrameUseCase(barcodeStorage, bitmapCodec);
    }

    @Override
    public SaveBarcodePreviewFrameUseCase get() {
        // Both providers are asked again on every call, storage first and codec second, and a new
        // use case is built each time.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
