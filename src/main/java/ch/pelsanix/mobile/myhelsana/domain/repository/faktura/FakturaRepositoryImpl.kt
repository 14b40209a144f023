/*
 * Serves invoices from one ReloadableCache whose loader fetches the list through Traverson hops,
 * drops entries with status UNBEKANNT and wraps each DTO in Invoice. get and reload read through
 * the cache and, for each Next result, publish the number of open invoices on a BehaviorSubject,
 * so a late subscriber still receives the last count. The instance registers itself with the
 * refresh registry when built. A refresh clears the cache and sets the count to 0, and a reset
 * also swaps in a new cache. updateFakturas hands a list to the cache and returns the cached
 * stream through RxUtils.toResult.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.faktura

import io.reactivex.subjects.BehaviorSubject
import ch.pelsanix.mobile.myhelsana.data.faktura.FakturaDto
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import invoice.Invoice
import io.reactivex.Observable
import app.refresh.RefreshableRegistry

class FakturaRepositoryImpl(
        private val environment: Environment,
        private val traverson: Traverson,
        cacheClearer: RefreshableRegistry
) : FakturaRepository {
    init {
        cacheClearer.register(this)
    }

    /**
     * Declared var so that onReset can replace the cache object, not just clear it.
     */
    private var fakturaCache: ReloadableCache<List<Invoice>> = createFakturaCache()

    override val fakturasCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    override fun onRefresh() {
        fakturaCache.clear()
        fakturasCountSubject.onNext(0)
    }

    override fun updateFakturas(fakturas: List<Invoice>): Observable<List<Invoice>> {
        fakturaCache.update(fakturas)
        return RxUtils.toResult(getFakturas())
    }

    override fun onReset() {
        onRefresh()
        fakturaCache = createFakturaCache()
    }

    // Publishes the number of open invoices whenever a new list arrives
    private fun updateFakturasCount(result: RxResult<List<Invoice>>) {
        if (result is RxResult.Next) {
            // For example, three invoices of which two are open publish 2; a result that is not
            // Next leaves the last published count in place.
            val x = result.value.filter { it.isOpen }.size
            fakturasCountSubject.onNext(x)
        }
    }

    override fun reloadFakturas(): Observable<RxResult<List<Invoice>>> {
        return fakturaCache.reload().doOnNext { updateFakturasCount(it) }
    }

    override fun getFakturas(): Observable<RxResult<List<Invoice>>> {
        return fakturaCache.get().doOnNext { updateFakturasCount(it) }
    }

    private fun createFakturaCache() = ReloadableCache { skipCache -> loadFakturas(skipCache) }

    /**
     * skipCache only decides the reload header; the hops, the mapping and the UNBEKANNT filter are
     * the same for get and reload.
     */
    private fun loadFakturas(skipCache: Boolean): Observable<List<Invoice>> {
        return traverson.newRequest(environment.apiUrl)
                .addHops("faktura-service", "fakturen", "fakturen")
                .setReloadHeader(skipCache)
                .list(FakturaDto::class.java)
                .map { dtos -> dtos.filterNot { it.status == Status.UNBEKANNT }.map { Invoice(it) } }
                .toObservable()
    }
}
