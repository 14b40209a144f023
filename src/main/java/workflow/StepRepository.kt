package workflow

/**
 * Holds the steps a caller sets for the text data scanner before starting it; the scanner's view
 * model loads them and clears them when it is done.
 */
object StepRepository {
    private var steps: List<ScanStep> = emptyList()

    @Synchronized
    fun setSteps(steps: List<ScanStep>) {
        this.steps = steps.toList()
    }

    @Synchronized
    fun loadSteps(): List<ScanStep> = steps

    @Synchronized
    fun clearSteps() {
        steps = emptyList()
    }
}
