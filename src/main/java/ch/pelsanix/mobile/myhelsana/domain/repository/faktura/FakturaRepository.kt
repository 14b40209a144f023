package ch.pelsanix.mobile.myhelsana.domain.repository.faktura

import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import invoice.Invoice
import io.reactivex.Observable as h_2
import app.refresh.Refreshable

interface FakturaRepository : Refreshable {
    /**
     * Emits the number of open invoices from the latest loaded list.
     */
    val fakturasCountSubject: h_2<Int>
    fun reloadFakturas(): h_2<RxResult<List<Invoice>>>
    fun getFakturas(): h_2<RxResult<List<Invoice>>>
    fun updateFakturas(fakturas: List<Invoice>): h_2<List<Invoice>>
}
