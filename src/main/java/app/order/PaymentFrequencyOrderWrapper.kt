/*
 * Wraps a payment-frequency order DTO, forwarding every schema member to it, and adds two readers
 * for zahlungsrhythmus. That field may arrive either as a plain key string or as a Gson-parsed map
 * holding its own frequency and date.
 */
package app.order

import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyOrderSchema
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.parseDate
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.paymentFrequencyFromKey
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.paymentFrequencyFromLabel
import com.google.gson.internal.LinkedTreeMap
import java.util.Date

class PaymentFrequencyOrderWrapper(private val orderDto: PaymentFrequencyOrderDto) :
    PaymentFrequencyOrderSchema by orderDto, OrderRecord {

    /**
     * Reads the map's "paymentFrequency" label or the string key. If that gives UNKNOWN, it uses
     * payload.paymentFrequency instead, and throws NullPointerException when that is null.
     */
    fun resolvePaymentFrequency(): PaymentFrequency =
        payload.zahlungsrhythmus
            .let { zahlungsrhythmus -> // migration im gang
                when (zahlungsrhythmus) {
                    is LinkedTreeMap<*, *> -> paymentFrequencyFromLabel(zahlungsrhythmus["paymentFrequency"] as? String)
                    else -> paymentFrequencyFromKey(zahlungsrhythmus as? String)
                }
            }
            .takeIf { it != PaymentFrequency.UNKNOWN } ?: payload.paymentFrequency!!

    /**
     * A map supplies its own "validFrom" string, parsed as yyyy-MM-dd, and a missing or non-string
     * entry yields null with no fallback. Any other shape returns payload.validFrom.
     */
    fun resolveValidFrom(): Date? =
        payload.zahlungsrhythmus
            .let { zahlungsrhythmus -> // migration im gang
                when (zahlungsrhythmus) {
                    is LinkedTreeMap<*, *> -> (zahlungsrhythmus["validFrom"] as? String)?.let {
                        parseDate(
                            it,
                            "yyyy-MM-dd"
                        )
                    }

                    else -> payload.validFrom
                }
            }
}
