package recycler

/**
 * Interface that provides the layout resource IDs (view type) for models.
 */
interface ViewTypeProvider {

    /**
     * The returned view type is also the layout resource id.
     */
    fun getViewType(model: Any): Int
}
