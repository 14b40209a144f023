package ch.pelsanix.mobile.myhelsana.main.partnerbasedataedit.viewmodel

import io.reactivex.schedulers.Schedulers
import android.app.Application
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.attachment.AttachmentCallback
import app.attachment.AttachmentItem
import app.attachment.validate
import app.log.AppLog
import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView
import app.validation.NullValueValidator
import app.validation.TextFieldValidator
import app.validation.ValidationResult
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.PartnerBasedataChangeDto
import ch.pelsanix.mobile.myhelsana.data.partner.PartnerSchema
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Gender
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.MaritalStatus
import ch.pelsanix.mobile.myhelsana.data.partner.enumeration.Title
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.DateFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField
import java.util.Date

class PartnerBasedataEditViewModel(private val partnerRepository: PartnerRepository,
								   private val errorHandler: AppErrorMapper,
								   private val context: Application,
								   private val partnerBasedataChangeModel: PartnerBasedataChangeModel) : DisposableViewModel(), AttachmentCallback {

	/**
	 * Set once the update warning is shown, so that updateAlertBar never hides that warning when
	 * field validity changes.
	 */
	private var updateShown: Boolean = false

	// events

	val alertBar = MediatorLiveData<AlertBar.AlertState>()

	val saveEvent = SingleEventLiveData<Void>()

	val validationErrorEvent = SingleEventLiveData<Void>()

	val formEnabled = MutableLiveData<Boolean>(true)

	val attachmentHint = MutableLiveData<Boolean>(false)

	val finishEvent = SingleEventLiveData<Any>()

	val attachments = MutableLiveData<MutableList<AttachmentItem>>()

	var isCreating = true
		private set

	// fields

	val titleField = TitleFieldFactory().createTitleField(context, NullValueValidator(context))

	val firstNameField: TextFormField = createTextField(R.string.personal_data_vorname, true, 60)

	val nameField: TextFormField = createTextField(R.string.personal_data_nachname, true, 60)

	private val birthdayFormField = createBirthdayField()

	val birthdayField = birthdayFormField

	val maritalStatusField = MaritalStatusFieldFactory().createMaritalStatusField(context, NullValueValidator(context))

	val genderField = GenderFieldFactory().createGenderField(context, NullValueValidator(context))

	init {
		// Each field validity change triggers updateAlertBar, so editing any field hides a plain
		// error alert. These same LiveData sources are removed again in clearSources().
		alertBar.addSource(titleField.valid) { onTitleChanged(it) }
		alertBar.addSource(firstNameField.validity) { onFirstNameChanged(it) }
		alertBar.addSource(nameField.validity) { onNameChanged(it) }
		alertBar.addSource(birthdayField.validLiveData) { onBirthdayChanged(it) }
		alertBar.addSource(maritalStatusField.valid) { onMaritalStatusChanged(it) }
		alertBar.addSource(genderField.valid) { onGenderChanged(it) }
	}

	private fun showError(e: Throwable) {
		val error = errorHandler.toAppError(e)
		setAlert(error.message)
	}

	private fun showErrorMessage(message: String) {
		setAlert(message)
		isCreating = false
		disableForm()
	}

	private fun showUpdateWarning() {
		// Runs only for partners without hasUpdateBasedataLink; every field and the whole form stay
		// disabled.
		titleField.enabled.value = false
		firstNameField.enabled.value = false
		nameField.enabled.value = false
		birthdayField.enabledLiveData.value = false
		maritalStatusField.enabled.value = false
		genderField.enabled.value = false

		val message = context.getString(R.string.partner_basedata_on_update)

		val hint = context.getString(R.string.general_wichtige_information)
		// Styled yellow with black text and a hint, unlike the plain alerts from setAlert and the
		// red no-mutation alert.
		alertBar.value = AlertBar.AlertState.Alert(message, 0, R.color.signalYellow, R.color.black, hint)
		updateShown = true
		isCreating = false

		disableForm()
	}

	/**
	 * Clear the alert bar and enable the form.
	 */
	private fun enableFormAfterUpdate() {
		clearAlert()
		isCreating = true
		enableForm()
	}

	/**
	 * Noticed if there is any value in the form.
	 *
	 * @return true If there is any value
	 */
	private fun isFormValid(): Boolean {

		// True as soon as any one field reports valid; save() shows the no-mutation alert only
		// when all six report invalid.
		return (titleField.hasChanges() ||
				firstNameField.hasChanges() ||
				nameField.hasChanges() ||
				birthdayField.hasChanges() ||
				maritalStatusField.hasChanges() ||
				genderField.hasChanges())
	}

	/**
	 * Hide the alert bar unless the update warning is shown.
	 */
	private fun updateAlertBar() {
		val alert = alertBar.value
		// Only an Alert is hidden, and never while the update warning is showing; a Hidden state
		// is left as is.
		if (alert is AlertBar.AlertState.Alert && !updateShown) {
			alertBar.value = AlertBar.AlertState.Hidden
		}
	}

	/**
	 * Fill the fields based on the partner schema
	 * [schema]
	 */
	private fun fillFields(schema: PartnerSchema) {
		// A missing title selects Title.ohne_Title so the title field is never left unselected.
		if (schema.titel != null) {
			schema.titel?.also(titleField::selectItem)
		} else {
			titleField.selectItem(Title.ohne_Title)
		}

		schema.titel?.also(titleField::selectItem)
		firstNameField.setText(schema.vorname)
		nameField.setText(schema.name)

		// A null birthday or gender leaves that field untouched.
		schema.geburtsdatum?.also(birthdayField::setDate)

		// Null and unknown marital states leave the field unselected instead of showing an unknown
		// value.
		when (val status = schema.zivilstand) {
			null,
			MaritalStatus.Zivilstandunbekannt,
			MaritalStatus.Unknown -> { /* nop */
			}
			else -> maritalStatusField.selectItem(status)
		}

		schema.geschlecht?.also(genderField::selectItem)
	}

	private fun onTitleChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onFirstNameChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onNameChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onBirthdayChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onMaritalStatusChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onGenderChanged(value: Boolean) {
		updateAlertBar()
	}

	private fun onPartnerLoadError(e: Throwable) {
		showError(e)
	}

	/**
	 * Find the single partner matching the given partner id.
	 *
	 * [partnerId] The search value
	 *
	 * [partners] List of partners
	 *
	 * @return PartnerView from the partner list
	 */
	private fun findPartner(partnerId: String, partners: List<PartnerView>): PartnerView {
		// single throws when zero or several partners match; inside the Rx map that error reaches
		// onPartnerLoadError.
		return partners.single { it.partnerId == partnerId }
	}

	/**
	 * Apply the loaded partner and show the update warning if needed.
	 *
	 * [partnerView]
	 */
	private fun onPartnerLoaded(partnerView: PartnerView) {
		// Fields are filled before the warning disables them, so the loaded values stay visible.
		applyPartner(partnerView)

		if (!partnerView.hasUpdateBasedataLink) {
			showUpdateWarning()
		}
	}

	/**
	 * Store the partner view to the model.
	 *
	 * [partner] The partner view
	 */
	private fun applyPartner(partner: PartnerView) {
		// save the loaded partner.
		partnerBasedataChangeModel.partner = partner

		// fill the fields for editing.
		fillFields(partner)
	}

	/**
	 * Check if the form require an attachment.
	 */
	private fun needsAttachment(): Boolean {
		// An attachment is required when gender or birthday reports a change and no attachment has
		// been added yet.
		val genderIsSet = genderField.hasChanges()
		val birthdayIsChanged = birthdayField.hasChanges()

		return (genderIsSet || birthdayIsChanged) && attachments.value.isNullOrEmpty()
	}

	/**
	 * Set the alert bar message.
	 *
	 * [message]
	 */
	private fun setAlert(message: String) {
		alertBar.value = AlertBar.AlertState.Alert(message)
	}

	/**
	 * Dispatch the finish event.
	 */
	fun cancel() {
		finishEvent.clearValue()
	}

	/**
	 * Display alertBar for no mutation error.
	 */
	private fun showNoMutationError() {
		val message = context.getString(R.string.general_form_no_mutation)
		alertBar.value = AlertBar.AlertState.Alert(message, 0, R.color.signalRed, R.color.white)
	}

	private fun dispatchErrorMessage(message: String) {
		showErrorMessage(message)
	}

	/**
	 * Dispatch the save event.
	 */
	private fun triggerSave() {
		saveEvent.clearValue()
	}

	/**
	 * Enable the form with when an update is finished.
	 */
	private fun dispatchUpdateFinished() {
		enableFormAfterUpdate()
	}

	/**
	 * Dispatch the validation error event.
	 */
	private fun triggerValidationError() {
		validationErrorEvent.clearValue()
	}

	/**
	 * Add a attachment to the attachments list
	 *
	 * [attachment] The attachment to add.
	 *
	 * [list] The attachments list.
	 */
	private fun addAttachment(attachment: AttachmentItem, list: MutableList<AttachmentItem>) {
		// An equal item is skipped here; addAttachmentIfNew additionally skips same-named files.
		if (list.contains(attachment)) {
			return
		}

		addAttachmentIfNew(attachment, list)
		// onSuccess re-enables the form through dispatchUpdateFinished; onError shows the message
		// and disables the form.
		attachment.validate(validCallback = { dispatchUpdateFinished() }, invalidCallback = { message -> dispatchErrorMessage(message) })
		disableForm()
	}

	/**
	 * Validate the form fields.
	 *
	 * @return true If there is no validation error.
	 */
	private fun validateFields(): Boolean {
		val results = mutableListOf<ValidationResult>()

		// Title, birthday and gender are not validated here; the attachment rule below is their
		// only check.
		results.add(firstNameField.validate())
		results.add(nameField.validate())
		results.add(maritalStatusField.validate())

		if (needsAttachment()) {
			// A missing attachment forces the result to invalid and shows the attachment hint.
			results.add(ValidationResult(false))

			attachmentHint.value = true
		}

		return results.all { it.isValid }
	}

	/**
	 * Add the select attachment to the view.
	 *
	 * [fileURIs] File list containing the selected files
	 */
	fun addAttachments(fileURIs: List<Uri>) {
		// The existing list is changed in place and then reassigned so observers are notified.
		val list = attachments.value ?: mutableListOf()
		fileURIs.forEach { uri ->
			val attachment = createAttachmentItem(uri)
			addAttachment(attachment, list)
		}

		attachments.value = list

		// Cleared after every call, even when every file was a duplicate or the list was empty.
		attachmentHint.value = false
	}

	/**
	 * Add the attachment item to the list unless an item with the same file name is already in it.
	 * [attachment] The item to add
	 *
	 * [list] The list where the item need to be added
	 */
	private fun addAttachmentIfNew(attachment: AttachmentItem, list: MutableList<AttachmentItem>) {
		val itemFile = attachment.getAttachment()
		// Duplicates are detected by file name only: a second file with the same name is dropped.
		val titles = list.map { it.getAttachment().fileName }
		if (titles.contains(itemFile.fileName)) {
			return
		}

		list.add(attachment)
	}

	/**
	 * Gets the stored attachments and map it to a attachment file list.
	 *
	 * @return The list of current attachment files
	 */
	private fun currentAttachments(): List<AttachmentFile> {
		val items = attachments.value ?: listOf()
		val list: MutableList<AttachmentFile> = mutableListOf()
		// Returns a new list, so later adds or removes do not alter the list stored in the model.
		items.forEach { list.add(it.getAttachment()) }
		return list
	}

	/**
	 * Create a new AttachmentItem with the given file URI
	 *
	 * [fileURIs] File URI
	 *
	 * @return A new attachment item
	 */
	private fun createAttachmentItem(fileURIs: Uri): AttachmentItem {
		val resolver = context.contentResolver
		val attachment = AttachmentFile(context, resolver, fileURIs)
		return AttachmentItem(context, attachment, this)
	}

	/**
	 * Create the PartnerBasedataChange object.
	 *
	 * @return PartnerBasedataChange object
	 */
	private fun buildChange(): PartnerBasedataChangeWrapper {
		// A missing title, gender or marital status falls back to ohne_Title or Unknown.
		val title = titleField.getSelectedItem() ?: Title.ohne_Title
		// These casts throw on a null value; save() calls this only after first and last name pass
		// validation.
		val name = nameField.value.value as String
		val firstName = firstNameField.value.value as String
		val birthday = birthdayField.dateLiveData.value as Date
		val gender = genderField.getSelectedItem() ?: Gender.Unknown
		val maritalStatus = maritalStatusField.getSelectedItem() ?: MaritalStatus.Unknown

		// Names are trimmed before they go into the change.
		val dto = PartnerBasedataChangeDto(title, name.trim(), firstName.trim(), birthday, gender, maritalStatus)
		AppLog.log("Created personal data change: $dto")

		return PartnerBasedataChangeWrapper(dto)
	}

	/**
	 * Disable form
	 */
	private fun disableForm() {
		formEnabled.value = false
	}

	/**
	 * Clear the alert bar state.
	 */
	private fun clearAlert() {
		alertBar.value = AlertBar.AlertState.Hidden
	}

	/**
	 * Enable the form.
	 */
	private fun enableForm() {
		formEnabled.value = true
	}

	/**
	 * Remove the form field sources from the alert bar.
	 */
	override fun clearSources() {
		// Must remove exactly the LiveData instances added in init.
		alertBar.removeSource(titleField.valid)
		alertBar.removeSource(firstNameField.validity)
		alertBar.removeSource(nameField.validity)
		alertBar.removeSource(birthdayField.validLiveData)
		alertBar.removeSource(maritalStatusField.valid)
		alertBar.removeSource(genderField.valid)

		super.clearSources()
	}

	/**
	 * Load the partner with the given id.
	 *
	 * [partnerId] The partner id.
	 */
	fun loadPartner(partnerId: String) {
		val partnerSource = partnerRepository
			.partners
			.subscribeOn(Schedulers.io())
		// take(1) uses only the first emitted partner list, so later repository emissions do not
		// refill the form.
		val work = RxUtils.observeOnMainThread(partnerSource)
			.take(1)
			.map { partners -> findPartner(partnerId, partners) }
			.subscribe(this::onPartnerLoaded, this::onPartnerLoadError)

		disposables.add(work)
	}

	/**
	 * Validate the form values and if valid store the changes to the changemodel and
	 * dispatch the save event.
	 */
	fun save() {
		// Field errors take precedence; a change is stored only when validation passes and at
		// least one field reports valid.
		if (!validateFields()) {
			AppLog.log("found validation errors")
			triggerValidationError()
		} else if (isFormValid()) {
			val mutation = buildChange()
			// Change and attachments are written to the shared model before the save event fires.
			partnerBasedataChangeModel.change = mutation
			partnerBasedataChangeModel.attachments = currentAttachments()
			triggerSave()
		} else {
			// no field changed
			showNoMutationError()
		}
	}

	/**
	 * Remove a attachment from the attachments list on click.
	 *
	 * [attachment] the attachment item.
	 */
	private fun removeAttachment(attachment: AttachmentItem) {
		// Without a list there is nothing to remove.
		val list = attachments.value ?: return
		if (!list.contains(attachment)) {
			return
		}

		list.remove(attachment)

		// The files left are validated again, so the alert shows only their errors; enableForm
		// below runs right after.
		dispatchUpdateFinished()
		list.forEach { it.validate(validCallback = {}, invalidCallback = { message -> dispatchErrorMessage(message) }) }
		attachments.value = list
		enableForm()
	}

	/**
	 * Called by the attachment item.
	 *
	 * [attachment]
	 */
	override fun onClick(attachment: AttachmentItem) {
		removeAttachment(attachment)
	}

	/**
	 * Create a new text form field.
	 *
	 * [labelId] The labels string resource id.
	 *
	 * [isRequired] If the field is required or not.
	 *
	 * [maxLength] Maximum character length.
	 *
	 * [infoTextId] An optional string resource id containing the information text.
	 *
	 * @return The new @see[TextFormField]
	 */
	private fun createTextField(labelId: Int, isRequired: Boolean, maxLength: Int, infoTextId: Int? = null): TextFormField {
		// Required flag and length limit are enforced by the validator; both name fields pass true
		// and 60.
		val validator = TextFieldValidator(context, isRequired, maxLength)
		val infoTextLabel = infoTextId?.let { StringResourceLabel(it) }
		return TextFormField(MutableLiveData(StringResourceLabel(labelId)), validator, null, infoTextLabel)
	}

	/**
	 * Create a new date form field
	 *
	 * @return The new @see[DateFormField]
	 */
	private fun createBirthdayField(): DateFormField {
		return DateFormField(MutableLiveData(StringResourceLabel(R.string.personal_data_geburtsdatum)),
				StringResourceLabel(R.string.partner_basedata_attachment_required))
	}
}
