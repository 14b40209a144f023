/*
 * Fills a language into the metadata details link and yields null when links or details are
 * absent.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktMetadataDto

class ProductMetadata(private val metadataDto: ProduktMetadataDto) {

    fun getLinkForLanguage(language: String): String? =
        metadataDto.links?.details?.expand(mapOf("language" to language))

}
