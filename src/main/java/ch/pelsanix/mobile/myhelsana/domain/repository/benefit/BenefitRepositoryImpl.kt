/*
 * Fetches benefit lists from the leistung-service API and keeps one ReloadableCache per partner-id
 * key in a map. Each entry builds its query parameters once, when it is created, and wraps a
 * Traverson request that maps the DTO to a BenefitList. getBenefits and reloadBenefits share the
 * same entry and differ only in get versus reload. Registration with the refresh registry lets
 * refresh or reset empty the map.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.benefit

import app.benefit.BenefitList
import ch.pelsanix.mobile.myhelsana.data.benefit.BenefitListDto
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.DateType
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.mobile.traverson.Traverson
import java.util.Date
import io.reactivex.Observable
import app.refresh.RefreshableRegistry

class BenefitRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    cacheClearer: RefreshableRegistry
) : BenefitRepository {
    /**
     * Registering in init hands this instance to the registry at construction, so later refreshes
     * reach its cache.
     */
    init {
        cacheClearer.register(this)
    }

    private val cache = HashMap<String, ReloadableCache<BenefitList>>()

    /**
     * The map key comes from the partner ids alone, joined with "_". The dates and date type only
     * shape the parameters captured when getOrPut first creates the entry.
     */
    private fun cachedBenefits(
        partnerIds: List<String>,
        startDate: Date,
        endDate: Date,
        dateType: DateType?
    ) = cache.getOrPut(
        partnerIds.joinNonBlank(separator = "_")
    ) {
        val parameters: MutableMap<String, Any> = mutableMapOf<String, Any>(
            "partnerIds" to partnerIds,
            "startdatum" to TextFormatter.formatDate(
                startDate,
                "yyyy-MM-dd"
            ),
            "enddatum" to TextFormatter.formatDate(
                endDate,
                "yyyy-MM-dd"
            )
        ).apply {
            // datumtyp is sent only when a date type is given; otherwise the query carries just
            // the ids and the two yyyy-MM-dd dates.
            if (dateType != null) {
                this["datumtyp"] = dateType
            }
        }

        // The lambda's argument goes to setReloadHeader, so each fetch's header follows the value
        // the cache passes in.
        ReloadableCache {
            traverson
                .newRequest(environment.apiUrl)
                .addHops(
                    "leistung-service",
                    "leistungen"
                )
                .withParameters(parameters)
                .setReloadHeader(it)
                .single(BenefitListDto::class.java)
                .map { BenefitList(it) }
                .toObservable()
        }
    }

    override fun getBenefits(
        partnerIds: List<String>,
        startDate: Date,
        endDate: Date,
        dateType: DateType?
    ): Observable<RxResult<BenefitList>> {
        return cachedBenefits(
            partnerIds,
            startDate,
            endDate,
            dateType
        ).get()
    }

    override fun reloadBenefits(
        partnerIds: List<String>,
        startDate: Date,
        endDate: Date,
        dateType: DateType?
    ): Observable<RxResult<BenefitList>> {
        return cachedBenefits(
            partnerIds,
            startDate,
            endDate,
            dateType
        ).reload()
    }

    /**
     * Dropping every entry makes the next get or reload build a new cache and a new request.
     */
    override fun onRefresh() {
        cache.clear()
    }

    override fun onReset() {
        onRefresh()
    }
}
