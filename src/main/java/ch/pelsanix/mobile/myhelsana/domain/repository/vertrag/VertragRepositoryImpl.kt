/*
 * Reads contract data from a hypermedia API through Traverson, keeps it in ReloadableCache
 * instances, and posts contract change requests. Four caches are built when the object is created,
 * and one more cache per partner id is created on first use; the vertrags-partner,
 * kostenbeteiligung and payer caches first wait for the first successful partner list from
 * PartnerRepository and send its ids as a parameter. Read methods call either observe() or
 * reload() on a cache. onRefresh clears every cache and onReset also swaps in new instances of the
 * four fixed ones. Update methods skip the caches and post to links carried by the given Product
 * or PayerView.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.vertrag

import ch.pelsanix.mobile.myhelsana.data.kostenbeteiligung.KostenbeteiligungListItemDto
import ch.pelsanix.mobile.myhelsana.data.dortenix.DortenixDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexListDto
import ch.pelsanix.mobile.myhelsana.data.vertrag.UpdateFranchiseBody
import ch.pelsanix.mobile.myhelsana.data.vertrag.VertragsPartnerListDto
import ch.pelsanix.mobile.myhelsana.data.zahler.PayerDto
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.filterSuccess
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatDate
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.franchiseCode
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import app.order.AccidentInclusionChangeWrapper
import app.order.ExkassoChangeWrapper
import app.order.FranchiseUpdateChangeWrapper
import app.order.PaymentFrequencyChangeWrapper
import costshare.CostShare
import io.reactivex.Observable
import okhttp3.MultipartBody
import app.dravovex.DravoVexList
import app.dravovex.ContractPartnerList
import app.dravovex.Product
import app.payer.PayerView
import app.refresh.RefreshableRegistry
import dortenix.DortenixWrapper

class VertragRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    private val partnerRepository: PartnerRepository,
    cacheClearer: RefreshableRegistry
) : ContractRepository {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens before the cache properties below are assigned.
     */
    init {
        cacheClearer.register(this)
    }

    /**
     * These are var because onReset replaces each of them with a freshly built cache.
     */
    private var vertragsPartnerCache = createVertragsPartnerCache()
    private var kostenbeteiligungCache = createKostenbeteiligungCache()
    private var payerCache = createPayerCache()
    private var dravoVexCache = createDravoVexCache()

    /**
     * Unlike the other three fixed caches, this one does not wait for partners and sends no
     * partner ids. The flag the cache passes into the lambda is handed to setReloadHeader.
     */
    private fun createDravoVexCache() = ReloadableCache<DravoVexList> { reloadCache ->
        traverson.newRequest(environment.apiUrl)
            .addHops("vertrag-service", "gesundheit-akutberatung")
            .setReloadHeader(reloadCache)
            .single(DravoVexListDto::class.java)
            .map { it.toDravoVex() }
            .toObservable()
    }

    private fun DravoVexListDto.toDravoVex() = DravoVexList(this)

    /**
     * take(1L) means each load uses only the first successful partner emission; later partner
     * emissions during that load do not start another request.
     */
    private fun createKostenbeteiligungCache() = ReloadableCache<CostShare>() { reloadCache ->
        partnerRepository.partners
            .filterSuccess()
            .take(1L)
            .flatMap { partners ->
                val partnerIds = partners.map { it.partnerId }
                // The list of ids taken from partnerId is passed as the "partnerIds" template
                // parameter. An empty partner list sends an empty list.
                traverson.newRequest(environment.apiUrl)
                    .addHops("vertrag-service", "kostenbeteiligung-by-partner-ids", "kostenbeteiligungen")
                    .withParameters(mapOf("partnerIds" to partnerIds))
                    .setReloadHeader(reloadCache)
                    .list(KostenbeteiligungListItemDto::class.java)
                    .map { it.toKostenbeteiligungList() }
                    .toObservable()
            }
    }

    private fun List<KostenbeteiligungListItemDto>.toKostenbeteiligungList() = CostShare(this)

    private fun createPayerCache() = ReloadableCache<PayerView> { reloadCache ->
        partnerRepository.partners
            .filterSuccess()
            .take(1L)
            .flatMap { partners ->
                val partnerIds = partners.map { it.partnerId }
                // Sends the same partnerIds list as the kostenbeteiligung cache but expects a
                // single PayerDto instead of a list.
                traverson.newRequest(environment.apiUrl)
                    .addHops("vertrag-service", "zahler")
                    .withParameters(mapOf("partnerIds" to partnerIds))
                    .setReloadHeader(reloadCache)
                    .single(PayerDto::class.java)
                    .map { it.toPayer() }
                    .toObservable()
            }
    }

    private fun PayerDto.toPayer() = PayerView(this)

    private fun createVertragsPartnerCache() = ReloadableCache<ContractPartnerList> { reloadCache ->
        partnerRepository.partners
            .filterSuccess()
            .take(1L)
            .flatMap { partners ->
                val partnerIds = partners.map { it.partnerId }
                // Same partner-id step as the payer cache. The result is mapped into one
                // ContractPartnerList.
                traverson.newRequest(environment.apiUrl)
                    .addHops("vertrag-service", "vertrags-partner")
                    .withParameters(mapOf("partnerIds" to partnerIds))
                    .setReloadHeader(reloadCache)
                    .single(VertragsPartnerListDto::class.java)
                    .map { it.toVertragsPartner() }
                    .toObservable()
            }
    }

    private fun VertragsPartnerListDto.toVertragsPartner() = ContractPartnerList(this)

    /**
     * Keyed by partnerId, with one cache per partner. onRefresh empties the whole map.
     */
    private val dortenixCaches: HashMap<String, ReloadableCache<DortenixWrapper>> = HashMap()

    /**
     * Returns the stored cache for the id, or builds one and stores it. For example, two calls
     * with "A" share one cache. After onRefresh the map is empty, so the next call with "A" builds
     * a new cache.
     */
    private fun getDortenixCache(partnerId: String): ReloadableCache<DortenixWrapper> =
        dortenixCaches[partnerId] ?: ReloadableCache { reloadCache ->
            traverson.newRequest(environment.apiUrl)
                .addHops("vertrag-service", "dortenix")
                .withParameters(mapOf("partnerId" to partnerId))
                .setReloadHeader(reloadCache)
                .single(DortenixDto::class.java)
                .map { it.toDorteNix() }
                .toObservable()
        }.also { dortenixCaches[partnerId] = it }

    private fun DortenixDto.toDorteNix() = DortenixWrapper(this)

    /**
     * Same cache as observeContractDetails, but this one uses observe() while that one uses
     * reload().
     */
    override fun observeContracts() = vertragsPartnerCache.observe()

    override fun observeContractDetails() = vertragsPartnerCache.reload()

    override fun observeContractSummaries() = dravoVexCache.reload()

    /**
     * Posts to the product's documentLink. The date is formatted as yyyy-MM-dd and the franchise
     * goes through franchiseCode. No cache is cleared afterwards, so cached contract data stays as
     * it was until a reload or refresh.
     */
    override fun updateFranchise(franchiseUpdateChange: FranchiseUpdateChangeWrapper, produkt: Product): Observable<UpdateResponse> =
        traverson.newRequest(produkt.documentLink.toString())
            .post(UpdateFranchiseBody(gueltigAb = formatDate(franchiseUpdateChange.gueltigAb, "yyyy-MM-dd"), franchise = franchiseCode(franchiseUpdateChange.franchise)))
            .single(UpdateResponse::class.java)
            .toObservable()

    override fun observeInsurance() = kostenbeteiligungCache.observe()

    override fun getContractsByPartner(partnerId: String): Observable<RxResult<DortenixWrapper>> =
        getDortenixCache(partnerId).reload()

    /**
     * Clearing the dortenix map removes the per-partner caches themselves, not just their
     * contents, so later getDortenixCache calls build new ones.
     */
    override fun onRefresh() {
        vertragsPartnerCache.clear()
        kostenbeteiligungCache.clear()
        dortenixCaches.clear()
        payerCache.clear()
        dravoVexCache.clear()
    }

    /**
     * Posts the change wrapper's dto unchanged to the payer's invoiceLink.
     */
    override fun updatePaymentFrequency(paymentFrequencyChange: PaymentFrequencyChangeWrapper, payer: PayerView): Observable<UpdateResponse> =
        traverson.newRequest(payer.invoiceLink.toString())
            .post(paymentFrequencyChange.dto)
            .single(UpdateResponse::class.java)
            .toObservable()

    override fun observeContractsByPartner(partnerId: String): Observable<RxResult<DortenixWrapper>> =
        getDortenixCache(partnerId).observe()

    override fun observeContractSummariesStream(): Observable<RxResult<DravoVexList>> = dravoVexCache.observe()

    /**
     * The four fixed caches are cleared first and then replaced. Observables that callers already
     * got from the old instances stay tied to those old objects. The dortenix map needs no
     * replacement because onRefresh has already emptied it.
     */
    override fun onReset() {
        onRefresh()
        vertragsPartnerCache = createVertragsPartnerCache()
        kostenbeteiligungCache = createKostenbeteiligungCache()
        payerCache = createPayerCache()
        dravoVexCache = createDravoVexCache()
    }

    override fun updateAccidentInclusion(accidentInclusionChange: AccidentInclusionChangeWrapper, produkt: Product,
        attachments: List<AttachmentFile>): Observable<UpdateResponse> {
        // The request is sent as a multipart form: two text fields and then any attachment parts.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("unfallEinschluss", accidentInclusionChange.unfallEinschluss.toString())
        builder.addFormDataPart("gueltigAb", formatDate(accidentInclusionChange.gueltigAb, "yyyy-MM-dd"))

        // An attachment whose toMultipartPart() returns null is left out without an error, so an
        // empty or fully skipped list sends only the two text fields.
        attachments.forEach { it.toMultipartPart()?.let { part -> builder.addPart(part) } }
        // Unlike updateFranchise, which posts to documentLink, this posts to the product's
        // infoLink.
        return traverson.newRequest(produkt.infoLink.toString())
            .post(builder.build())
            .single(UpdateResponse::class.java)
            .toObservable()
    }

    /**
     * Posts to the payer's reminderLink. The payment-frequency update uses invoiceLink instead.
     */
    override fun updateExkasso(exkassoChange: ExkassoChangeWrapper, payer: PayerView): Observable<UpdateResponse> =
        traverson.newRequest(payer.reminderLink.toString())
            .post(exkassoChange.dto)
            .single(UpdateResponse::class.java)
            .toObservable()

    /**
     * reload() on the payer cache, while observePayer below calls observe() on the same cache.
     */
    override fun observePayers(): Observable<RxResult<PayerView>> = payerCache.reload()

    override fun observePayer(): Observable<RxResult<PayerView>> = payerCache.observe()

    /**
     * Shares kostenbeteiligungCache with observeInsurance but calls reload() instead of observe().
     */
    override fun observeInsuranceSummary(): Observable<RxResult<CostShare>> = kostenbeteiligungCache.reload()

    // Response type of the update requests, which carry no content
    object UpdateResponse
}
