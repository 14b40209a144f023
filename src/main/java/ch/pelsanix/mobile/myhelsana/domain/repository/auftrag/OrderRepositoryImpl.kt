/*
 * Implements OrderRepository over a Traverson client: every request starts at environment.apiUrl
 * and follows link hops under auftrag-service. The order journal lives in one ReloadableCache of
 * OrderRecord lists. Existing-pendenz lookups live in ReloadableCaches that are created on first
 * use and stored per partnerNr, and the read methods only delegate to these caches. Creating
 * orders and uploading invoices bypass the caches and post straight to the service. The
 * constructor registers the repository with the RefreshableRegistry; onRefresh then refreshes the
 * order cache, and onReset also replaces it with a new one.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.auftrag

import app.order.AccidentReportOrderWrapper
import app.order.AccidentUpdateOrderWrapper
import app.order.AddressUpdateOrderWrapper
import app.order.ContactUpdateOrderWrapper
import app.order.CreatePendenzWrapper
import app.order.JaldaToOrderWrapper
import app.order.ExistingPendenzWrapper
import app.order.ExkassoOrderWrapper
import app.order.FranchiseUpdateOrderWrapper
import app.order.InsuranceCardOrderWrapper
import app.order.InsuranceCardRequestWrapper
import app.order.InvoiceUploadOrderWrapper
import app.order.OrderRecord
import app.order.PaymentFrequencyOrderWrapper
import app.order.PersonUpdateOrderWrapper
import app.order.SelfTestOneTimeOrderWrapper
import app.order.SelfTestSubscriptionCancelOrderWrapper
import app.order.SelfTestSubscriptionOrderWrapper
import app.order.UnknownOrderWrapper
import app.refresh.RefreshableRegistry
import app.scandata.EmptyScanDataPart
import app.scandata.ScanDataPart
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentReportOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ContactUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.JaldaToOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExistingPendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.ExkassoOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.FranchiseUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InvoiceUploadResponse
import ch.pelsanix.mobile.myhelsana.data.auftrag.OrderSchema
import ch.pelsanix.mobile.myhelsana.data.auftrag.PaymentFrequencyOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PersonUpdateOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimeOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionCancelDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.UnknownOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.Environment
import ch.pelsanix.mobile.myhelsana.helpers.rx.ReloadableCache
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.scan.model.ScanSession
import ch.pelsanix.mobile.myhelsana.util.setReloadHeader
import ch.pelsanix.mobile.traverson.Traverson
import okhttp3.MultipartBody
import io.reactivex.Observable

class OrderRepositoryImpl(
    private val environment: Environment,
    private val traverson: Traverson,
    cacheClearer: RefreshableRegistry,
) : OrderRepository {
    /**
     * Has no fields, so an emission of it only tells the caller that a create request completed;
     * createOrder and createInsuranceCardOrder both use it as their response type.
     */
    object SharedInstance

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    private var ordersCache: ReloadableCache<List<OrderRecord>>
    /**
     * Entries are added by getCachedPendenz and are never removed by this class, not even in
     * onReset.
     */
    private val pendenzCache: HashMap<String, ReloadableCache<ExistingPendenzWrapper>>

    /**
     * The loader passes the cache's argument to setReloadHeader, requests the orders list as
     * OrderSchema items and maps them to OrderRecord wrappers.
     */
    private fun createOrdersCache(): ReloadableCache<List<OrderRecord>> {
        return ReloadableCache {
            traverson
                .newRequest(environment.apiUrl)
                .addHops("auftrag-service", "order-journal", "orders")
                .setReloadHeader(it)
                .list(OrderSchema::class.java)
                .map {
                    toOrderRecords(it)
                }
                .toObservable()
        }
    }

    /**
     * Maps each schema to the wrapper for its concrete DTO class, keeping the list's length and
     * order. Example: [InvoiceUploadOrderDto, an unlisted subtype] becomes
     * [InvoiceUploadOrderWrapper, UnknownOrderWrapper].
     */
    private fun toOrderRecords(list: List<OrderSchema>): List<OrderRecord> {
        // The explicit type arguments make every branch, including the labelled return, yield
        // OrderRecord.
        return list.map<OrderSchema, OrderRecord> { schema ->
            when (schema) {
                is InvoiceUploadOrderDto -> InvoiceUploadOrderWrapper(schema)
                is ContactUpdateOrderDto -> ContactUpdateOrderWrapper(schema)
                is InsuranceCardOrderDto -> InsuranceCardOrderWrapper(schema)
                is AccidentUpdateOrderDto -> AccidentUpdateOrderWrapper(schema)
                is FranchiseUpdateOrderDto -> FranchiseUpdateOrderWrapper(schema)
                is AddressUpdateOrderDto -> AddressUpdateOrderWrapper(schema)
                is PersonUpdateOrderDto -> PersonUpdateOrderWrapper(schema)
                is PaymentFrequencyOrderDto -> PaymentFrequencyOrderWrapper(schema)
                is ExkassoOrderDto -> ExkassoOrderWrapper(schema)
                is JaldaToOrderDto -> JaldaToOrderWrapper(schema)
                is SelfTestSubscriptionOrderDto -> SelfTestSubscriptionOrderWrapper(schema)
                is SelfTestOneTimeOrderDto -> SelfTestOneTimeOrderWrapper(schema)
                is SelfTestSubscriptionCancelDto -> SelfTestSubscriptionCancelOrderWrapper(schema)
                is AccidentReportOrderDto -> AccidentReportOrderWrapper(schema)
                else -> {
                    // Any other subtype keeps only businessCaseId, ebId and createdOn, with type
                    // and status set to UNKNOWN, so every schema still yields a record.
                    return@map UnknownOrderWrapper(
                        orderDto = UnknownOrderDto(
                            businessCaseId = schema.businessCaseId,
                            ebId = schema.ebId,
                            createdOn = schema.createdOn,
                            type = OrderType.UNKNOWN,
                            status = OrderStatus.UNKNOWN,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Assigns both caches; registering with cacheClearer lets the registry call onRefresh and
     * onReset on this repository.
     */
    init {
        cacheClearer.register(this)
        ordersCache = createOrdersCache()
        pendenzCache = HashMap()
    }

    // ---------------------------------------------------------------------------------------------
    // Cache Handling
    // ---------------------------------------------------------------------------------------------

    private fun getCachedPendenz(
        orderType: OrderType,
        partnerNr: String,
        einreicheFrist: String,
    ): ReloadableCache<ExistingPendenzWrapper> {
        // Returns the existing cache for this partnerNr, so the loader is built only once per
        // partner.
        val cachedPendenz = pendenzCache[partnerNr]
        if (cachedPendenz != null) {
            return cachedPendenz
        }
        // The loader queries exists-pendenz with auftragTyp, partnerNr and einreichefrist as
        // parameters, forwards the cache's argument to setReloadHeader and wraps the single
        // ExistingPendenzDto.
        val cache = ReloadableCache {
            traverson
                .newRequest(environment.apiUrl)
                .addHops("auftrag-service", "exists-pendenz")
                .withParameters(
                    mapOf(
                        Pair("auftragTyp", orderType),
                        Pair("partnerNr", partnerNr),
                        Pair("einreichefrist", einreicheFrist),
                    ),
                )
                .setReloadHeader(it)
                .single(ExistingPendenzDto::class.java)
                .map { ExistingPendenzWrapper(it) }
                .toObservable()
        }
        // Stored before returning, so later observe and fetch calls for this partner share the
        // same cache.
        pendenzCache[partnerNr] = cache
        return cache
    }

    // ---------------------------------------------------------------------------------------------
    // Create new order
    // ---------------------------------------------------------------------------------------------

    override fun createOrder(request: CreatePendenzWrapper) = traverson
        .newRequest(environment.apiUrl)
        .addHops("auftrag-service", "create-pendenz")
        .post(request.dto)
        .single(OrderRepositoryImpl.SharedInstance::class.java)
        .toObservable()

    // ---------------------------------------------------------------------------------------------
    // Order Handling
    // ---------------------------------------------------------------------------------------------

    override fun onRefresh() {
        // Only the order journal is refreshed; pendenz caches stay as they are.
        ordersCache.refresh()
    }

    /**
     * getOrders and observeOrders read the same cache, through its get and observe methods
     * respectively.
     */
    override fun getOrders() = ordersCache.get()
    override fun observeOrders(): Observable<RxResult<List<OrderRecord>>> = ordersCache.observe()

    /**
     * Shares the per-partner cache with fetchExistingPendenz, which reads it with get instead of
     * observe.
     */
    override fun observeExistingPendenz(
        orderType: OrderType,
        partnerNr: String,
        einreicheFrist: String,
    ) = getCachedPendenz(orderType, partnerNr, einreicheFrist).observe()

    /**
     * Same request shape as createOrder, but posts to the order-insurance-card hop.
     */
    override fun createInsuranceCardOrder(request: InsuranceCardRequestWrapper) = traverson
        .newRequest(environment.apiUrl)
        .addHops("auftrag-service", "order-insurance-card")
        .post(request.dto)
        .single(OrderRepositoryImpl.SharedInstance::class.java)
        .toObservable()

    /**
     * Sends one multipart form POST to upload-invoices. Parts come in a fixed order: the source
     * field, one part per file that can produce one, then exactly one scan-data part. Example:
     * three files, one of which returns null from toMultipartPart, and no scan session, give 1 + 2
     * + 1 = 4 parts.
     */
    override fun uploadInvoices(
        files: List<AttachmentFile>,
        source: String,
        documentScanData: ScanSession?,
        threshold: Float,
    ): Observable<InvoiceUploadResponse> {
        // The FORM type makes the body multipart/form-data, and source is always its first part.
        var multipartBuild: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("source", source)

        files.forEach {
            // Files whose toMultipartPart returns null are skipped without error; an empty list
            // leaves only the source and scan-data parts.
            val filePart = it.toMultipartPart() ?: return@forEach
            multipartBuild = multipartBuild.addPart(filePart)
        }

        // threshold is used only when documentScanData is present.
        val scanDataPart = documentScanData?.let { ScanDataPart(documentScanData, threshold).build() }
        // Falls back to an empty scan-data part, so the body always ends with exactly one
        // scan-data part.
        multipartBuild = multipartBuild.addPart(scanDataPart ?: EmptyScanDataPart().build())
        return traverson
            .newRequest(environment.apiUrl)
            .addHops("auftrag-service", "upload-invoices")
            .post(multipartBuild.build())
            .single(InvoiceUploadResponse::class.java)
            .toObservable()
    }

    /**
     * Refreshes the current order cache, then replaces it; subscribers obtained earlier through
     * observeOrders stay attached to the old instance, and pendenzCache is kept.
     */
    override fun onReset() {
        onRefresh()
        ordersCache = createOrdersCache()
    }

    override fun fetchExistingPendenz(
        orderType: OrderType,
        partnerNr: String,
        einreicheFrist: String,
    ) = getCachedPendenz(orderType, partnerNr, einreicheFrist).get()

    /**
     * Each constant carries its lowercase string form in type, for example SCAN_SDK has "scansdk".
     */
    enum class ScanSource(val type: String) {
        LOCAL("local"), SCAN_SDK("scansdk")
    }
}
