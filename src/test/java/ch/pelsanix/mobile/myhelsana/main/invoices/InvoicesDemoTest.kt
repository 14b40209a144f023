package ch.pelsanix.mobile.myhelsana.main.invoices

import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentCategory
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentFilterViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentSortHolder
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentViewModel
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentsViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.view.InvoiceDetailFragment
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.BenefitModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryFilterState
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.CategoryHeaderViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceFilters
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceModel
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoicesViewModel2
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import ch.pelsanix.mobile.myhelsana.main.idleUntil
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.UserSessionStore
import ch.pelsanix.mobile.myhelsana.main.AppSupport
import ch.pelsanix.mobile.myhelsana.util.sha256
import com.google.crypto.tink.subtle.AesGcmJce
import invoice.InvoiceState
import org.junit.Assert.assertArrayEquals
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.stopKoin

/** The Invoices tab and the documents list, built by the app's own Koin graph on the demo data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class InvoicesDemoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun invoicesListOpenThenPaidAndATapOpensTheDetail() {
        val model = startDemoKoin().get<InvoicesViewModel2>()
        model.openItems.observeForever { }
        idleUntil { model.openItems.value != null }

        val items = model.openItems.value!!
        assertEquals(InvoiceState.OPEN, (items.first() as CategoryHeaderViewModel).category)
        assertEquals("F3001", (items[1] as InvoiceModel).faktura.invoiceNumber)
        assertEquals(InvoiceState.CLOSED, items.filterIsInstance<CategoryHeaderViewModel>().last().category)
        assertTrue(items.filterIsInstance<InvoiceModel>().drop(1).none { it.faktura.isOpen })

        (items[1] as InvoiceModel).showDetails()
        assertTrue(model.fragmentHolder.value is InvoiceDetailFragment)
    }

    @Test
    fun benefitsOfThisAndLastYearComeUnderTheirYearHeadersAndResort() {
        val model = startDemoKoin().get<InvoicesViewModel2>()
        idleUntil { model.benefitItems != null }

        val items = model.benefitListItems.value!!
        assertTrue(items.first() is CategoryFilterState)
        assertEquals(listOf("501", "502"), items.drop(1).takeWhile { it is BenefitModel }.map { (it as BenefitModel).benefit.benefitLabel })

        model.setBenefitsSortMode(InvoiceSortOrder.NEWEST_BY_INBOUND_DATE)
        val lastYear = model.benefitListItems.value!!.filterIsInstance<BenefitModel>().drop(2)
        assertEquals(listOf("504", "503"), lastYear.map { it.benefit.benefitLabel })
    }

    @Test
    fun checkingACategoryFilterNarrowsTheBenefitsAndCountsOnTheBadge() {
        val koin = startDemoKoin()
        val model = koin.get<InvoicesViewModel2>()
        idleUntil { model.benefitItems != null }
        val filters = koin.get<InvoiceFilters>()
        filters.attachView(model)

        val category = filters.filterGroupList!!.filterGroups.first().filterModels.first()
        category.checkedLiveData.value = true
        filters.refresh()

        assertEquals(1, model.selectedNavItem.value)
        val shown = model.benefitListItems.value!!.filterIsInstance<BenefitModel>()
        assertTrue(shown.isNotEmpty() && shown.all { category.filter.test(it.benefit) })
    }

    @Test
    fun benefitDetailDownloadsTheLinkedStatement() {
        val koin = startDemoKoin()
        val benefit = koin.get<InvoicesViewModel2>().also { m -> idleUntil { m.benefitItems != null } }.benefitItems!!.first().benefit
        val model = koin.get<InvoicesViewModel>()
        model.canDownload.observeForever { }
        model.document.observeForever { }
        model.setBenefit(benefit)
        idleUntil { model.canDownload.value != null }
        model.onDownloadClicked()
        idleUntil { model.document.value != null }

        assertTrue(model.canDownload.value!!)
        assertTrue(model.document.value!!.file.length() > 0)
    }

    @Test
    fun invoiceDetailFindsTheInvoiceByItsNumberAndOpensItsPdf() {
        val model = startDemoKoin().get<InvoiceDetailViewModel>()
        model.invoiceModel.observeForever { }
        model.loadInvoice("F3002")
        idleUntil { model.invoiceModel.value != null }

        assertEquals("2026-02", model.invoiceModel.value!!.faktura.description)

        model.documentEvent.observeForever { }
        model.openSelectedDocument()
        idleUntil { model.documentEvent.value != null }
        assertTrue(model.documentEvent.value!!.file.length() > 0)
    }

    @Test
    fun documentsListStartsWithTheSortHeader() {
        val model = startDemoKoin().get<DocumentsViewModel>()
        model.documentItems.observeForever { }
        model.loadDocuments()
        idleUntil { (model.documentItems.value?.size ?: 0) > 1 }

        val items = model.documentItems.value!!
        assertTrue(items.first() is DocumentSortHolder)
        assertTrue(items.drop(1).all { it is DocumentModel })
    }

    @Test
    fun documentsFilteredByTypeCountOnTheBadge() {
        val koin = startDemoKoin()
        val model = koin.get<DocumentsViewModel>()
        model.documentItems.observeForever { }
        model.loadDocuments()
        idleUntil { model.documentModels != null }
        val filters = koin.get<DocumentFilterViewModel>()
        filters.setDocumentViewModel(model)

        val payments = filters.filterGroupList!!.filterGroups.first().filterModels.first { it.filter == DocumentCategory.PAYMENTS }
        payments.checkedLiveData.value = true
        filters.refresh()
        idleUntil { model.filterCount.value == 1 }

        val shown = model.documentItems.value!!.drop(1).map { (it as DocumentModel).document.documentType.name }
        assertEquals(listOf("BENEFIT_STATEMENT"), shown.distinct())
    }

    @Test
    fun documentDetailOpensThePdfOfTheSelectedDocument() {
        val model = startDemoKoin().get<DocumentViewModel>()
        model.selectedDocument.observeForever { }
        model.documentEvents.observeForever { }
        model.loadDocument("DOC1")
        idleUntil { model.selectedDocument.value != null }
        model.clearSelection()
        idleUntil { model.documentEvents.value != null }

        assertEquals("DOC1", model.documentEvents.value!!.document.documentId)
        assertTrue(model.documentEvents.value!!.file.length() > 0)
    }

    @Test
    fun basicAccountOpensItsOwnScanFromTheEncryptedLocalCopy() {
        val user = UserSessionStore.basicDemoUser
        startDemoKoin().get<CredentialsStore>().whoami = user
        val context = RuntimeEnvironment.getApplication()
        val plain = "%PDF-1.4 scan".toByteArray()
        File(AppSupport.getUserScanDir(context, user.subject!!), "case1").apply { parentFile!!.mkdirs() }
            .writeBytes(AesGcmJce(user.subject!!.sha256("case1")).encrypt(plain, "case1".toByteArray()))
        val opened = SingleEventLiveData<DownloadedDocument>().also { it.observeForever { } }

        DocumentModel(Document(DocumentDto(fileName = "scan.pdf", displayName = "Scan", businessCaseId = "case1", mimeType = "scan.pdf")), null, opened, null)
            .openDocument(context)
        idleUntil { opened.value != null }

        assertArrayEquals(plain, opened.value!!.file.readBytes())
    }
}
