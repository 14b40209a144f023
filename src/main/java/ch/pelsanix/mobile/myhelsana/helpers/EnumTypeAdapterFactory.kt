/*
 * Decides which enum types Gson handles through EnumTypeAdapter, and with what fallback. Gson
 * calls create for each type it needs. Returning null leaves the type to the other registered
 * factories, and returning an adapter claims it. The branches are checked in order, so the
 * specific enums must stay above the general isEnum case or it would shadow them.
 */
package ch.pelsanix.mobile.myhelsana.helpers

import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.data.document.enumeration.DocumentType
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Type adapter factory creating enum type adapters.
 */
class EnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Unchecked cast; rawType is the erased class that the when branches compare against.
        val clazz = type.rawType as Class<T>
        return when {
            // Returning null here leaves Title to whichever factory Gson tries next.
            clazz == Title::class.java -> {
                // The Title enum is ignored
                null
            }
            // Status is the only enum here that gets both a default and reporting of unknown
            // names.
            clazz == Status::class.java -> {
                // Use a special adapter with UNBEKANNT as default that logs invalid values
                EnumTypeAdapter(
                    Status::class.java,
                    Status.UNBEKANNT,
                    true
                ) as TypeAdapter<T>
            }
            // Unknown names become DocumentType.UNKNOWN without being reported.
            clazz == DocumentType::class.java -> {
                EnumTypeAdapter(
                    DocumentType::class.java,
                    DocumentType.UNKNOWN
                ) as TypeAdapter<T>
            }
            // Unknown names fall back to OrderType.UNKNOWN silently.
            clazz == OrderType::class.java -> {
                EnumTypeAdapter(
                    OrderType::class.java,
                    OrderType.UNKNOWN
                ) as TypeAdapter<T>
            }
            // Unknown names fall back to AddressUpdateReasonType.UNKNOWN silently.
            clazz == AddressUpdateReasonType::class.java -> {
                EnumTypeAdapter(
                    AddressUpdateReasonType::class.java,
                    AddressUpdateReasonType.UNKNOWN
                ) as TypeAdapter<T>
            }
            // Unknown names fall back to InsuranceCardReasonType.UNKNOWN silently.
            clazz == InsuranceCardReasonType::class.java -> {
                EnumTypeAdapter(
                    InsuranceCardReasonType::class.java,
                    InsuranceCardReasonType.UNKNOWN
                ) as TypeAdapter<T>
            }
            // Any other enum gets no default, so an unknown name reads as null but is reported.
            clazz.isEnum -> {
                EnumTypeAdapter(
                    clazz as Class<Nothing>,
                    logInvalidValues = true
                ) as TypeAdapter<T>
            }
            else -> {
                // Types that are not enums are left to the other factories.
                null
            }
        }
    }
}
