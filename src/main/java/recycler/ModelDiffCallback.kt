package recycler

import androidx.recyclerview.widget.DiffUtil

/**
 * Calculates the items (Models) difference to the previous state.
 */
class ModelDiffCallback(
        private val oldModel: List<Any>,
        private val newModel: List<Any>
) : DiffUtil.Callback() {

    /**
     * Compares the models at both positions for equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A position outside either list yields null, so two out-of-range positions compare equal.
        return oldModel.getOrNull(oldItemPosition) == newModel.getOrNull(newItemPosition)
    }

    /**
     * Compares the hash codes of the models at both positions.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Models are compared by hash code alone, so different models with equal hashes count as
        // unchanged.
        return oldModel.getOrNull(oldItemPosition)?.hashCode() == newModel.getOrNull(newItemPosition)?.hashCode()
    }

    // size of the new list
    override fun getNewListSize(): Int {
        return newModel.size
    }

    // size of the old list
    override fun getOldListSize(): Int {
        return oldModel.size
    }
}
