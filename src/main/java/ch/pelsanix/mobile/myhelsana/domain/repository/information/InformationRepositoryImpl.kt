/*
 * Serves reference data from ReloadableCache instances. Each cache wraps a loader that sends a
 * Traverson request under the information-service hop, passes its skipCache flag into the reload
 * header and maps the DTO or DTO list into wrappers. Announcements use a single cache. Franchise
 * data, payment frequencies, bank data and assets use maps of caches, one created on the first
 * request for each key. The public get and reload methods delegate to the matching cache. The
 * repository registers itself with the refresh registry; a refresh empties every map and clears
 * the announcement cache, and a reset also swaps in a new announcement cache.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.information

import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementSchema
import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementType
import ch.pelsanix.mobile.myhelsana.data.information.AssetDto
import ch.pelsanix.mobile.myhelsana.data.information.BankDataDto
import ch.pelsanix.mobile.myhelsana.data.information.BannerDto
import ch.pelsanix.mobile.myhelsana.data.information.FranchiseDataDto
import ch.pelsanix.mobile.myhelsana.data.information.OverlayDto
import ch.pelsanix.mobile.myhelsana.data.information.PaymentFrequencyDateDto
import ch.pelsanix.mobile.myhelsana.data.information.TeaserDto
import ch.pelsanix.mobile.myhelsana.data.information.UnknownAnnouncementDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import app.information.AssetWrapper
import app.information.BankDataWrapper
import app.information.BannerWrapper
import app.information.FranchiseDataWrapper
import app.information.OverlayWrapper
import app.information.PaymentFrequencyDateWrapper
import app.information.TeaserWrapper
import app.information.UnknownAnnouncementWrapper
import io.reactivex.Observable
import app.refresh.RefreshableRegistry
import java.util.HashMap
import java.util.Locale

class InformationRepositoryImpl(
        private val environment: Environment,
        private val traverson: Traverson,
        cacheClearer: RefreshableRegistry
) : InformationRepository {
    init {
        cacheClearer.register(this)
    }

    /**
     * Keyed by the Franchise enum name, while each loader captures the franchise code that was
     * derived when its cache was made.
     */
    private val franchiseDataCaches: HashMap<String, ReloadableCache<FranchiseDataWrapper>> = HashMap()
    /**
     * Keyed only by partner id: the pairs given on the first call for a partner are captured in
     * its loader, and later calls for that partner reuse them until a refresh empties the map.
     */
    private val paymentFrequencyCaches: HashMap<String, ReloadableCache<List<PaymentFrequencyDateWrapper>>> = HashMap()
    /**
     * Declared var because onReset replaces it, whereas onRefresh only clears it.
     */
    private var announcementsCache: ReloadableCache<List<Any>> = createAnnouncementsCache()
    /**
     * The interface offers no reload for bank data; a refresh empties this map, so the next get
     * builds a fresh cache.
     */
    private val bankDataCaches: HashMap<String, ReloadableCache<BankDataWrapper>> = HashMap()
    private val assetCaches: HashMap<Localization.Language, ReloadableCache<AssetWrapper>> = HashMap()

    /**
     * Emptying the maps drops their caches entirely, so the next get or reload for any key builds
     * a new cache and loader; the single announcement cache is cleared in place instead.
     */
    override fun onRefresh() {
        announcementsCache.clear()
        franchiseDataCaches.clear()
        paymentFrequencyCaches.clear()
        bankDataCaches.clear()
        assetCaches.clear()
    }

    override fun onReset() {
        onRefresh()
        announcementsCache = createAnnouncementsCache()
    }

    /**
     * Reloads go through the same per-key cache as the matching get, creating it first if the key
     * is new.
     */
    override fun reloadFranchiseData(franchise: Franchise): Observable<RxResult<FranchiseDataWrapper>> {
        return getFranchiseDataCache(franchise).reload()
    }

    override fun reloadPaymentFrequencies(partnerId: String, paymentFrequencyPairs: List<Pair<String, String>>): Observable<RxResult<List<PaymentFrequencyDateWrapper>>> {
        return getPaymentFrequencyCache(partnerId, paymentFrequencyPairs).reload()
    }

    override fun reloadAnnouncements(): Observable<RxResult<List<Any>>> {
        return announcementsCache.reload()
    }

    override fun reloadAsset(language: Localization.Language): Observable<RxResult<AssetWrapper>> {
        return getAssetCache(language).reload()
    }

    override fun getFranchiseData(franchise: Franchise): Observable<RxResult<FranchiseDataWrapper>> {
        return getFranchiseDataCache(franchise).get()
    }

    override fun getPaymentFrequencies(partnerId: String, paymentFrequencyPairs: List<Pair<String, String>>): Observable<RxResult<List<PaymentFrequencyDateWrapper>>> {
        return getPaymentFrequencyCache(partnerId, paymentFrequencyPairs).get()
    }

    override fun getAnnouncements(): Observable<RxResult<List<Any>>> {
        return announcementsCache.get()
    }

    override fun getAsset(language: Localization.Language): Observable<RxResult<AssetWrapper>> {
        return getAssetCache(language).get()
    }

    override fun getBankData(clearingNumber: String): Observable<RxResult<BankDataWrapper>> {
        return getBankDataCache(clearingNumber).get()
    }

    private fun getBankDataCache(clearingNumber: String): ReloadableCache<BankDataWrapper> {
        // Lookup-or-create: a missing key gets a new cache whose loader captures the clearing
        // number, and the cache is stored before it is returned so later calls share it.
        return bankDataCaches[clearingNumber] ?: run {
            val cache = ReloadableCache { skipCache -> loadBankData(clearingNumber, skipCache) }
            bankDataCaches[clearingNumber] = cache
            cache
        }
    }

    /**
     * skipCache only affects the reload header; the hops, the parameter and the mapping stay the
     * same either way.
     */
    private fun loadBankData(clearingNumber: String, skipCache: Boolean): Observable<BankDataWrapper> {
        return traverson.newRequest(environment.apiUrl)
                .addHops("information-service", "bank-data")
                .withParameters(mapOf("clearingNumber" to clearingNumber))
                .setReloadHeader(skipCache)
                .single(BankDataDto::class.java)
                .map { BankDataWrapper(it) }
                .toObservable()
    }

    private fun getFranchiseDataCache(franchise: Franchise): ReloadableCache<FranchiseDataWrapper> {
        return franchiseDataCaches[franchise.name] ?: run {
            // The service receives the code from TextFormatter while the map key stays the enum
            // name, and the code is computed once per cache.
            val franchiseCode = TextFormatter.franchiseCode(franchise)
            val cache = ReloadableCache { skipCache -> loadFranchiseData(franchiseCode, skipCache) }
            franchiseDataCaches[franchise.name] = cache
            cache
        }
    }

    private fun loadFranchiseData(franchise: String, skipCache: Boolean): Observable<FranchiseDataWrapper> {
        return traverson.newRequest(environment.apiUrl)
                .addHops("information-service", "franchise-data")
                .withParameters(mapOf("franchise" to franchise))
                .setReloadHeader(skipCache)
                .single(FranchiseDataDto::class.java)
                .map { FranchiseDataWrapper(it) }
                .toObservable()
    }

    private fun createAnnouncementsCache() = ReloadableCache { skipCache -> loadAnnouncements(skipCache)}

    /**
     * Each schema becomes the wrapper for its DTO subtype. Any other subtype is rebuilt as an
     * UnknownAnnouncementDto with type UNKNOWN, keeping its id, title, text, link, image and alt
     * text, so the list never holds a raw schema. The explicit List<Any> type lets these unrelated
     * wrappers share one list.
     */
    private fun loadAnnouncements(skipCache: Boolean): Observable<List<Any>> {
        // Only announcements for the APP channel are requested; here the parameter is set before
        // the hops, while the other loaders add hops first.
        return traverson.newRequest(environment.apiUrl)
                .withParameters(mapOf("channel" to "APP"))
                .addHops("information-service", "announcements-by-channel", "announcements")
                .setReloadHeader(skipCache)
                .list(AnnouncementSchema::class.java)
                .map<List<Any>> { schemas ->
                    schemas.map { schema ->
                        when (schema) {
                            is TeaserDto -> TeaserWrapper(schema)
                            is BannerDto -> BannerWrapper(schema)
                            is OverlayDto -> OverlayWrapper(schema)
                            else -> UnknownAnnouncementWrapper(UnknownAnnouncementDto(
                                    announcementId = schema.announcementId,
                                    type = AnnouncementType.UNKNOWN,
                                    title = schema.title,
                                    text = schema.text,
                                    link = schema.link,
                                    image = schema.image,
                                    imageAlt = schema.imageAlt
                            ))
                        }
                    }
                }
                .toObservable()
    }

    private fun getAssetCache(language: Localization.Language): ReloadableCache<AssetWrapper> {
        return assetCaches[language] ?: run {
            // Lowercasing with Locale.ROOT keeps the id independent of the device locale; for
            // instance, a constant named EN gives medi24-terms-en.
            val assetId = "medi24-terms-${language.name.lowercase(Locale.ROOT)}"
            val cache = ReloadableCache { skipCache -> loadAsset(assetId, skipCache) }
            assetCaches[language] = cache
            cache
        }
    }

    private fun loadAsset(assetId: String, skipCache: Boolean): Observable<AssetWrapper> {
        return traverson.newRequest(environment.apiUrl)
                .addHops("information-service", "asset-metadata")
                .withParameters(mapOf("id" to assetId))
                .setReloadHeader(skipCache)
                .single(AssetDto::class.java)
                .map { AssetWrapper(it) }
                .toObservable()
    }

    private fun getPaymentFrequencyCache(partnerId: String, paymentFrequencyPairs: List<Pair<String, String>>): ReloadableCache<List<PaymentFrequencyDateWrapper>> {
        // Only the partner id is checked, so the pairs argument matters only when the cache is
        // first created.
        return paymentFrequencyCaches[partnerId] ?: run {
            val cache = ReloadableCache { skipCache -> loadPaymentFrequencies(paymentFrequencyPairs, skipCache) }
            paymentFrequencyCaches[partnerId] = cache
            cache
        }
    }

    /**
     * One request is built per pair, all with the same skipCache. An empty pairs list builds no
     * request and gives an empty list.
     */
    private fun loadPaymentFrequencies(paymentFrequencyPairs: List<Pair<String, String>>, skipCache: Boolean): Observable<List<PaymentFrequencyDateWrapper>> {
        // The zip below receives the single wrappers as an array of Any in the same order as the
        // pairs, so it casts each one back and keeps that order; an error from any one request
        // ends the combined stream with that error.
        val frequencies = paymentFrequencyPairs.map {
            traverson.newRequest(environment.apiUrl)
                    .addHops("information-service", "payment-pattern")
                    .withParameters(mapOf(
                            "currentPattern" to it.first, "newPattern" to it.second
                    ))
                    .setReloadHeader(skipCache)
                    .single(PaymentFrequencyDateDto::class.java)
                    .map { dto -> PaymentFrequencyDateWrapper(dto) }
                    .toObservable()
        }

        // Combines the results of all pattern requests into one list; zip over no requests emits
        // nothing, so that case gives the empty list
        return Observable.zip(frequencies) { it.map { result -> result as PaymentFrequencyDateWrapper } }
                .defaultIfEmpty(emptyList())
    }
}
