package platescanner

/**
 * Stand-in for the licence-plate engine's choice of recognition method (the engine is not in the
 * tree); the SDK screen's configuration passes one on to the scanner.
 */
enum class LicensePlateScanStrategy {
    Classic,
    MachineLearning,
}
