/*
 * Wraps a contract DTO. Scalar fields read the DTO on each access, while products and the premium
 * total are built once at construction.
 */
package app.dravovex

import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragDto

class Contract(private val contractDto: VertragDto) {

    val collectiveContractName: String?
        get() = contractDto.kollektivVertragsName

    val partnerId: String?
        get() = contractDto.partnerId

    val contractNumber: String?
        get() = contractDto.vertragsNummer

    /**
     * A null product list from the DTO becomes an empty list, never null.
     */
    val products: List<Product> =
        contractDto.vertragsProdukte?.map(::Product).orEmpty()

    val amount: AmountWithCurrency? =
        contractDto.praemienTotal?.let(::AmountWithCurrency)

}
