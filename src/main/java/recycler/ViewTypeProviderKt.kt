package recycler

/**
 * Creates a simple ViewTypeProvider from a given function that returns the layout resource
 * IDs (view type) for a model.
 *
 * @param layoutProvider a function that returns the layout id based on the model
 * @return a ViewTypeProvider
 */
fun createViewTypeProvider(layoutProvider: (model: Any) -> Int): ViewTypeProvider {
    // Each call goes straight to layoutProvider without caching, so it runs on every lookup.
    return object : ViewTypeProvider {
        override fun getViewType(model: Any): Int {
            return layoutProvider(model)
        }
    }
}
