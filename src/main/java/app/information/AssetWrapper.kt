/*
 * Exposes an AssetDto's fields as read-only properties that read the DTO on each access.
 */
package app.information

import ch.pelsanix.mobile.myhelsana.data.information.AssetDto

class AssetWrapper(private val dto: AssetDto) {
    val assetId get() = dto.assetId
    val contentTyp get() = dto.contentTyp
    val lastUpdated get() = dto.lastUpdated
    val links get() = dto.links
}
