package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragDto

class Contract(private val contractDto: VertragDto) {

    val contractId: String?
        get() = contractDto.kollektivVertragsName

    /**
     * This holds the DTO's partnerId, not a display name.
     */
    val name: String?
        get() = contractDto.partnerId

    val status: String?
        get() = contractDto.vertragsNummer

    /**
     * A missing product list becomes empty, so this is never null.
     */
    val products: List<Product> =
        contractDto.vertragsProdukte?.map(::Product).orEmpty()

    val amount: AmountWithCurrency? =
        contractDto.praemienTotal?.let(::AmountWithCurrency)

}
