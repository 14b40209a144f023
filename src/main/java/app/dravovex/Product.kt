/*
 * Adapts a product DTO to ProduktSchema and derives wrappers, link flags and activity from it. Id,
 * franchise, accident inclusion and activity read the DTO on each access. Premium, provider,
 * metadata, link items and link flags are fixed at construction.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.elements.LinksItem
import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.ProduktSchema
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise

class Product(private val productDto: ProduktDto) : ProduktSchema {

    override val produkteId: String?
        get() = productDto.produkteId

    override val franchise: Franchise?
        get() = productDto.franchise

    override val unfallEinschluss: AccidentInclusionType?
        get() = productDto.unfallEinschluss

    val premium: AmountWithCurrency? =
        productDto.praemienTotal?.let(::AmountWithCurrency)

    val provider: ServiceProvider? =
        productDto.hausarztDto?.let(::ServiceProvider)

    val metadata: ProductMetadata? =
        productDto.metadataDto?.let(::ProductMetadata)

    /**
     * True only when the links element exists and has a display entry for accident inclusion; a
     * null links element gives false.
     */
    private val hasInfoLink = productDto.links?.displayEditUnfallEinschluss != null

    val hasInfo: Boolean
        get() = hasInfoLink

    val infoLink: LinksItem? = productDto.links?.updateUnfallEinschluss

    private val hasDocumentLink = productDto.links?.displayEditFranchise != null

    val hasDocument: Boolean
        get() = hasDocumentLink

    val documentLink: LinksItem? = productDto.links?.updateFranchise

    /**
     * Active means the DTO reports a medical contact. ContractPartner's active checks and active
     * id rely on this flag.
     */
    val isActive: Boolean
        get() = productDto.hasMedicalContact

}
