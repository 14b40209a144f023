package app.di6;

/**
 * The multiple-objects screen's graph: injects the business-cards fragment's view model factory (built by
 * MultipleObjectsComponentImpl).
 */
public interface MultipleObjectsComponent {
    void inject(io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerFragment fragment);
}
