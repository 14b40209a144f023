/*
 * Each test takes repositories from the Koin graph that startDemoKoin builds when the test
 * instance is created. It reads their first emission through the value helper and compares it with
 * fixed values from the demo data. Calls that write (the preference update, orders, messages,
 * conversations) are checked only by what they emit back. After every test, stopKoin clears the
 * global context, so the next instance starts over. The postcode search is the one call made over
 * HTTP, to a server started inside the test itself.
 */
package ch.pelsanix.mobile.myhelsana.main

import app.order.CreatePendenzWrapper
import app.order.InsuranceCardRequestWrapper
import ch.pelsanix.mobile.myhelsana.data.auftrag.CreatePendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.InsuranceCardRequestDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.PendenzDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.data.conversation.enumeration.ConversationType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepositoryImpl
import ch.pelsanix.mobile.myhelsana.domain.repository.benefit.BenefitRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.conversation.ConversationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.faktura.FakturaRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import conversation.Conversation
import conversation.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import v2.LocalitySearch

/** In demo mode the application's own Koin graph answers the repositories from the bundled demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DemoModeTest {

    /**
     * This runs once per test method, because JUnit creates a fresh instance for each one, so
     * every test gets a restarted demo graph with the demo user already set as whoami.
     */
    private val koin = startDemoKoin()

    /**
     * Clears the global Koin context after each test, so the graph of one test is no longer
     * registered when the next test's field initializer runs.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Blocks until the first emission and casts it to RxResult.Next. Any other RxResult as the
     * first item makes the cast throw ClassCastException, and an empty stream makes blockingFirst
     * throw, so a missing demo answer fails the test instead of yielding null.
     */
    private fun <T> io.reactivex.Observable<RxResult<T>>.value(): T = (blockingFirst() as RxResult.Next).value

    @Test
    fun partnersAndContractsComeFromTheDemoAssets() {
        val partners = koin.get<PartnerRepository>()
        assertEquals(listOf("Anna Muster", "Luca Muster"), partners.partners.value().map { it.fullName })
        assertEquals("Kundenberatung", partners.kundensupport.value().consultation?.emailAddress)
        val preferences = partners.quaviNia.value()
        assertEquals(true, preferences.policeVersand)
        // The write is checked only for emitting something; blockingFirst throws if the stream
        // errors or ends empty.
        partners.updateQuaviNia(preferences).blockingFirst()

        val contracts = koin.get<ContractRepository>()
        // Partner 4856252 links the summaries, the insurance amounts and the per-partner contract
        // lookup, so all three reads must agree on the same demo partner.
        assertEquals("4856252", contracts.observeContractSummaries().value().advices[0].partner?.dto?.partnerId)
        assertTrue(contracts.observeInsurance().value().amounts.any { it.partnerId == "4856252" })
        assertEquals("CH9300762011623852957", contracts.observePayer().value().inkassoPayer?.bankDetails?.iban)
        assertEquals("80756001230000123456", contracts.getContractsByPartner("4856252").value().cardNumber)
    }

    @Test
    fun ordersInvoicesAndBenefitsComeFromTheDemoAssets() {
        val orders = koin.get<OrderRepository>()
        assertEquals("BC1001", orders.getOrders().value()[0].businessCaseId)
        // No pending item exists in the demo data for this type, customer and date, so the list is
        // empty rather than failing.
        assertEquals(0, orders.fetchExistingPendenz(OrderType.INVOICE_UPLOAD, "M4856252", "2026-03-31").value().size)
        val pendenz = PendenzDto(Date(), true, false)
        assertTrue(orders.createOrder(CreatePendenzWrapper(CreatePendenzDto("M4856252", "Anna", "Muster", OrderType.INVOICE_UPLOAD, pendenz)))
            .blockingFirst() is OrderRepositoryImpl.SharedInstance)
        // The card request is built from a partner DTO that the demo graph itself returned.
        val partner = koin.get<PartnerRepository>().partners.value()[0].dto
        assertTrue(orders.createInsuranceCardOrder(InsuranceCardRequestWrapper(InsuranceCardRequestDto(partner, InsuranceCardReasonType.LOST)))
            .blockingFirst() is OrderRepositoryImpl.SharedInstance)
        // An empty file list still yields business case BC2001.
        assertEquals("BC2001", orders.uploadInvoices(emptyList(), "camera", null, 0f).blockingFirst().businessCaseId)

        assertEquals("2026-03", koin.get<FakturaRepository>().getFakturas().value()[0].invoiceNumber)
        val benefits = koin.get<BenefitRepository>().getBenefits(listOf("4856252"), Date(0), Date(), null).value()
        assertEquals("LA501", benefits.benefits[0].invoiceNumber)
    }

    @Test
    fun conversationsComeFromAndGoToTheDemoAssets() {
        val repository = koin.get<ConversationRepository>()
        assertEquals("Frage zur Prämienrechnung", repository.conversations.value()[0].subject)
        val conversation = repository.getConversation("c1").value()
        assertEquals("m1", conversation.messages[0].dto.messageId)
        // Each write returns its result as the first emission: the sent message as m9, the new
        // conversation below as c3, and the updated one keeping c1.
        assertEquals("m9", repository.sendMessage(conversation, Message.Factory().create("Vielen Dank."), emptyList()).blockingFirst().dto.messageId)
        val created = Conversation.Factory().create("Neue Anfrage", "Neue Anfrage", ConversationType.values()[0], null)
        assertEquals("c3", repository.createConversation(created, emptyList()).blockingFirst().dto.conversationId)
        conversation.setHasNewMessage(true)
        assertEquals("c1", repository.updateConversation(conversation).blockingFirst().dto.conversationId)
    }

    @Test
    fun informationAndDocumentsComeFromTheDemoAssets() {
        val information = koin.get<InformationRepository>()
        assertTrue(information.getAnnouncements().value().isNotEmpty())
        assertTrue(information.getFranchiseData(Franchise.values()[0]).value().items.isNotEmpty())
        assertEquals(1, information.getPaymentFrequencies("4856252", listOf("monatlich" to "jaehrlich")).value().size)
        assertEquals("PostFinance AG", information.getBankData("9000").value().financialInstitution)
        assertEquals("medi24-terms-de", information.getAsset(Localization.Language.DE).value().assetId)

        val document = koin.get<DocumentRepository>().getDocuments().value().documents[0]
        assertEquals("DOC1", document.documentId)
        // The downloaded file must begin with the PDF header bytes %PDF, not be empty or plain
        // text.
        assertTrue((document.observeDownload().blockingFirst() as RxResult.Next).value.file.readBytes().decodeToString().startsWith("%PDF"))
    }

    /** The postcode search asks the Swiss Post service named in the app config, which has no demo file: here a local server stands in for it. */
    @Test
    fun postcodeSearchReadsTheLocalityService() {
        // The server runs only for this test; the finally block stops it even when the search or
        // an assertion throws.
        val server = startPostcodeServer()
        try {
            // The URL carries the local server's port, so the request stays on the machine;
            // blockingGet waits for the single result.
            val result = koin.get<LocalitySearch>().searchLocalities("http://localhost:${server.address.port}/plzort", "3030").blockingGet()
            // single() requires exactly one locality. containsAll then only checks that "3030" and
            // "Bern" appear among the five fields, in whichever fields they are.
            assertTrue(with(result.details.single()) { listOf(label, zipCode, municipality, municipalityNr, city) }.containsAll(listOf("3030", "Bern")))
        } finally {
            server.stop(0)
        }
    }
}
