/*
 * Implements the partner repository on Traverson, which reaches each resource by following link
 * hops from the API root URL. Three ReloadableCache instances hold partners, kundensupport and
 * quaviNia. Each cache gets a fetch function that maps the response DTO into its view type. Reads
 * only delegate to the caches. Refresh clears them, and reset also replaces them. Update calls
 * bypass the caches and emit Completion.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.partner

import app.order.AddressChangeWrapper
import app.order.ContactChangeWrapper
import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView
import app.refresh.RefreshableRegistry
import ch.pelsanix.mobile.myhelsana.data.quavinia.QuaviNiaDto
import ch.pelsanix.mobile.myhelsana.data.kundensupport.KundensupportDto
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerDto
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import quavinia.QuaviNia
import io.reactivex.Observable
import okhttp3.MultipartBody
import support.view.KundensupportInfo

class PartnerRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    cacheClearer: RefreshableRegistry
) : PartnerRepository {

    init {
        cacheClearer.register(this)
    }

    /**
     * These are vars so onReset can swap in new caches. The getters below read the field on every
     * access, so later callers reach the replacement.
     */
    private var partnersCache: ReloadableCache<List<PartnerView>> = createPartnersCache()
    private var kundensupportCache: ReloadableCache<KundensupportInfo> = createKundensupportCache()
    private var quaviNiaCache: ReloadableCache<QuaviNia> = createQuaviNiaCache()

    /**
     * The cache supplies forceReload, and this function only passes it on through setReloadHeader.
     * The single DTO response is wrapped into QuaviNia.
     */
    private fun createQuaviNiaCache(): ReloadableCache<QuaviNia> =
        ReloadableCache(fetchNewDataObservable = { forceReload ->
            traverson.newRequest(environment.apiUrl)
                .addHops("partner-service", "document-preferences", "get-document-preferences")
                .setReloadHeader(forceReload)
                .single(QuaviNiaDto::class.java)
                .map { QuaviNia(it) }
                .toObservable()
        })

    private fun createKundensupportCache(): ReloadableCache<KundensupportInfo> =
        ReloadableCache(fetchNewDataObservable = { forceReload ->
            traverson.newRequest(environment.apiUrl)
                .addHops("partner-service", "kundensupport")
                .setReloadHeader(forceReload)
                .single(KundensupportDto::class.java)
                .map { KundensupportInfo(it) }
                .toObservable()
        })

    /**
     * Uses list() instead of single(), so the response is read as a list of PartnerDto. Each
     * element becomes a PartnerView, in the same order.
     */
    private fun createPartnersCache() =
        ReloadableCache(fetchNewDataObservable = { forceReload ->
            traverson.newRequest(environment.apiUrl)
                .addHops("partner-service", "all", "partners")
                .setReloadHeader(forceReload)
                .list(PartnerDto::class.java)
                .map { list -> list.map { dto -> PartnerView(dto) } }
                .toObservable()
        })

    override val partners: Observable<RxResult<List<PartnerView>>>
        get() = partnersCache.get()

    override val quaviNia: Observable<RxResult<QuaviNia>>
        get() = quaviNiaCache.get()

    override val kundensupport: Observable<RxResult<KundensupportInfo>>
        get() = kundensupportCache.get()

    override fun observePartners(): Observable<RxResult<List<PartnerView>>> =
        partnersCache.observe()

    override fun observeQuaviNia(): Observable<RxResult<QuaviNia>> =
        quaviNiaCache.observe()

    override fun onRefresh() {
        partnersCache.clear()
        kundensupportCache.clear()
        quaviNiaCache.clear()
    }

    /**
     * Clears the current caches first, then builds new ones. Reads made after a reset go through
     * the new instances.
     */
    override fun onReset() {
        onRefresh()
        partnersCache = createPartnersCache()
        kundensupportCache = createKundensupportCache()
        quaviNiaCache = createQuaviNiaCache()
    }

    /**
     * Marker type passed to single() as the response type of every update call. The emitted value
     * carries no data, so callers go by completion or error.
     */
    object Completion

    override fun updateQuaviNia(quaviNia: QuaviNia): Observable<Completion> =
        traverson
            .newRequest(environment.apiUrl)
            .addHops("partner-service", "document-preferences", "update-document-preferences")
            .post(quaviNia.dto)
            .single(Completion::class.java)
            .toObservable()

    /**
     * The target is the updateAddressLink of the given partner rather than a hop path. The request
     * therefore depends on which PartnerView is passed in. updateContact and updatePartnerBasedata
     * work the same way.
     */
    override fun updateAddress(addressChange: AddressChangeWrapper, partner: PartnerView): Observable<Completion> =
        traverson.newRequest(partner.updateAddressLink.toString())
            .post(addressChange.dto)
            .single(Completion::class.java)
            .toObservable()

    override fun updatePartnerBasedata(partnerBasedataChange: PartnerBasedataChangeWrapper, partner: PartnerView, attachments: List<AttachmentFile>): Observable<Completion> {
        // Builds a multipart form instead of a plain body because files can be attached. Six text
        // fields come first, then one part per attachment in list order. Title, maritalStatus and
        // gender are sent via toString(). The birthday uses the yyyy-MM-dd pattern, so 3 March
        // 1985 becomes 1985-03-03.
        val formData = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("titel", partnerBasedataChange.dto.title.toString())
            .addFormDataPart("vorname", partnerBasedataChange.dto.firstName)
            .addFormDataPart("name", partnerBasedataChange.dto.surname)
            .addFormDataPart("geburtsdatum", TextFormatter.formatDate(partnerBasedataChange.dto.birthday, "yyyy-MM-dd"))
            .addFormDataPart("zivilstand", partnerBasedataChange.dto.maritalStatus.toString())
            .addFormDataPart("geschlecht", partnerBasedataChange.dto.gender.toString())
            .apply {
                // attachments without a multipart part are skipped
                for (attachmentFile in attachments) {
                    addPart(attachmentFile.toMultipartPart() ?: continue)
                }
            }
            .build()

        return traverson.newRequest(partner.updateBasedataLink.toString())
            .post(formData)
            .single(Completion::class.java)
            .toObservable()
    }

    override fun updateContact(contactChange: ContactChangeWrapper, partner: PartnerView): Observable<Completion> =
        traverson.newRequest(partner.updateContactLink.toString())
            .post(contactChange.dto)
            .single(Completion::class.java)
            .toObservable()
}
