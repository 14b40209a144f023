/*
 * Wraps a benefit DTO, building the amounts, invoice and links once at construction, and derives
 * the customer's share and the remaining amount from them. Parcelling writes only the DTO through
 * Java serialization, and createFromParcel passes it back into the constructor, so every derived
 * field is rebuilt on the receiving side. A new field computed from dto therefore needs no parcel
 * code.
 */
package app.benefit

import android.os.Parcel
import android.os.Parcelable
import app.dravovex.AmountWithCurrency
import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitDto
import ch.pelsanix.mobile.myhelsana.data.benefit.InvoiceSchema
import ch.pelsanix.mobile.myhelsana.data.vertrag.BetragMitWaehrungDto

class Benefit(
    private val dto: BenefitDto
) : Parcelable {

    val sharedCost: AmountWithCurrency? = dto.kostenanteil?.let { AmountWithCurrency(it) }
    val totalAmount: AmountWithCurrency? = dto.rechnungstotal?.let { AmountWithCurrency(it) }
    val invoice: Invoice? = dto.rechnung?.let { Invoice(it) }
    val invoiceNumber: String? = dto.leistungsAbrechnungsNummer
    val links: BenefitLinks? = dto.benefitLinks?.let { BenefitLinks(it) }

    /**
     * Divides shared cost by total, for example 30 of 120 gives 0.25; null if either amount is
     * missing. With a zero total, float division gives Infinity or NaN instead of throwing.
     */
    private fun sharedRatio(): Float? {
        val total = totalAmount?.amount ?: return null
        val shared = sharedCost?.amount ?: return null
        return (shared.toFloat()/total.toFloat())
    }

    val benefitLabel: String? get() = dto.benefitId

    val invoiceSchema: InvoiceSchema? get() = dto.rechnung

    /**
     * One minus the shared ratio, for example 0.75 for 30 of 120; it stays a fraction between
     * amounts, not a value out of 100.
     */
    val customerPercentage: Float? get() = sharedRatio()?.let { 1F - it }

    override fun toString(): String =
        "invoiceNumber=$invoiceNumber " +
                "sharedCost=${sharedCost?.amount} " +
                "totalAmount=${totalAmount?.amount} "+
                "percentageCustomer=${sharedRatio()}%"

    override fun describeContents(): Int = 0

    /**
     * Only the DTO is written, so BenefitDto must be Serializable for both this and
     * createFromParcel to work.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dto)
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, which is why
     * the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Benefit> {

        override fun createFromParcel(parcel: Parcel): Benefit =
            Benefit(parcel.readSerializable() as BenefitDto)

        override fun newArray(size: Int): Array<Benefit?> = arrayOfNulls(size)
    }


    /**
     * Subtracts the shared betrag from the total betrag and keeps the total's currency, for
     * example 120 minus 30 gives 90. Null if the shared amount, the total or its betrag is
     * missing.
     */
    fun remainingAmount(): AmountWithCurrency? =
        dto.kostenanteil?.betrag?.let { shared ->
            dto.rechnungstotal?.let { total ->
                total.betrag?.let { totalBetrag ->
                    AmountWithCurrency(
                        BetragMitWaehrungDto(
                            betrag = totalBetrag.subtract(shared),
                            waehrung = total.waehrung,
                        )
                    )
                }
            }
        }
}
