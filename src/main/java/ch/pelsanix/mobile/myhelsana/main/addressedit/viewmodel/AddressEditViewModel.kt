/*
 * Backs the address edit form. It builds the form fields and fills them from the partner picked by
 * loadPartner. On onSave it validates the fields, checks for edits, stores an AddressChangeWrapper
 * in the shared AddressChangeModel and fires confirmEvent. Changes to field validity and to the
 * post box feed alertState through MediatorLiveData sources, so any edit hides an error alert but
 * not the update notice. The swiss flag is set by the country field and by the loaded address, and
 * it picks between the zip/city lookup and the free-text zip and city fields when validating and
 * when building the request.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import io.reactivex.schedulers.Schedulers
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.AddressChangeMetadataDto
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.AddressUpdateReasonType
import ch.pelsanix.mobile.myhelsana.data.partner.AdresseSchema
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField
import ch.pelsanix.mobile.myhelsana.util.isSwiss
import ch.pelsanix.myPelsanix.R
import v2.LocalitySearch
import app.log.AppLog
import app.partner.AdresseAdapter
import app.partner.PartnerView
import app.order.AddressChangeWrapper
import app.validation.NullValueValidator
import app.validation.ValidationResult
import java.util.Date

class AddressEditViewModel(
    private val partnerRepository: PartnerRepository,
    appConfigRepository: AppConfigRepository,
    localityRepository: LocalitySearch,
    private val errorHandler: AppErrorMapper,
    private val context: Application,

    private val addressChangeModel: AddressChangeModel
) : DisposableViewModel() {

    /**
     * firstLoad only changes from true to false, and only in showUpdateNotice.
     */
    var firstLoad: Boolean = true
        private set
    private val alertState = MediatorLiveData<AlertBar.AlertState>()
    val confirmEvent = SingleEventLiveData<Void>()
    val cancelEvent = SingleEventLiveData<Void>()

    /**
     * Once the update notice has been shown, hideAlert leaves alertState alone, so field edits
     * cannot clear the notice.
     */
    private var noticeShown: Boolean = false

    private val street =
        TextFormField.create(context, R.string.address_strasse, true, 40)

    private val houseNumber =
        TextFormField.create(context, R.string.adress_nummer, true, 8)

    private val addressSupplement =
        TextFormField.create(context, R.string.address_co_adress, false, 40)

    private val city =
        TextFormField.create(context, R.string.address_ort, true, 60, R.string.address_info)

    private val zipCode =
        TextFormField.create(context, R.string.address_plz, true, 6)

    private val locality =
        ZipCityFormFieldModel(context, appConfigRepository, localityRepository, errorHandler)

    private val swiss = MutableLiveData(true)

    private val postBox = CheckableFormField(
        label = MutableLiveData(StringResourceLabel(R.string.address_adresse_ist_postfach))
    )

    private val country = CountryListProvider().createCountryField()

    private val date =
        ValidityDateFormFieldFactory().createValidityDateField(context, NullValueValidator(context), 0, 13)

    private val reason =
        AddressUpdateReasonFormFieldFactory().createAddressUpdateReasonField(context, NullValueValidator(context))

    private val loading = MutableLiveData(false)

    init {
        // Swiss addresses are entered through the zip/city lookup instead of free text
        country.addListener { selected ->
            swiss.value = isSwissCountry(selected.code)
        }

        // For example, after the no-mutation alert, editing the street emits a new street
        // validity, and hideAlert then hides the alert.
        alertState.addSource(street.validity) { hideAlert() }
        alertState.addSource(houseNumber.validity) { hideAlert() }
        alertState.addSource(addressSupplement.validity) { hideAlert() }
        alertState.addSource(city.validity) { hideAlert() }
        alertState.addSource(zipCode.validity) { hideAlert() }
        alertState.addSource(locality.validity) { hideAlert() }
        alertState.addSource(postBox.checkedLiveData) { hideAlert() }
        alertState.addSource(country.valid) { hideAlert() }
    }

    private fun showError(throwable: Throwable) {
        showErrorMessage(errorHandler.toAppError(throwable).message)
        AppLog.error(throwable, null)
    }

    /**
     * Used when the partner has no address update link. It disables every field, including date
     * and reason, and shows a yellow information alert that stays because noticeShown is set.
     */
    private fun showUpdateNotice() {
        street.enabled.value = false
        houseNumber.enabled.value = false
        addressSupplement.enabled.value = false
        zipCode.enabled.value = false
        city.enabled.value = false
        locality.enabled.value = false
        postBox.enabledLiveData.value = false
        country.enabled.value = false
        date.enabled.value = false
        reason.enabled.value = false

        alertState.value = AlertBar.AlertState.Alert(
                context.getString(R.string.address_on_update),
                0,
                R.color.signalYellow,
                R.color.black,
                context.getString(R.string.general_wichtige_information)
        )
        noticeShown = true
        firstLoad = false
    }

    /**
     * The date and reason fields are not checked here, so changing only those gives the
     * no-mutation alert on save.
     */
    private fun hasChanges(): Boolean {
        val normalChanges = street.hasChanges() || houseNumber.hasChanges() || addressSupplement.hasChanges() ||
                city.hasChanges() || zipCode.hasChanges() || locality.hasChanges() || postBox.hasChanges() || country.hasChanges()

        return normalChanges
    }

    private fun hideAlert() {
        if (alertState.value is AlertBar.AlertState.Alert && !noticeShown) {
            alertState.value = AlertBar.AlertState.Hidden
        }
    }

    /**
     * The locality lookup and the free-text zip and city fields all get the same values, so the
     * form starts consistent whichever input swiss selects.
     */
    private fun fillFields(address: AdresseSchema) {
        street.setText(address.strasse)
        houseNumber.setText(address.hausnummer)

        addressSupplement.setText(address.zusatz3VorStr)

        locality.setLocality(address.plz, address.ort, address.gemeindenummer)
        zipCode.setText(address.plz)
        city.setText(address.ort)

        postBox.setChecked(address.postfachOhneNr)
        country.selectCountryByCode(address.land)

        val isSwiss = isSwissCountry(address.land)
        swiss.value = isSwiss
    }

    private fun isSwissCountry(countryCode: String?): Boolean
    {
        return countryCode.isSwiss
    }

    /**
     * The partner list is fetched on the io scheduler and delivered on the main thread. take(1)
     * handles only the first emission. The subscription is added to disposables.
     */
    fun loadPartner(partnerId: String) {
        val single = partnerRepository
            .partners
            .subscribeOn(Schedulers.io())

        disposables.add(
            RxUtils.observeOnMainThread(single)
                .take(1L)
                .map { findPartner(partnerId, it) }
                .subscribe({ onPartnerLoaded(it) }, { onPartnerLoadFailed(it) })
        )
    }

    private fun findPartner(partnerId: String, partners: List<PartnerView>): PartnerView{
        // single() throws if no partner or more than one partner has this id; inside map, that
        // error goes to onPartnerLoadFailed.
        return partners.single { it.partnerId == partnerId }
    }

    private fun onPartnerLoaded(partner: PartnerView) {
        fillFromPartner(partner)
        // A partner with an update link gets an editable form and no alert; any other partner gets
        // the read-only notice.
        if (partner.hasUpdateAddressLink) {
            dismissAlert()
        }
        else {
            showUpdateNotice()
        }
    }

    private fun onPartnerLoadFailed(throwable: Throwable) {
        showError(throwable)
    }

    private fun fillFromPartner(partner: PartnerView)
    {
        this.addressChangeModel.setPartner(partner)
        this.addressChangeModel.setAddress(partner.adresse)

        // If the partner has no address, the fields stay empty, and the model address is null, so
        // onSave later returns without building a request.
        partner.adresse?.let { fillFields(it) }
    }

    private fun showErrorMessage(message: String){
        alertState.value = AlertBar.AlertState.Alert(message)
    }

    /**
     * Every applicable validate() runs before the results are combined, so all failing fields are
     * checked, not only the first one.
     */
    private fun isValid(): Boolean {
        val results = mutableListOf<ValidationResult>()

        results.add(street.validate())
        results.add(houseNumber.validate())
        results.add(addressSupplement.validate())

        // Swiss addresses are validated through the locality lookup, and other addresses through
        // the zip and city text fields. The post box and country fields are not validated here.
        if (swiss.value == true) {
            results.add(locality.validate())
        } else {
            results.add(zipCode.validate())
            results.add(city.validate())
        }

        results.add(date.validate())
        results.add(reason.validate())

        return results.all { it.isValid }
    }

    private fun buildChangeRequest(addressAdapter: AdresseAdapter): AddressChangeWrapper {
        val validityDate = date.getSelectedItem()

        // If no validity date is selected, the current time is used; if no reason is selected,
        // UNKNOWN is used.
        val metaData = AddressChangeMetadataDto(
            validityDate?.date ?: Date(),
            reason.getSelectedItem() ?: AddressUpdateReasonType.UNKNOWN,
            true
        )

        val isSwissAddress      = swiss.value == true

        // For a Swiss address, zip, city and municipality number come from the lookup and the
        // zipCode and city fields are ignored. Otherwise the municipality number is null and the
        // text fields are used.
        val localityNr          = if (isSwissAddress) locality.municipalityNr  else null
        val zipVal              = if (isSwissAddress) locality.zip             else zipCode.value.value
        val cityVal             = if (isSwissAddress) locality.city            else city.value.value

        val streetVal 			= street.value.value?.trim()
        val houseNumberVal 		= houseNumber.value.value?.trim()
        val supplement 			= addressSupplement.value.value?.trim()

        val isPostbox 			= postBox.checkedLiveData.value ?: false
        val mzfOrt              = cityVal?.trim()
        val mzfPlz              = zipVal?.trim()
        val mzfLand             = country.getSelectedItem()?.code?.trim()
        // The address type, canton, postcode suffix, street/number order and the post box number
        // come unchanged from the original address, only trimmed.
        val addressArt 		= addressAdapter.adressArt?.trim()
        // Integer.parseInt throws NumberFormatException when the municipality number is not
        // numeric, and that exception passes up through onSave.
        val gdnr                = localityNr?.let { Integer.parseInt(it) }
        val addressKanton 		= addressAdapter.kanton?.trim()
        val addressPlzZusatz 		= addressAdapter.plzZusatz?.trim()
        val addressStrasseNrReihenfolge 		= addressAdapter.strasseNrReihenfolge?.trim()
        val addressPostfach 	= addressAdapter.postfach?.trim()

        val address = AddressChangeDto(
            metaData,
            mzfOrt,
            addressStrasseNrReihenfolge,
            addressArt,
            streetVal,
            addressPostfach,
            houseNumberVal,
            mzfLand,
            addressKanton,
            isPostbox,
            mzfPlz,
            addressPlzZusatz,
            supplement,
            gdnr
        )

        AppLog.log("Created address change: $address")

        return AddressChangeWrapper(address)
    }

    private fun dismissAlert() {
        alertState.value = AlertBar.AlertState.Hidden
    }

    fun getPostBox() = postBox
    fun getHouseNumber() = houseNumber
    fun getDate() = date
    fun getZipCode() = zipCode
    fun getLocality() = locality
    fun getSwiss() = swiss
    fun getAddressSupplement() = addressSupplement
    fun getCity() = city
    fun getCountry() = country
    fun getReason() = reason
    fun getStreet() = street
    fun getAlertState() = alertState
    fun getAddressChangeModel() = addressChangeModel

    /**
     * The checks run in this order: validation, then the change check, then the original address.
     * Each one that fails returns early, and only a request that passes all three is stored and
     * confirmed.
     */
    fun onSave() {
        if (!isValid()) {
            AppLog.log("Found validation errors")
            emitValidationFailed()
            return
        }

        // Is there any change?
        if (!hasChanges()) {
            showNoMutationError()
            return
        }

        // If no address was loaded, onSave returns without any alert or event.
        val originalAddress = addressChangeModel.getAddress() ?: return
        val request = buildChangeRequest(originalAddress)
        addressChangeModel.setRequest(request)
        emitConfirm()
    }

    /**
     * noticeShown is not set here, so the next field edit hides this alert through hideAlert.
     */
    fun showNoMutationError() {
        alertState.value = AlertBar.AlertState.Alert(
            context.getString(R.string.general_form_no_mutation),
            0,
            R.color.signalRed,
            R.color.white
        )
    }

    fun emitConfirm() {
        // postNullValue sends an event with no payload for the confirm observers.
        confirmEvent.postNullValue()
    }

    fun emitValidationFailed() {
        cancelEvent.postNullValue()
    }

    /**
     * This removes every source and listener registered in init, so the form fields no longer
     * notify this view model after it is cleared.
     */
    override fun onCleared() {
        alertState.removeSource(street.validity)
        alertState.removeSource(houseNumber.validity)
        alertState.removeSource(addressSupplement.validity)
        alertState.removeSource(city.validity)
        alertState.removeSource(zipCode.validity)
        alertState.removeSource(locality.validity)
        alertState.removeSource(postBox.checkedLiveData)
        alertState.removeSource(country.valid)

        country.clearListeners()
        super.onCleared()
    }
}
