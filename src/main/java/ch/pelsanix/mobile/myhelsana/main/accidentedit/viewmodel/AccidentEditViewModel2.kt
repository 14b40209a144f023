/*
 * Drives a form for changing whether accident cover is included in a partner's policy: it loads
 * the partner and their contract, shows the product's current inclusion setting, collects
 * attachments and a validity date, and turns the result into a change request. Loading goes
 * through loadPartner and loadPolicy, whose results fill accidentChangeModel.record and
 * accidentChangeModel.details. Changes to the inclusion switch or the date field re-run the
 * age-limit check into validity. onSave needs the policy to have loaded first, because
 * hasInclusionChanged is false while details is null. On save it writes the draft and the
 * attachment files into accidentChangeModel before raising saveEvent.
 */
package ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.validation.NullValueValidator
import app.validation.ValidationResult

import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.data.auftrag.AccidentInclusionChangeDto
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.AccidentInclusionType
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel.ValidityDateFormFieldFactory
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

import app.dravovex.Contract
import app.dravovex.Product
import app.attachment.AttachmentCallback
import app.attachment.AttachmentItem
import app.attachment.validate
import app.order.AccidentInclusionChangeWrapper
import app.log.AppLog
import app.partner.PartnerView

import java.util.Calendar

/**
 * Also acts as the AttachmentCallback for every AttachmentItem it creates, so a click on an
 * attachment item comes back here and removes it.
 */
class AccidentEditViewModel2(
    private val contractRepository: ContractRepository,
    private val partnerRepository: PartnerRepository,
    private val errorHandler: AppErrorMapper,
    private val context: Context,
    private val accidentChangeModel: AccidentChangeModel
) : DisposableViewModel(), AttachmentCallback {

    val alertMessage = MutableLiveData<AlertBar.AlertState>()
    /**
     * These one-shot events are raised through clearValue on each SingleEventLiveData rather than
     * by setting a value.
     */
    val saveEvent = SingleEventLiveData<Void>()
    val validationErrorEvent = SingleEventLiveData<Void>()
    val mutationLockedEvent = SingleEventLiveData<Any>()
    val cancelEvent = SingleEventLiveData<Void>()

    /**
     * Holds the same mutable list instance across adds and removals; it is changed in place and
     * then posted again.
     */
    val attachments = MutableLiveData<MutableList<AttachmentItem>>()
    /**
     * Starts false in init and is afterwards only written by updateFormValidity, as the negation
     * of isUnderAgeLimit.
     */
    val validity = MediatorLiveData<Boolean>()
    /**
     * Set to true when a save fails only because the age rule requires attachments, and reset to
     * false once files are added.
     */
    val attachmentsChanged = MutableLiveData<Boolean>(false)
    val accidentInclusionSwitch = AccidentInclusionHolder()
    /**
     * Set false by hideLoading and true by showLoading, so the names describe the opposite of the
     * value they post.
     */
    val saveEnabled = MutableLiveData<Boolean>(true)

    /**
     * Cleared when an attachment fails validation and set again by markIdle.
     */
    var isFormReady = true
        private set

    /**
     * The two choices offered on the switch; the WKF variants handled in applyInclusionType are
     * shown as one of these.
     */
    private val accidentInclusionTypes = listOf(
        AccidentInclusionType.COD_ausgeschlossen_HEL,
        AccidentInclusionType.COD_eingeschlossen_HEL
    )

    val partnerName = MutableLiveData<String?>()
    val policyNumber = MutableLiveData<String?>()
    val partnerModel = ValidityDateFormFieldFactory().createValidityDateField(
        context,
        NullValueValidator(context),
        1,
        12
    )

    // Observers that re-evaluate the form validity when one of its sources changes
    private val inclusionTypeHandler: (AccidentInclusionType) -> Unit = {
        forwardInclusionType(this, it)
        forwardFormUpdate(this)
    }
    /**
     * Ignores the Boolean and simply re-checks the whole form.
     */
    private val validityHandler: (Boolean) -> Unit = { forwardFormUpdate(this) }

    /**
     * Both sources must be removed again in refreshSources before the base class refreshes.
     */
    init {
        validity.setValue(false)
        validity.addSource(accidentInclusionSwitch.inclusionType, inclusionTypeHandler)
        validity.addSource(partnerModel.valid, validityHandler)
    }

    private fun showError(throwable: Throwable) =
        postAlert(errorHandler.toAppError(throwable).message)

    private fun showErrorMessage(message: String) {
        postAlert(message)
        isFormReady = false
        hideLoading()
    }

    private fun markIdle() {
        clearAlert()
        isFormReady = true
        showLoading()
    }

    /**
     * Returns false when no product was matched for the policy, so saving requires a successful
     * policy match first.
     */
    private fun hasInclusionChanged(): Boolean =
        accidentChangeModel.details?.let { accidentInclusionSwitch.inclusionType.value != it.unfallEinschluss } ?: false

    /**
     * Does nothing if the list is missing or no longer holds the item.
     */
    private fun removeAttachment(attachment: AttachmentItem) {
        val list = attachments.value ?: return
        if (!list.contains(attachment)) return
        list.remove(attachment)
        // The files left are validated again, so the alert shows only their errors.
        markIdle()
        // Each failure sets isFormReady false and posts saveEnabled false, but the showLoading
        // call below posts true last.
        list.forEach { it.validate({}, { message -> showErrorMessage(message) }) }
        attachments.postValue(list)
        showLoading()
    }

    /**
     * The WKF variants are mapped onto the plain excluded or included button; any other type only
     * gets logged and leaves the switch as it was.
     */
    private fun applyInclusionType(type: AccidentInclusionType) {
        when (type) {
            AccidentInclusionType.COD_WKF_UNFALL_AUSSCHLIESSEN_HEL,
            AccidentInclusionType.COD_ausgeschlossen_HEL -> accidentInclusionSwitch.setButtons(
                accidentInclusionTypes,
                AccidentInclusionType.COD_ausgeschlossen_HEL
            )

            AccidentInclusionType.COD_WKF_UNFALL_EINSCHLIESSEN_HEL,
            AccidentInclusionType.COD_eingeschlossen_HEL -> accidentInclusionSwitch.setButtons(
                accidentInclusionTypes,
                AccidentInclusionType.COD_eingeschlossen_HEL
            )

            else -> AppLog.log("Got accident inclusion type $type")
        }
    }

    /**
     * The partner becomes accidentChangeModel.record, which isUnderAgeLimit later reads for gender
     * and birth date.
     */
    private fun selectPartner(partner: PartnerView) {
        accidentChangeModel.record = partner
        partnerName.postValue(partner.fullName)
    }

    /**
     * An empty contract list, or no contract matching both numbers, leaves details and the posted
     * policy number null, so onSave will report no change.
     */
    private fun applyPolicyMatch(
        contracts: List<Contract>,
        partnerId: String,
        vertragNummer: String
    ) {
        val contract = contracts.firstOrNull { it.contractNumber == vertragNummer && it.partnerId == partnerId }
        // Picks the first product with hasInfo; later products are ignored.
        val product: Product? = contract?.products?.filter { it.hasInfo }?.firstOrNull()
        accidentChangeModel.details = product
        policyNumber.postValue(product?.produkteId)
        product?.unfallEinschluss?.let { applyInclusionType(it) }
    }

    /**
     * Returns true when accident cover is excluded, no attachments are present and the partner
     * is past the age limit (65 for men, 64 otherwise) at the chosen validity date.
     */
    private fun isUnderAgeLimit(): Boolean {
        // Returns false early at each step, so a missing partner, date or birth date never blocks
        // saving.
        if (accidentInclusionSwitch.inclusionType.value != AccidentInclusionType.COD_ausgeschlossen_HEL)
            return false
        if (attachments.value.isNullOrEmpty().not()) return false

        val contact = accidentChangeModel.record ?: return false
        // Moves the chosen date back by the age limit, for example a date of 1 Jan 2030 for a man
        // gives a limit of 1 Jan 1965; a birth date of 1 Jun 1964 lies before it, so the method
        // returns true.
        val year = if (contact.geschlecht == Gender.maennlich) -65 else -64
        val predicatedDate = partnerModel.getSelectedItem()?.date ?: return false
        val contactDate = accidentChangeModel.record?.geburtsdatum ?: return false

        val limitDate = Calendar.getInstance()
        limitDate.time = predicatedDate
        limitDate.add(Calendar.YEAR, year)

        // Compares epoch milliseconds: a birth date strictly before the limit date counts as past
        // the limit.
        return limitDate.time.time > contactDate.time
    }

    private fun updateFormValidity() {
        val valid = !isUnderAgeLimit()
        validity.postValue(valid)
    }

    private fun postAlert(message: String) = alertMessage.postValue(AlertBar.AlertState.Alert(message))

    private fun showNoMutationMessage() {
        val text = context.getString(R.string.general_form_no_mutation)
        alertMessage.postValue(AlertBar.AlertState.Alert(text, 0, R.color.signalRed, R.color.white))
    }

    /**
     * Order matters: the form is validated first, then it checks for a real change, and only then
     * are the draft and files stored before the save event.
     */
    fun onSave() {
        if (validateForm().not()) {
            AppLog.log("found validation errors")
            emitValidationError()
            return
        }
        if (hasInclusionChanged()) {
            val changed = buildChangeRequest()
            accidentChangeModel.draft = changed
            accidentChangeModel.attachments = currentAttachments()
            emitSave()
        } else {
            showNoMutationMessage()
        }
    }

    private fun emitSave() = saveEvent.clearValue()
    private fun emitValidationError() = validationErrorEvent.clearValue()

    fun emitMutationLocked() = mutationLockedEvent.clearValue()

    /**
     * Collects the date field's result plus a forced failure when the age rule applies; it passes
     * only if every result is valid.
     */
    private fun validateForm(): Boolean {
        val results = mutableListOf<ValidationResult>()
        results.add(partnerModel.validate())
        // The age rule adds a failure and flags attachmentsChanged so the screen can ask for a
        // document.
        if (isUnderAgeLimit()) {
            results.add(ValidationResult(false))
            attachmentsChanged.postValue(true)
        }
        if (results.isEmpty()) return true
        return results.all { it.isValid }
    }

    fun onCancel() = cancelEvent.clearValue()

    /**
     * Every URI is turned into an item and validated, but a file whose name matches one already in
     * the list is not added.
     */
    fun addAttachments(fileURIs: List<Uri>) {
        val currentList = attachments.value ?: mutableListOf()
        fileURIs.forEach { addAttachment(createAttachment(it), currentList) }
        attachments.postValue(currentList)
        attachmentsChanged.postValue(false)
    }

    /**
     * The contains check relies on AttachmentItem equality, and the name check below catches other
     * items with the same file name.
     */
    private fun addAttachment(attachment: AttachmentItem, currentAttachments: MutableList<AttachmentItem>) {
        if (currentAttachments.contains(attachment)) return
        addIfNotDuplicate(attachment, currentAttachments)
        attachment.validate(
            { markIdle() },
            { showErrorMessage(it) })
        hideLoading()
    }

    private fun addIfNotDuplicate(
        attachment: AttachmentItem,
        currentAttachments: MutableList<AttachmentItem>
    ) {
        val newAttachment = attachment.getAttachment()
        val currentAttachmentNames = currentAttachments.map { it.getAttachment().fileName }
        // Two picks of files named alike keep only the first, even if their URIs differ.
        val isDuplicate = currentAttachmentNames.contains(newAttachment.fileName)
        if (isDuplicate.not()) currentAttachments.add(attachment)
    }

    /**
     * Every item gets this view model as its callback, so clicks route to onClick.
     */
    private fun createAttachment(fileUri: Uri): AttachmentItem {
        val resolver = context.contentResolver
        val file = AttachmentFile(context, resolver, fileUri)
        return AttachmentItem(context, file, this)
    }

    /**
     * Requires an inclusion type and a selected date; if either is null, the non-null assertions
     * throw.
     */
    private fun buildChangeRequest(): AccidentInclusionChangeWrapper {
        val type = accidentInclusionSwitch.inclusionType.value!! as AccidentInclusionType
        val date = partnerModel.getSelectedItem()!!.date
        val change = AccidentInclusionChangeDto(type, date)
        AppLog.log("Created personal data change: $change")
        return AccidentInclusionChangeWrapper(change)
    }

    /**
     * Returns an empty list when no attachments were ever added.
     */
    private fun currentAttachments(): List<AttachmentFile> =
        (attachments.value ?: listOf()).map { it.getAttachment() }

    override fun onClick(attachment: AttachmentItem) = removeAttachment(attachment)

    private fun hideLoading() {
        saveEnabled.postValue(false)
    }

    private fun showLoading() {
        saveEnabled.postValue(true)
    }

    private fun clearAlert() = alertMessage.postValue(AlertBar.AlertState.Hidden)

    /**
     * Detaches both validity sources so their observers no longer reach this instance before the
     * base refresh.
     */
    override fun refreshSources() {
        validity.removeSource(accidentInclusionSwitch.inclusionType)
        validity.removeSource(partnerModel.valid)
        super.refreshSources()
    }

    /**
     * Takes only the first emission; single throws when zero or several partners match the id, and
     * that error is shown as an alert.
     */
    fun loadPartner(partnerId: String) {
        disposables.add(
            RxUtils.observeOnMainThread(
                partnerRepository
                    .partners
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            )
                .take(1L)
                .map { partners -> partners.single { it.partnerId == partnerId } }
                .subscribe({ selectPartner(it) }, { showError(it) })
        )
    }

    /**
     * A partner not found in the contract data yields an empty list, which clears details and the
     * policy number.
     */
    fun loadPolicy(partnerId: String, vertragNummer: String) {
        disposables.add(
            RxUtils.subscribeResult(
                contractRepository
                    .observeContracts()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                { vertragsPartnerList ->
                    val contracts = vertragsPartnerList.findPartner(partnerId)?.contracts ?: listOf()
                    forwardPolicyMatch(this, contracts, partnerId, vertragNummer)
                },
                { throwable -> forwardError(this, throwable) })
        )
    }

    /**
     * These helpers take the instance explicitly and are called from the handler lambdas and
     * subscription callbacks with this.
     */
    companion object {
        private fun forwardError(current: AccidentEditViewModel2, it: Throwable) =
            current.showError(it)

        private fun forwardInclusionType(current: AccidentEditViewModel2, it: AccidentInclusionType) =
            current.applyInclusionType(it)

        private fun forwardPolicyMatch(
            current: AccidentEditViewModel2,
            list: List<Contract>,
            partnerId: String,
            vertragNummer: String
        ) = current.applyPolicyMatch(list, partnerId, vertragNummer)

        private fun forwardFormUpdate(current: AccidentEditViewModel2) = current.updateFormValidity()
    }
}
