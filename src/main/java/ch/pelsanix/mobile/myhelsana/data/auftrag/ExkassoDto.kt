/*
 * Gson-mapped implementation of ExkassoSchema holding payment details: an address, a bank type,
 * the institution, the IBAN, the account holder and a flag for accepting foreign fees.
 */
package ch.pelsanix.mobile.myhelsana.data.auftrag

import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin. Gson can still leave one null when its key is missing,
 * because it may build the object without calling this constructor.
 */
class ExkassoDto(

        @SerializedName("adresse")
        override val address: PaymentAddressDto,

        @SerializedName("auslandgebuehrAkzeptiert")
        override val foreignFeeAccepted: Boolean,

        @SerializedName("bankTyp")
        override val bankType: BankType,

        @SerializedName("finanzinstitut")
        override val financialInstitution: String,

        @SerializedName("iban")
        override val iban: String,

        @SerializedName("kontoinhaber")
        override val accountHolder: String

) : ExkassoSchema {

}
