/*
 * Supplies DetectSaveMultipleObjectsUseCase objects wired with a PageImageProcessor, a
 * PageFileManager, an ImageFilterProcessor and a MultipleObjectsDetector. Each dependency comes
 * from its own Provider held in a final field. The constructor and create() only store the
 * providers, and nothing is resolved until get() runs. newInstance builds the use case from
 * objects that are already resolved, so it can be called directly when they are at hand.
 */
package io.gallero.sdk.ui.view.interactor;

import app.scan.PageFileManager;
import document.ImageFilterProcessor;
import document.processing.PageImageProcessor;
import multipleobjects.MultipleObjectsDetector;
import javax.inject.Provider;

public final class ComposedInteractorFactory implements Provider<DetectSaveMultipleObjectsUseCase> {
    private final Provider<PageImageProcessor> firstProvider;
    private final Provider<PageFileManager> secondProvider;
    private final Provider<ImageFilterProcessor> thirdProvider;
    private final Provider<MultipleObjectsDetector> fourthProvider;

    public ComposedInteractorFactory(Provider<PageImageProcessor> firstProvider, Provider<PageFileManager> secondProvider, Provider<ImageFilterProcessor> thirdProvider, Provider<MultipleObjectsDetector> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static ComposedInteractorFactory create(Provider<PageImageProcessor> firstProvider, Provider<PageFileManager> secondProvider, Provider<ImageFilterProcessor> thirdProvider, Provider<MultipleObjectsDetector> fourthProvider) {
        return new ComposedInteractorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static DetectSaveMultipleObjectsUseCase newInstance(PageImageProcessor pageImageProcessor, PageFileManager pageFileManager, ImageFilterProcessor imageFilterProcessor, MultipleObjectsDetector multipleObjectsDetector) {
        // The four dependencies are passed on in the order they arrive: processor, file manager,
        // filter, detector.
        return new DetectSaveMultipleObjectsUseCase(pageImageProcessor, pageFileManager, imageFilterProcessor, multipleObjectsDetector);
    }

    @Override
    public DetectSaveMultipleObjectsUseCase get() {
        // The providers are queried left to right, first through fourth. A new use case is built
        // on every call, with nothing cached.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }
}
