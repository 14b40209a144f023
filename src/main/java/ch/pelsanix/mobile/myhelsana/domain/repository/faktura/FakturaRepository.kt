/*
 * Declares the invoice repository contract: a stream of counts, plus get, reload and update
 * operations that deliver invoice lists as observables, with refresh handling inherited from
 * Refreshable.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.faktura

import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import invoice.Invoice
import io.reactivex.Observable
import app.refresh.Refreshable

interface FakturaRepository : Refreshable {
    val fakturasCountSubject: Observable<Int>
    fun reloadFakturas(): Observable<RxResult<List<Invoice>>>
    fun getFakturas(): Observable<RxResult<List<Invoice>>>
    fun updateFakturas(fakturas: List<Invoice>): Observable<List<Invoice>>
}
