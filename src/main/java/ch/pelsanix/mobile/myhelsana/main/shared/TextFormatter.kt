/*
 * Turns domain values such as enums, amounts, dates, addresses, orders and invoices into display
 * strings, spannables, colors and drawables for the UI, all from one Koin-aware singleton. Many
 * label methods build a resource name from a prefix and the value's string form, then resolve it
 * through getStringByName, getStringResourceId and getResourceIdentifier. In that chain a miss is
 * logged and sent to the crash reporter, and the caller gets an empty string. Dates go through
 * formatDateLocalized, where the pattern argument only selects a DateFormat style for the locale
 * from the injected Localization. Icon spannables share appendIcon, and the cost-share color and
 * drawable helpers build on tintedBulletDrawable.
 */
package ch.pelsanix.mobile.myhelsana.main.shared

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestOneTimePayloadOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriberDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.SelfTestSubscriptionPayloadOrderDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.InsuranceCardReasonType
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami
import ch.pelsanix.mobile.myhelsana.data.benefit.enumeration.BenefitServiceProviderGroup
import ch.pelsanix.mobile.myhelsana.data.debitauthorization.enumeration.TargetPayment
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.DravoVexProduct
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.BankType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.NoteType
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentDefinition
import ch.pelsanix.mobile.myhelsana.data.zahler.enumaration.PaymentFrequency
import ch.pelsanix.mobile.myhelsana.helpers.AppVersion
import ch.pelsanix.mobile.myhelsana.helpers.CrashReporter
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.SortMode
import ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel.InvoiceSortOrder
import ch.pelsanix.mobile.myhelsana.main.scan.model.ClassificationResult
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import ch.pelsanix.mobile.myhelsana.util.YearRange
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.myPelsanix.R
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import app.dravovex.AmountWithCurrency
import app.dravovex.Product
import app.dravovex.ServiceProvider
import app.benefit.BenefitYear
import app.card.CardFormatter
import costshare.Amount
import costshare.CostShareType
import quavinia.QuaviNia
import app.information.PaymentFrequencyDateWrapper
import app.information.TeaserWrapper
import invoice.Invoice
import invoice.InvoiceState
import app.log.AppLog
import app.order.AddressChangeWrapper
import app.order.InvoiceUploadOrderWrapper
import app.order.OrderRecord
import app.order.SelfTestSubscriptionCancelOrderWrapper
import app.partner.AdresseAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no state apart from two Koin-injected services. KoinComponent reads the global Koin
 * container, so Koin must be started before any member that touches languageService or
 * errorHandler runs.
 */
object TextFormatter : KoinComponent {
    /**
     * Resolved lazily by `by inject()` on first access. It supplies the language code for teaser
     * texts and LocalizedText, and the locale for every date formatted through getDateFormat.
     */
    val languageService: Localization by inject()
    /**
     * Also lazy. Only reportMissingString uses it, so it is first resolved when a resource name
     * lookup misses.
     */
    private val errorHandler: CrashReporter by inject()

    /**
     * Looks up a resource id by name and type in the app's own package. Resources.getIdentifier
     * returns 0 when nothing matches, and each such miss is reported before 0 is handed back, so
     * callers must treat 0 as "not found".
     */
    fun getResourceIdentifier(context: Context, defType: String, name: String): Int {
        val identifier = context.resources.getIdentifier(name, defType, context.packageName)
        if (identifier == 0) {
            reportMissingString(name)
        }
        return identifier
    }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String {
        if (date == null) return ""

        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    @JvmStatic
    fun titleLabel(context: Context, title: Title?, nullValueFormat: String = ""): String {
        if (title == null) return nullValueFormat
        if (title == Title.ohne_Title) return "–"

        return getStringByName(context, "personal.data.title.$title")
    }

    @JvmStatic
    fun formatDefaultDate(date: Date?) = formatDateLocalized(date)

    @JvmStatic
    fun costShareText(context: Context, kostenanteilMitLimit: Amount?): String {
        if (kostenanteilMitLimit == null) return "–"

        val used = kostenanteilMitLimit.used?.amount
        val usedText = when {
            used != null -> MoneyFormat.formatMoneyWithoutFraction(used)
            else -> context.getString(R.string.betrag_placeholder)
        }
        val limitText = MoneyFormat.formatMoneyWithoutFraction(kostenanteilMitLimit.limit.amount ?: BigDecimal.ZERO)

        return "$usedText / $limitText"
    }

    @JvmStatic
    fun dateRangeText(startDate: Date?, endDate: Date?, pattern: String): String {
        if (startDate == null && endDate == null) return ""

        return listOf(
                formatDateLocalized(startDate, pattern),
                formatDateLocalized(endDate, pattern)).joinNonBlank(" - ")
    }

    @JvmStatic
    fun invoiceStatusLabel(context: Context, status: Status?): String {
        if (status == null) return ""

        return when (status) {
            Status.OFFEN -> context.resources.getString(R.string.invoice_status_offen)
            Status.BEZAHLT -> context.resources.getString(R.string.invoice_status_bezahlt)
            Status.UEBERFAELLIG -> context.resources.getString(R.string.invoice_status_ueberfaellig)
            Status.ZURUECKERSTATTET -> context.resources.getString(R.string.invoice_status_zurueckerstattet)
            Status.UNBEKANNT -> context.resources.getString(R.string.invoice_status_unbekannt)
        }
    }

    @JvmStatic
    fun accidentInclusionLabel(context: Context, accidentInclusionType: AccidentInclusionType?): String {
        if (accidentInclusionType == null || accidentInclusionType == AccidentInclusionType.Unknown) return ""

        return getStringByName(context, "accident.fsl_unfall_einschluss.$accidentInclusionType")
    }

    @JvmStatic
    fun accidentRiskLabel(context: Context, unfallRisiko: AccidentInclusionType?): String {
        if (unfallRisiko == null) return ""

        return getStringByName(context, "personal.accident.$unfallRisiko")
    }

    @JvmStatic
    fun costShareColor(context: Context, kostenanteilMitLimit: Amount?, defaultColor: Int? = null): Int? {
        if (kostenanteilMitLimit == null || kostenanteilMitLimit.used == null) return defaultColor

        val res = when (kostenanteilMitLimit.type) {
            CostShareType.FRANCHISE   -> R.color.franchiseProgressBackground
            CostShareType.SELBSTBEHALT -> R.color.selbstbehaltProgressBackground
        }
        return ContextCompat.getColor(context, res)
    }

    @JvmStatic
    fun orderType(context: Context, subscriptionType: OrderType?): String {
        if (subscriptionType == null) return ""

        return if (subscriptionType == OrderType.COVID_SUBSCRIPTION_ORDER) {
            context.getString(R.string.covid_order_page_order_type_subscription)
        }
        else context.getString(R.string.covid_order_type_onetime)
    }

    @JvmStatic
    fun productsSpannable(context: Context, products: List<Product>?): Spannable {
        if (products == null) return SpannableString("")

        val joined = products.map { it.produkteId?.let { id -> productName(context, id) } }.joinNonBlank("\n")
        val spannable = SpannableString(joined)

        // Set bullets with custom gap between bullet point and text
        var start = 0
        // Every line's CircleBulletSpan gets this same gap value.
        val gap = 25
        // Walks the text line by line. For "A\nBC" (length 4), the first pass spans [0,1) and
        // moves start to 2; indexOf then returns -1, so end becomes 4, the span covers [2,4), and
        // start becomes 5, which ends the loop. An empty text gets no span.
        while (start < joined.length) {
            var end = joined.indexOf('\n', start)
            if (end == -1) end = joined.length
            spannable.setSpan(CircleBulletSpan(gap), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Skips the newline itself, so the next span starts at the first character of the next
            // line.
            start = end + 1
        }
        return spannable
    }

    @JvmStatic
    fun tintedBulletDrawable(context: Context, tintColor: Int?): Drawable? {
        if (tintColor == null) return null

        val bulletDrawable = ContextCompat.getDrawable(context, R.drawable.ic_kobe_bullet)!!
        // mutate() gives this drawable its own state, so setTint does not recolor other drawables
        // loaded from the same resource.
        bulletDrawable.mutate()
        bulletDrawable.setTint(tintColor)

        return bulletDrawable
    }

    @JvmStatic
    fun teaserTextSpannable(teaser: TeaserWrapper?): CharSequence {
        val value = teaser?.text?.getByLanguage(languageService.getLanguageCode())
        return HtmlUtils.fromHtml2(value ?: "")
    }

    @JvmStatic
    fun formatDocumentChannels(context: Context, quaviNia: QuaviNia?): String {
        if (quaviNia == null) return ""

        val statementDeliverables = listOfNotNull(
            if(quaviNia.policeVersand == true) context.getString(R.string.settings_documents_kanaele_police) else null,
            if(quaviNia.steuerauszugVersand == true) context.getString(R.string.settings_documents_kanaele_steuerauszug) else null,
            if(quaviNia.praemienrechnungVersand == true) context.getString(R.string.settings_documents_kanaele_praemienrechnung) else null,
            if(quaviNia.leistungsabrechnungVersand == true) context.getString(R.string.settings_documents_kanaele_leistungsabrechnung) else null)

        val joined = statementDeliverables.joinToString("\n")
        return joined.ifEmpty { context.getString(R.string.settings_documents_kanaele_keine_dokumente) }
    }

    @JvmStatic
    fun costShareDrawable(context: Context, kostenanteil: Amount?): Drawable? {
        if (kostenanteil == null) return null

        val used = kostenanteil.used
        return costShareDrawableWithSpace(
            context, kostenanteil, (used?.amount ?: BigDecimal.ZERO) > BigDecimal.ZERO,
            false)
    }

    @JvmStatic
    fun teaserTitle(teaser: TeaserWrapper?): String {
        val value = teaser?.title?.getByLanguage(languageService.getLanguageCode());
        return value ?: "";
    }

    @JvmStatic
    fun costShareDrawableWithSpace(
        context: Context, kostenanteil: Amount?, complete: Boolean, keepSpace: Boolean
    ): Drawable? {
        if(kostenanteil == null || kostenanteil.used == null) {
            return if (keepSpace) tintedBulletDrawable(context, 0) else null
        }

        val color = if (complete) costShareProgressColor(context, kostenanteil)
                    else costShareColor(context, kostenanteil)

        return tintedBulletDrawable(context, color)
    }

    @JvmStatic
    fun terminationDateText(payload: SelfTestOneTimePayloadOrderDto?): String {
        return when (payload) {
            is SelfTestSubscriptionPayloadOrderDto -> formatDateLocalized(payload.terminationDate)
            else -> ""
        }
    }

    @JvmStatic
    fun pageCountValue(totalPages: Int): String {
        return totalPages.toString()
    }

    @JvmStatic
    fun genderLabel(context: Context, gender: Gender?): String {
        if (gender == null) return ""

        return getStringByName(context, "personal.data.gender.$gender")
    }

    @JvmStatic
    fun maritalStatusLabel(context: Context, maritalStatus: MaritalStatus?): String {
        if (maritalStatus == null || maritalStatus == MaritalStatus.Unknown
            || maritalStatus == MaritalStatus.Zivilstandunbekannt) return ""

        return getStringByName(context, "personal.data.maritalstatus.$maritalStatus")
    }

    @JvmStatic
    fun insuranceNumberLabel(context: Context, insuranceNumber: String?): String {
        if (insuranceNumber == null) return ""

        val text = getStringByName(context, "dortenix.versichertenNummer")

        return "$text $insuranceNumber"
    }

    @JvmStatic
    fun insuranceCardReasonLabel(context: Context, reasonType: InsuranceCardReasonType?): String {
        if (reasonType == null || reasonType == InsuranceCardReasonType.UNKNOWN) return ""

        return getStringByName(context, "order.insurance_card.reason.$reasonType")
    }

    @JvmStatic
    fun ahvNumberLabel(context: Context, ahvNumber: String?): String {
        if (ahvNumber == null) return ""

        val text = getStringByName(context, "dortenix.ahvnummer")

        return "$text ${CardFormatter.formatSocialInsuranceNumber(ahvNumber)}"
    }

    @JvmStatic
    fun productInfoText(context: Context, productId: String?): String {
        if (productId == null) return ""

        val info = getStringByName(context, "product.$productId.info")
        return info.ifEmpty { "" }
    }

    @JvmStatic
    fun attachmentErrorMessage(context: Context, validationError: AppVersion.AttachmentError) =
        when (validationError) {
            AppVersion.AttachmentError.MAX_ATTACHMENT_COUNT_EXCEEDED ->
                context.getString(R.string.conversation_message_error_attachment_count_exceeded)
            AppVersion.AttachmentError.MAX_ATTACHMENT_SIZE_EXCEEDED ->
                context.getString(R.string.conversation_message_error_attachment_size_exceeded)
            AppVersion.AttachmentError.ATTACHMENT_PDF_PASSWORD_PROTECTED ->
                context.getString(R.string.general_upload_error_password_protected_doc)
        }

    @JvmStatic
    fun streetLine(adresse: AdresseAdapter?): String {
        if (adresse == null) return ""

        return listOf(adresse.strasse, adresse.hausnummer).joinNonBlank(" ")
    }

    @JvmStatic
    fun productMoreAboutText(context: Context, productId: String?): String {
        if (productId == null) return ""

        val productMoreAbout = getStringByName(context, "product.$productId")
        val moreAbout = context.resources.getString(R.string.general_moreabout, productMoreAbout)

        return moreAbout.ifEmpty { "" }
    }

    /**
     * Shared lookup behind the name-based labels. Id 0 means the name is missing, which
     * getResourceIdentifier has already reported, so this returns "" instead of calling getString
     * with an invalid id.
     */
    private fun getStringByName(context: Context, name: String): String {
        val id = getStringResourceId(context, name)
        return if (id == 0) "" else context.getString(id)
    }

    /**
     * Restricts the lookup to the string resource type.
     */
    private fun getStringResourceId(context: Context, name: String) =
        getResourceIdentifier(context, "string", name)

    @JvmStatic
    fun getFormattedString(context: Context, name: String): String {
        return String.format(getStringByName(context, name))
    }

    @JvmStatic
    fun orderStatusLabel(context: Context, status: OrderStatus?) = when (status) {
        OrderStatus.INVOICE_DONE -> context.getString(R.string.orders_status_INVOICE_DONE)
        OrderStatus.INVOICE_NOT_PROCESSABLE -> context.getString(R.string.orders_status_INVOICE_NOT_PROCESSABLE)
        OrderStatus.INVOICE_NO_STATUS -> context.getString(R.string.orders_status_INVOICE_NO_STATUS)
        OrderStatus.INVOICE_IN_PROCESS -> context.getString(R.string.orders_status_INVOICE_IN_PROCESS)
        OrderStatus.ORDER_RECEIVED -> context.getString(R.string.orders_status_ORDER_RECEIVED)
        OrderStatus.UNKNOWN,
        null -> ""
    }

    @JvmStatic
    fun orderStatusDescription(context: Context, status: OrderStatus?) = when (status) {
        OrderStatus.INVOICE_DONE -> context.getString(R.string.orders_status_description_INVOICE_DONE)
        OrderStatus.INVOICE_NOT_PROCESSABLE -> context.getString(R.string.orders_status_description_INVOICE_NOT_PROCESSABLE)
        OrderStatus.INVOICE_NO_STATUS -> context.getString(R.string.orders_status_description_INVOICE_NO_STATUS)
        OrderStatus.INVOICE_IN_PROCESS -> context.getString(R.string.orders_status_description_INVOICE_IN_PROCESS)
        OrderStatus.ORDER_RECEIVED -> context.getString(R.string.orders_status_description_ORDER_RECEIVED)
        OrderStatus.UNKNOWN,
        null -> ""
    }

    @JvmStatic
    fun yearValue(category: BenefitYear?) =
        if (category == BenefitYear.CURRENT_YEAR) {
            YearRange.currentYear.toString()
        } else {
            YearRange.previousYear.toString()
        }

    @JvmStatic
    fun roleLabel(context: Context, whoami: Whoami?): String {
        if (whoami == null) return ""

        return when {
            whoami.isFavor -> context.getString(R.string.more_person_role_favor)
            whoami.isMitglied -> context.getString(R.string.more_person_role_mitglied)
            whoami.isBasic -> context.getString(R.string.basic_more_person_role)
            else -> ""
        }
    }

    @JvmStatic
    fun paymentDocTypeLabel(context: Context, bankType: BankType?): String {
        if (bankType == null) return ""

        return getStringByName(context, "payment.success_page.doc_type.$bankType")
    }

    @JvmStatic
    fun bankTypeLabel(context: Context, bankType: BankType?): String {
        if (bankType == null) return ""

        return when (bankType) {
            BankType.BANK -> context.getString(R.string.payment_account_type_BANK)
            BankType.POST -> context.getString(R.string.payment_account_type_POST)
            BankType.UNKNOWN -> ""
        }
    }

    @JvmStatic
    fun paymentMethodTitle(context: Context, bankType: BankType?): String {
        if (bankType == null) return ""

        return if (bankType == BankType.BANK) context.getString(R.string.payment_method_LSV_title)
        else context.getString(R.string.payment_method_DD_title)
    }

    @JvmStatic
    fun franchiseAmount(franchise: Franchise?): String {
        if (franchise == null || !franchise.toString().contains("KVG_ADULT_")) return ""

        return when (franchise) {
            Franchise.KVG_ADULT_300  -> "300"
            Franchise.KVG_ADULT_500  -> "500"
            Franchise.KVG_ADULT_1000 -> "1000"
            Franchise.KVG_ADULT_1500 -> "1500"
            Franchise.KVG_ADULT_2000 -> "2000"
            Franchise.KVG_ADULT_2500 -> "2500"
            else -> ""
        }
    }

    @JvmStatic
    fun countryDisplayName(countryCode: String?): String {
        if(countryCode == null) return ""
        val country = Locale.getAvailableLocales().firstOrNull {
            try { it.country == countryCode } catch (e: Exception) { false }
        }
        return country?.displayCountry ?: countryCode
    }

    @JvmStatic
    fun getYear(date: Date?): Int {
        val cal = Calendar.getInstance()
        if (date != null) cal.setTime(date)
        return cal.get(Calendar.YEAR)
    }

    /**
     * Writes to the app log and records a MissingStringResourceException with the crash reporter
     * on every miss. The same missing name is reported again on each lookup.
     */
    private fun reportMissingString(name: String) {
        val message = "String resource not found: $name"
        AppLog.log(message)
        errorHandler.recordException(MissingStringResourceException(message))
    }

    @JvmStatic
    fun documentSortLabel(context: Context, sortMode: SortMode?): String {
        if (sortMode == null) return ""

        return when (sortMode) {
            SortMode.UNREAD -> context.getString(R.string.conversation_list_sortBy_unread)
            SortMode.NEWEST -> context.getString(R.string.conversation_list_sortBy_newest)
            SortMode.OLDEST -> context.getString(R.string.conversation_list_sortBy_oldest)
        }
    }

    @JvmStatic
    fun premiumCoPaymentTitle(context: Context): Spannable {
        val text = context.getString(R.string.payment_premium_co_payment_title)

        val drawable = ContextCompat.getDrawable(context,
                R.drawable.ic_info_24x16)

        return appendIcon(text, drawable)
    }

    @JvmStatic
    fun productNameWithInfoIcon(context: Context, productId: String?, url: String?): Spannable {
        if (productId == null) return SpannableString("")

        val productName = getStringByName(context, "product.$productId").ifEmpty { productId }
        if (url == null) return SpannableString(productName)

        return appendIcon(productName, ContextCompat.getDrawable(context, R.drawable.ic_info_24x16))
    }

    /**
     * Null text gives an empty spannable. A null drawable gives the text plus the trailing space,
     * with no icon.
     */
    private fun appendIcon(text: String?, drawable: Drawable?): Spannable {
        if (text == null) return SpannableString("")

        // Append a non-breaking space that carries the icon
        val spn = SpannableString("$text\u00a0")

        // Set the icon for ImageSpan
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so the bounds are set to the
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
            // The span covers only the final non-breaking space. For a 9-character title the text
            // becomes 10 characters and the icon replaces index 9. Because that space does not
            // break, the icon stays on the same line as the last word.
            spn.setSpan(
                    imageSpan,
                    /* start= */ spn.length - 1,
                    /* end= */ spn.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spn
    }

    @JvmStatic
    fun invoiceSortLabel(context: Context, sortMode: InvoiceSortOrder?): String {
        if (sortMode == null) return ""

        return when (sortMode) {
            InvoiceSortOrder.NEWEST_BY_INBOUND_DATE -> context.getString(R.string.leistung_eingangsdatum)
            InvoiceSortOrder.NEWEST_BY_TREATMENT_DATE -> context.getString(R.string.leistung_behandlungszeitraum)
        }
    }

    @JvmStatic
    fun tabTitle(context: Context, buttonTitleId: Int): String {
        return when(buttonTitleId) {
            R.id.tab_benefits -> context.getString(R.string.leistung_verlauf)
            R.id.tab_invoices -> context.getString(R.string.general_tab_invoice)
            else -> ""
        }
    }

    @JvmStatic
    fun addressUpdateReasonLabel(context: Context, addressUpdateReason: AddressUpdateReasonType?): String {
        if (addressUpdateReason == null) return ""

        return getStringByName(context, "address.aenderungsgrund.$addressUpdateReason")
    }

    @JvmStatic
    fun orderTypeTitle(context: Context, orderType: OrderType?): String {
        return when(orderType) {
            OrderType.PERSON_UPDATE -> context.getString(R.string.orders_type_PERSON_UPDATE_title)
            OrderType.CONTACT_UPDATE -> context.getString(R.string.orders_type_CONTACT_UPDATE_title)
            OrderType.ADDRESS_UPDATE -> context.getString(R.string.orders_type_ADDRESS_UPDATE_title)
            OrderType.CONTRACT_PRODUCT_FRANCHISE_UPDATE -> context.getString(R.string.orders_type_CONTRACT_PRODUCT_FRANCHISE_UPDATE_title)
            OrderType.CONTRACT_PRODUCT_ACCIDENT_UPDATE -> context.getString(R.string.orders_type_CONTRACT_PRODUCT_ACCIDENT_UPDATE_title)
            OrderType.INSURANCECARD_REQUEST -> context.getString(R.string.orders_type_INSURANCECARD_REQUEST_title)
            OrderType.INVOICE_UPLOAD -> context.getString(R.string.orders_type_INVOICE_UPLOAD_title)
            OrderType.CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE -> context.getString(R.string.orders_type_CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE_title)
            OrderType.CONTRACT_PAYMENT_OUTGOING_ACCOUNT_UPDATE -> context.getString(R.string.orders_type_CONTRACT_PAYMENT_OUTGOING_ACCOUNT_UPDATE_title)
            OrderType.CURA_MAILING -> context.getString(R.string.orders_type_CURA_MAILING_title)
            OrderType.COVID_SUBSCRIPTION_ORDER -> context.getString(R.string.orders_type_COVID_SUBSCRIPTION_ORDER_title)
            OrderType.COVID_ONETIME_ORDER -> context.getString(R.string.orders_type_COVID_ONETIME_ORDER_title)
            OrderType.COVID_SUBSCRIPTION_CANCELLATION -> context.getString(R.string.orders_type_COVID_SUBSCRIPTION_CANCELLATION_title)
            OrderType.UNFALLMELDUNG -> context.getString(R.string.orders_type_ACCIDENT_REPORT_title)

            else -> ""
        }
    }

    @JvmStatic
    fun orderTitleText(context: Context, order: OrderRecord?): String {
        var text = orderTypeTitle(context, order?.type)
        // Relies on every INVOICE_UPLOAD record being an InvoiceUploadOrderWrapper. A record of
        // another class with that type would make the cast throw ClassCastException.
        if (order?.type == OrderType.INVOICE_UPLOAD) {
            // Invoice uploads also show the name of their first attachment
            val attachments = (order as InvoiceUploadOrderWrapper).payload.attachments
            // A record with attachments yields the type title, " - " and the first attachment's
            // displayName; with no attachments the title stays alone.
            if (!attachments.isNullOrEmpty()) {
                text = text + " - " + attachments.first().displayName
            }
        }
        return text
    }

    @JvmStatic
    fun orderSortLabel(context: Context, sortMode: ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode?): String {
        if (sortMode == null) return ""

        return when (sortMode) {
            ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode.NEWEST -> context.getString(R.string.conversation_list_sortBy_newest)
            ch.pelsanix.mobile.myhelsana.main.orders.viewmodel.SortMode.OLDEST -> context.getString(R.string.conversation_list_sortBy_oldest)
        }
    }

    @JvmStatic
    fun fakturaSummary(context: Context, faktura: Invoice?): String {
        if (faktura == null) return ""

        val priceText = formatAmountWithCurrency(faktura.amount)

        return when {
            // Open invoices show the due date and amount. All others show the invoice date, amount
            // and status, with parts joined by " - ".
            faktura.isOpen -> {
                val dueOn = context.getString(R.string.invoice_cell_due_on)
                listOf(dueOn + " " + formatDateLocalized(faktura.dueDate, "dd.MM.yy"), priceText).joinNonBlank(" - ")
            }
            else -> listOf(formatDateLocalized(faktura.invoiceDate, "dd.MM.yy"),
                    priceText, invoiceStatusLabel(context, faktura.status)).joinNonBlank(" - ")
        }
    }

    @JvmStatic
    fun franchiseCode(franchise: Franchise?): String {
        if (franchise == null) return ""

        return when (franchise) {
            Franchise.KVG_ADULT_300  -> "COD_Franchise_KVG-O_Erwachsener_300_HEL"
            Franchise.KVG_ADULT_500  -> "COD_Franchise_KVG-O_Erwachsener_500_HEL"
            Franchise.KVG_ADULT_1000 -> "COD_Franchise_KVG-O_Erwachsener_1000_HEL"
            Franchise.KVG_ADULT_1500 -> "COD_Franchise_KVG-O_Erwachsener_1500_HEL"
            Franchise.KVG_ADULT_2000 -> "COD_Franchise_KVG-O_Erwachsener_2000_HEL"
            Franchise.KVG_ADULT_2500 -> "COD_Franchise_KVG-O_Erwachsener_2500_HEL"
            Franchise.KVG_CHILD_0    -> "COD_Franchise_KVG-O_Kind_0_HEL"
            Franchise.KVG_CHILD_500  -> "COD_Franchise_KVG-O_Kind_500_HEL"
            Franchise.VVG_0          -> "COD_Franchise_VVG_0_HEL"
            Franchise.VVG_1000       -> "COD_Franchise_VVG_1000_HEL"
            Franchise.VVG_2000       -> "COD_Franchise_VVG_2000_HEL"
            Franchise.VVG_3000       -> "COD_Franchise_VVG_3000_HEL"
            Franchise.VVG_5000       -> "COD_Franchise_VVG_5000_HEL"
            Franchise.VVG_7000       -> "COD_Franchise_VVG_7000_HEL"
        }
    }

    @JvmStatic
    fun serviceProviderGroupLabel(context: Context, serviceProviderGroup: BenefitServiceProviderGroup?): String {
        val label = serviceProviderGroup?.identifier?.let { getStringByName(context, it) }
        return label ?: ""
    }

    @JvmStatic
    fun serviceProviderLabel(context: Context, leistungserbringer: ServiceProvider?): String {
        if (leistungserbringer == null) return ""

        return listOf(titleLabel(context, leistungserbringer.title),
                leistungserbringer.firstName, leistungserbringer.name).joinNonBlank(" ")
    }

    /** The provider's name, then its street line and place, comma-separated. */
    @JvmStatic
    fun providerAddressText(context: Context, provider: ServiceProvider?): String {
        if (provider == null) return ""

        // A provider without an address passes null to streetLine and formatPostalCityLine, which
        // both return "", leaving only the name part.
        val address = provider.address?.let { AdresseAdapter(it) }
        return listOf(serviceProviderLabel(context, provider), streetLine(address),
                formatPostalCityLine(address)).joinNonBlank(", ")
    }

    @JvmStatic
    fun fakturaCategoryLabel(context: Context, fakturaCategory: InvoiceState?): String {
        if (fakturaCategory == null) return ""

        return when (fakturaCategory) {
            InvoiceState.OPEN -> context.getString(R.string.invoice_list_open)
            InvoiceState.CLOSED -> context.getString(R.string.invoice_list_closed)
        }
    }

    @JvmStatic
    fun addressChangeStreetLine(addressChange: AddressChangeWrapper?): String {
        if (addressChange == null) return ""

        return listOf(addressChange.strasse, addressChange.hausnummer).joinNonBlank(" ")
    }

    @JvmStatic
    fun productAvmTitle(context: Context, productId: String?): String {
        if (productId == null) return ""

        val text = getStringByName(context, "product.$productId.avm.medi24.title")
        return text.ifEmpty { "" }
    }

    @JvmStatic
    fun paymentFrequencyFromLabel(paymentFrequency: String?): PaymentFrequency {
        if (paymentFrequency == null) return PaymentFrequency.UNKNOWN

        val map = mapOf(
            "monatlich" to PaymentFrequency.MONTHLY,
            "2-monatlich" to PaymentFrequency.BIMONTHLY,
            "3-monatlich" to PaymentFrequency.QUARTERLY,
            "jaehrlich" to PaymentFrequency.YEARLY,
            "halbjaehrlich" to PaymentFrequency.HALFYEARLY)

        return map[paymentFrequency] ?: PaymentFrequency.UNKNOWN
    }

    @JvmStatic
    fun paymentFrequencyKey(paymentFrequency: PaymentFrequency?): String {
        return when (paymentFrequency) {
            PaymentFrequency.MONTHLY -> "monatlich"
            PaymentFrequency.BIMONTHLY -> "2-monatlich"
            PaymentFrequency.QUARTERLY -> "3-monatlich"
            PaymentFrequency.YEARLY -> "jaehrlich"
            PaymentFrequency.HALFYEARLY -> "halbjaehrlich"
            PaymentFrequency.UNKNOWN -> ""
            else -> ""
        }
    }

    @JvmStatic
    fun premiumCoPaymentNoteLabel(context: Context, note: NoteType?): String {
        return if (note == null) ""
                else getStringByName(context, "payment.premium_co_payment.$note")
    }

    @JvmStatic
    fun paymentFrequencyFromKey(paymentFrequency: String?) = when (paymentFrequency) {
        "YEARLY" -> PaymentFrequency.YEARLY
        "HALFYEARLY" -> PaymentFrequency.HALFYEARLY
        "BIMONTHLY" -> PaymentFrequency.BIMONTHLY
        "QUARTERLY" -> PaymentFrequency.QUARTERLY
        "MONTHLY" -> PaymentFrequency.MONTHLY
        else -> PaymentFrequency.UNKNOWN
    }

    @JvmStatic
    fun outpaymentNoteLabel(context: Context, note: NoteType?): String {
        return if (note == null) ""
               else getStringByName(context, "payment.outpayments.$note")
    }

    @JvmStatic
    fun bankSuccessSubtitle(context: Context, bankType: BankType?): String {
        if (bankType == null) return ""

        return when (bankType) {
            BankType.BANK -> context.getString(R.string.payment_success_page_subtitle)
            BankType.POST -> context.getString(R.string.payment_success_page_pelsanix_address)
            BankType.UNKNOWN -> ""
        }
    }

    @JvmStatic
    fun messageSortLabel(context: Context, sortMode: ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode?): String {
        if (sortMode == null) return ""

        return when (sortMode) {
            ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode.UNREAD -> context.getString(R.string.conversation_list_sortBy_unread)
            ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode.NEWEST -> context.getString(R.string.conversation_list_sortBy_newest)
            ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.SortMode.OLDEST -> context.getString(R.string.conversation_list_sortBy_oldest)
        }
    }

    @JvmStatic
    fun medi24LinkText(context: Context, isFavor: Boolean): String {
        return if (isFavor) {
            getStringByName(context, "first_medical_contact.medi24.link.info.text")
        } else {
            getStringByName(context, "gesundheit.below14.no_minors")
        }
    }

    @JvmStatic
    fun formatStringWrapper(context: Context, stringWrapper: LocalizedText?): String? {
        return stringWrapper?.resolve(context, languageService.getLanguageCode())
    }

    @JvmStatic
    fun teaserDescription(teaser: TeaserWrapper?): CharSequence {
        val value = teaser?.disclaimer?.text?.getByLanguage(languageService.getLanguageCode())
        return HtmlUtils.fromHtml2(value ?: "")
    }

    @JvmStatic
    fun formatPostalCityLine(adresse: AdresseAdapter?): String {
        if (adresse == null) return ""

        return listOf(adresse.plz, adresse.ort).joinNonBlank(" ")
    }

    @JvmStatic
    fun paymentFrequencyTitle(context: Context): Spannable {
        val title = context.getString(R.string.payment_frequency)

        val drawable = ContextCompat.getDrawable(context,
                R.drawable.ic_info_24x16)

        return appendIcon(title, drawable)
    }

    @JvmStatic
    fun validFromText(context: Context, validFromDate: PaymentFrequencyDateWrapper?): SpannableString {
        if (validFromDate == null) return SpannableString("")

        val dateString = formatDateLocalized(validFromDate.date, "dd.MM.yyyy")
        val text = context.getString(R.string.payment_rythmus_valid_from, dateString)
        val spannable = SpannableString(text)

        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = spannable.indexOf(dateString)
        spannable.setSpan(boldSpan, start, start + dateString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannable
    }

    @JvmStatic
    fun paymentFrequencyLabel(context: Context, paymentFrequency: PaymentFrequency?): String {
        if (paymentFrequency == null) return ""

        return getStringByName(context, "payment.frequency.$paymentFrequency")
    }

    @JvmStatic
    fun paymentDefinitionLabel(context: Context, paymentDefinition: PaymentDefinition?): String {
        return if (paymentDefinition != null && paymentDefinition != PaymentDefinition.ZMD_EZAG_HEL)
            getStringByName(context, "payment.definition.$paymentDefinition")
        else ""
    }

    @JvmStatic
    fun targetPaymentLabel(context: Context, targetPayment: TargetPayment?): String {
        return if (targetPayment == null) ""
               else getStringByName(context, "payment.target_payment_$targetPayment")
    }

    @JvmStatic
    fun franchiseChfAmount(franchise: Franchise?): String {
        if (franchise == null) return ""

        return MoneyFormat.formatMoney(franchise.chf)
    }

    @JvmStatic
    fun franchiseChfLabel(context: Context, franchise: Franchise?): String {
        if (franchise == null) return ""

        val currency = context.getString(R.string.currency_chf)
        return "$currency ${MoneyFormat.formatMoney(franchise.chf)}"
    }

    @JvmStatic
    fun costShareProgressColor(context: Context, kostenanteilMitLimit: Amount?, defaultColor: Int? = null): Int? {
        if (kostenanteilMitLimit == null || kostenanteilMitLimit.used == null) return defaultColor

        val res = when (kostenanteilMitLimit.type) {
            CostShareType.FRANCHISE   -> R.color.franchiseProgress
            CostShareType.SELBSTBEHALT -> R.color.selbstbehaltProgress
        }
        return ContextCompat.getColor(context, res)
    }

    @JvmStatic
    fun parseDate(dateString: String, pattern: String): Date {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.parse(dateString) ?: Date()
    }

    @JvmStatic
    fun premiumRhythmLabel(context: Context, paymentFrequency: PaymentFrequency?): String {
        if (paymentFrequency == null) return ""

        val rhythmKey = when (paymentFrequency) {
            PaymentFrequency.YEARLY -> "jaehrlich"
            PaymentFrequency.MONTHLY -> "monatlich"
            PaymentFrequency.BIMONTHLY -> "2_monatlich"
            PaymentFrequency.QUARTERLY -> "3_monatlich"
            PaymentFrequency.HALFYEARLY -> "halbjaehrlich"
            else -> return ""
        }

        return String.format(getStringByName(context, "contract.fsl_zahlungsrhythmus.select.$rhythmKey"))
    }

    @JvmStatic
    fun pageCountInfo(context: Context, currentPage: Int, totalPages: Int): String {
        return context.getString(R.string.scan_pageCount_info, currentPage, totalPages)
    }

    @JvmStatic
    fun dravoVexProductName(context: Context, product: DravoVexProduct?): String {
        return when (product) {
            DravoVexProduct.grundversicherung -> context.getString(R.string.gesundheit_produkt_name_grundversicherung)
            DravoVexProduct.benefitPlusTelemedizin -> context.getString(R.string.gesundheit_produkt_name_benefitPlusTelemedizin)
            DravoVexProduct.premed24 -> context.getString(R.string.gesundheit_produkt_name_premed24)
            DravoVexProduct.hausarztmodell -> context.getString(R.string.gesundheit_produkt_name_hausarztmodell)
            else -> ""
        }
    }

    @JvmStatic
    fun orderCreatedText(context: Context, order: OrderRecord?): String {
        if (order == null) return ""

        val statusLabel = orderStatusLabel(context, order.status)
        return when {
            statusLabel == "" -> formatDateLocalized(order.createdOn, "dd.MM.yyyy - HH:mm")
            else -> listOf(
                            formatDateLocalized(order.createdOn, "dd.MM.yyyy"),
                            statusLabel
                    ).joinNonBlank(" - ")
        }
    }

    @JvmStatic
    fun formatAmountWithCurrency(betragMitWaehrung: AmountWithCurrency?, placeholder: String): String {
        if (betragMitWaehrung == null) return placeholder

        return betragMitWaehrung.currency + " " + MoneyFormat.formatMoney(betragMitWaehrung.amount ?: return placeholder)
    }

    @JvmStatic
    fun formatAmountWithCurrency(betragMitWaehrung: AmountWithCurrency?) =
            formatAmountWithCurrency(betragMitWaehrung, "–")

    @JvmStatic
    fun formatAmountValue(value: BigDecimal?) =
            if (value == null)"–"
            else MoneyFormat.formatMoney(value)

    @JvmStatic
    fun formatDateLocalized(date: Date?, pattern: String = "dd.MM.yyyy"): String {
        if (date == null) return ""

        val format = getDateFormat(pattern)
        return format.format(date)
    }

    // Maps the known patterns to the locale-aware formats of the current language
    private fun getDateFormat(pattern: String): DateFormat {
        val locale = languageService.getLocale()
        // The pattern is only a lookup key. For example, "dd.MM.yyyy" is not listed and falls to
        // the MEDIUM date instance, so its field order and separators come from the locale, not
        // from the string. "dateMediumFormat" is a named key, not a SimpleDateFormat pattern.
        return when (pattern) {
            "dd.MM.yy" -> DateFormat.getDateInstance(DateFormat.SHORT, locale)
            "d. MMMM yyyy" -> DateFormat.getDateInstance(DateFormat.LONG, locale)
            "dd.MM.yyyy - HH:mm" -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
            "dd.MM.yyyy, HH:mm:ss" -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale)
            "dateMediumFormat" -> DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
            else -> DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        }
    }

    @JvmStatic
    fun parsePhoneNumber(value: CharSequence?): Phonenumber.PhoneNumber? {
        return try {
            PhoneNumberUtil.getInstance().parse(value, "CH")
        } catch (e: NumberParseException) {
            AppLog.warn("Could not parse phone number $value")
            null
        }
    }

    @JvmStatic
    fun formatPostboxLine(context: Context, adresse: AdresseAdapter?): String {
        // The elvis return covers both a null address and a null postbox number.
        val postfachNummer = adresse?.postfach ?: return ""

        return context.resources.getString(R.string.address_index_postfach) + " " + postfachNummer
    }

    @JvmStatic
    fun addressChangePostalCityLine(addressChange: AddressChangeWrapper?): String {
        if (addressChange == null) return ""

        return listOf(addressChange.plz, addressChange.ort).joinNonBlank(" ")
    }

    @JvmStatic
    fun productName(context: Context, produkteId: String?): String {
        if (produkteId == null) return ""

        val productName = getStringByName(context, "product.$produkteId")
        return productName.ifEmpty { produkteId }
    }

    @JvmStatic
    fun classifierResultText(classifierResult: List<ClassificationResult>?): String {
        return classifierResult?.joinToString("\n")
                { "${it.label} ${it.confidence.toInt()}" }.orEmpty()
    }

    @JvmStatic
    fun subscribersText(subscribers: List<SelfTestSubscriberDto>?)
            = subscribers?.joinToString("\n") { it.getFullName() }.orEmpty()

    @JvmStatic
    fun cancelledSubscriptionsText(order: SelfTestSubscriptionCancelOrderWrapper?)
            = order?.payload?.orders?.joinToString("\n") { it.subscriber.getFullName() }.orEmpty()

    @JvmStatic
    fun getTitleText(context: Context, titleResId: Int): String {
        return if (titleResId > 0) context.getString(titleResId) else ""
    }

    @JvmStatic
    fun getMessageText(context: Context, messageResId: Int): String {
        return if (messageResId > 0) context.getString(messageResId) else ""
    }
}
