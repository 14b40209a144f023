package wizard

/**
 * Implemented by the direct-debit host; its step fragments report the next step through it.
 */
interface InkassoEditStateListener {

    fun onStateChanged(state: StepType)
}
