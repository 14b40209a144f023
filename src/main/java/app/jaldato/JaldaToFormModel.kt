/*
 * Drives a confirmation form for one partner and one deadline. submit() parses the deadline and
 * loads the partners and an existing pending order, joining both with combineLatest; each combined
 * emission fills the labels, the warning and the availability flags. Two CheckableFormFields feed
 * enabledFlag through a MediatorLiveData. save() validates them and copies the answers into the
 * shared JaldaToState, which also keeps the chosen partner between calls. Results go out through
 * postValue because the loading is subscribed on the RxJava io scheduler.
 */
package app.jaldato

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.loadingstate.LoadingState
import app.log.AppLog
import app.order.ExistingPendenzWrapper
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderType
import ch.pelsanix.mobile.myhelsana.domain.repository.auftrag.OrderRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.myPelsanix.R
import java.util.Date

class JaldaToFormModel(
    private val auftragRepository: OrderRepository,
    private val partnerRepository: PartnerRepository,
    private val authService: CredentialsStore,
    private val errorHandler: AppErrorMapper,
    private val context: Context,
    private val jaldaToModel: JaldaToState
) : DisposableViewModel() {

    private val acknowledgedChecked = MutableLiveData(false)

    val alertEvent = MutableLiveData<AlertBar.AlertState?>()

    val resultState = MutableLiveData<LoadingState?>()
    val closeEvent = SingleEventLiveData<Void?>()
    val loadingFlag = MutableLiveData<Boolean?>()
    val successFlag = MutableLiveData<Boolean?>()
    val errorFlag: MutableLiveData<Boolean?> =
        MutableLiveData<Boolean?>()
    /**
     * Starts false. updateEnabled posts false whenever isValid holds, and save posts true when
     * validation fails, so a checkbox change alone never posts true.
     */
    val enabledFlag: MediatorLiveData<Boolean?> = MediatorLiveData()

    val acknowledgedModel: CheckableFormField = CheckableFormField(
        label = MutableLiveData()
    )

    val favorModel: CheckableFormField = CheckableFormField(
        label = MutableLiveData(
            StringResourceLabel(
                R.string.task_waiver_agreement_favor_for_member
            )
        )
    )

    val warningFlag = MutableLiveData(false)

    val errorText = MutableLiveData<String?>()

    val orderDate = MutableLiveData<Date?>()

    val contractText: String = context.getString(
        R.string.task_waiver_valid_text_partner,
        "CURA"
    )

    /**
     * Becomes false when a pending item exists or the deadline has passed, and nothing in this
     * class sets it back to true, not even a refreshed submit.
     */
    var isEditable: Boolean = true
        private set

    /**
     * Re-runs updateEnabled whenever either checkbox changes; onCleared removes both sources
     * again.
     */
    init {
        enabledFlag.setValue(false)
        enabledFlag.addSource(
            acknowledgedModel.checkedLiveData,
            Observer { updateEnabled() })
        enabledFlag.addSource(
            favorModel.checkedLiveData,
            Observer { updateEnabled() })
    }

    /**
     * combineLatest calls applyPendenz again whenever either source emits, and each emission posts
     * LoadingState.Hidden. An exception thrown inside the combiner ends in handleError like any
     * stream error.
     */
    fun submit(partnerNr: String, einreicheFrist: String, refresh: Boolean = false) {
        checkExistingOrder()
        // Drops the subscriptions held in disposables before the new one is added.
        if (refresh) {
            disposables.clear()
        }
        // The deadline string must match FORMAT. The parsed value is kept in the shared state,
        // where updateAvailability reads it with !!.
        jaldaToModel.orderDate = TextFormatter.parseDate(einreicheFrist, FORMAT)
        orderDate.postValue(jaldaToModel.orderDate)
        // With refresh the observe* sources are used; otherwise the partners property and
        // fetchExistingPendenz are used.
        val partnerObs = if (refresh) partnerRepository.observePartners() else partnerRepository.partners
        val pendenzObs = if (refresh) auftragRepository
            .observeExistingPendenz(
                OrderType.CURA_MAILING,
                partnerNr,
                einreicheFrist
            ) else auftragRepository.fetchExistingPendenz(
            OrderType.CURA_MAILING,
            partnerNr,
            einreicheFrist
        )
        // single() throws unless exactly one partner's partnerNr equals partnerNr.
        disposables.add(
            io.reactivex.Observable.combineLatest(
                RxUtils.toResult(partnerObs),
                RxUtils.toResult(pendenzObs)
            ) { partners: List<PartnerView>, pendenz: ExistingPendenzWrapper ->
                applyPendenz(
                    partners.single { it.partnerNr == partnerNr },
                    pendenz
                )
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { resultState.postValue(LoadingState.Hidden); AppLog.log("laoded") },
                    { throwable -> handleError(throwable) })
        )
    }

    /**
     * Both reads use !!, so each checkedLiveData must already hold a value.
     */
    fun save() {
        val acknowledged = acknowledgedModel.checkedLiveData.value!!
        val favorAcknowledged = favorModel.checkedLiveData.value!!
        if (isValid) {
            jaldaToModel.acknowledged = acknowledged
            // The favor answer is stored only while the warning is shown; otherwise the field is
            // set to null rather than to the checkbox value.
            jaldaToModel.favorAcknowledged = if (warningFlag.value == true)
                favorAcknowledged
            else
                null
            finishSubmit()
        } else {
            enabledFlag.postValue(true)
        }
    }

    /**
     * The acknowledged box is always required, and the favor box counts only while warningFlag is
     * true. Example: acknowledged true and favor false gives false with the warning shown and true
     * without it.
     */
    val isValid: Boolean
        get() {
            var valid = acknowledgedModel.checkedLiveData.value!!
            val favorAcknowledged = favorModel.checkedLiveData.value!!
            if (warningFlag.value == true) {
                valid = valid && favorAcknowledged
            }
            return valid
        }

    override fun onCleared() {
        enabledFlag.removeSource<Boolean?>(acknowledgedModel.checkedLiveData)
        enabledFlag.removeSource<Boolean?>(favorModel.checkedLiveData)
        super.onCleared()
    }

    /**
     * Posts Loading only while no partner is stored yet; once showConfirmation has stored one,
     * later submits leave resultState alone until the stream answers.
     */
    private fun checkExistingOrder() {
        if (jaldaToModel.pendenz == null) {
            resultState.postValue(LoadingState.Loading)
        }
    }

    /**
     * Fills the acknowledgement label with the partner's full name and remembers the partner in
     * the shared state. It also posts the name plus the birth date, formatted dd.MM.yyyy, into
     * errorText.
     */
    private fun showConfirmation(partner: PartnerView) {
        acknowledgedModel.label.postValue(TextLabel(
            context.getString(
                R.string.task_waiver_CURA_agreement_text,
                partner.fullName
            )
        ))
        jaldaToModel.pendenz = partner
        val text =
            partner.fullName + ", " + context.getString(R.string.personal_data_geburtsdatum) +
                    " " + TextFormatter.formatDate(partner.geburtsdatum, "dd.MM.yyyy")
        errorText.postValue(text)

        // The warning is raised when the partner's partnerNr does not match the logged-in user.
        // Nothing in this class sets it back to false.
        val whoami = authService.whoami
        if (whoami != null) {
            val partnerNr = partner.partnerNr
            if (partnerNr != null && !whoami.matchesPartnerNr(partnerNr)) {
                warningFlag.postValue(true)
            }
        }
    }

    /**
     * Checks in this order: existing items mean success; otherwise a deadline before the current
     * time means error; otherwise the form stays open with loadingFlag true. Example: no items and
     * yesterday's deadline give errorFlag true and isEditable false.
     */
    private fun updateAvailability(pendenz: ExistingPendenzWrapper) {
        if (pendenz.hasItems) {
            loadingFlag.postValue(false)
            errorFlag.postValue(false)
            successFlag.postValue(true)
            isEditable = false
        } else if (jaldaToModel.orderDate!!.before(Date())) {
            loadingFlag.postValue(false)
            successFlag.postValue(false)
            errorFlag.postValue(true)
            isEditable = false
        } else {
            loadingFlag.postValue(true)
            errorFlag.postValue(false)
            successFlag.postValue(false)
        }
    }

    private fun showError(error: AppError) {
        alertEvent.postValue(AlertBar.AlertState.Alert(error.message))
        resultState.postValue(LoadingState.Error(error))
    }

    private fun handleError(e: Throwable) {
        showError(errorHandler.toAppError(e))
    }

    private fun applyPendenz(partner: PartnerView, pendenz: ExistingPendenzWrapper) {
        showConfirmation(partner)
        updateAvailability(pendenz)
    }

    private fun finishSubmit() {
        closeEvent.clearValue()
    }

    /**
     * Posts only false, and only when isValid holds; an invalid state leaves enabledFlag
     * unchanged.
     */
    private fun updateEnabled() {
        if (isValid) {
            enabledFlag.postValue(false)
        }
    }

    companion object {
        /**
         * Pattern for the deadline string: year, month and day separated by dashes.
         */
        private const val FORMAT = "yyyy-MM-dd"
    }
}
