/*
 * Wraps a FranchiseDataDto, exposing its items as FranchiseItemsWrapper objects and forwarding its
 * date fields.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.FranchiseDataDto

class FranchiseDataWrapper(private val dto: FranchiseDataDto) {
    /**
     * Mapped once at construction, so every read of items returns this same list.
     */
    private val franchiseItems = dto.franchiseItems.map {
        FranchiseItemsWrapper(it)
    }

    val items get() = franchiseItems
    val increaseDate get() = dto.increaseDate
    val reduceDate get() = dto.reduceDate
    val validFrom get() = dto.validFrom
}
