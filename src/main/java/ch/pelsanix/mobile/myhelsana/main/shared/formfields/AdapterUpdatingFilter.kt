package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * Text Filter that updates an adapter.
 *
 * Usage:
 * ```kotlin
 *     class MyFilterableAdapter(context: Context, private val dataSource: Service): ArrayAdapter<Model>(context, android.R.layout.simple_list_item_1) {
 *         private var pendingFilter = AdapterUpdatingFilter(dataSource::filter, null, this)
 *
 *         override fun getFilter(): Filter {
 *             return pendingFilter
 *         }
 *     }
 * ```
 **/
class AdapterUpdatingFilter<T>(
  private val textFilter: Filterer<T>,
  private val textConverter: ItemLabeler<T>?,
  private val adapter: ArrayAdapter<T>
) : Filter() {
  /**
   * Falls back to the base conversion when no labeler is set or it returns null.
   */
  override fun convertResultToString(resultValue: Any?): CharSequence {
    @Suppress("UNCHECKED_CAST") val text = textConverter?.label(resultValue as T)
    return if (text != null) text else super.convertResultToString(resultValue)
  }

  /**
   * Runs on the filter's worker thread, so textFilter must not touch views.
   */
  override fun performFiltering(constraint: CharSequence?): FilterResults {
    val r = textFilter.filter(constraint)
    return FilterResults().apply {
      this.count = r.count
      this.values = r.values
    }
  }

  override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
    // A null or empty result keeps the previous items in the adapter and only invalidates it.
    if (results != null && results.count > 0) {
      adapter.clear()
      // values must be a List<T>; anything else throws ClassCastException here.
      @Suppress("UNCHECKED_CAST") adapter.addAll(results.values as List<T>)
      adapter.notifyDataSetChanged()
    } else {
      adapter.notifyDataSetInvalidated()
    }
  }
}
