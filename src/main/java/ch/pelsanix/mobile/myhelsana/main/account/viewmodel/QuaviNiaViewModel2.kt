/*
 * Holds the four document delivery choices as checkbox form fields, fills them from the partner
 * repository and writes them back through a QuaviNiaUpdate. loadQuaviNia subscribes on the IO
 * scheduler, and applyQuaviNia copies each non-null flag into its checkbox and enables it. save
 * reads all four checked values, so it expects a load to have filled them first. Loading, the
 * alert bar and two one-shot events carry the outcome to the screen. Every subscription is added
 * to the base class's disposables.
 */
package ch.pelsanix.mobile.myhelsana.main.account.viewmodel

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.helpers.rx.applySchedulers
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData

import ch.pelsanix.myPelsanix.R

import io.reactivex.schedulers.Schedulers
import app.log.AppLog
import quavinia.QuaviNia
import io.reactivex.Observable
import brireza.QuaviNiaUpdate

class QuaviNiaViewModel2(
    private val repository: PartnerRepository,
    private val errorHandler: AppErrorMapper
) : DisposableViewModel() {

    /**
     * The checkbox models below are only changed by applyQuaviNia. Their checked values are read
     * with !! in save, so each one needs a value before save runs.
     */
    val policeCheckboxModel = CheckableFormField(
        label = MutableLiveData(StringResourceLabel(R.string.settings_documents_kanaele_police))
    )

    val steuerauszugCheckboxModel = CheckableFormField(
        label = MutableLiveData(StringResourceLabel(R.string.settings_documents_kanaele_steuerauszug))
    )

    val praemienrechnungCheckBoxModel = CheckableFormField(
        label = MutableLiveData(StringResourceLabel(R.string.settings_documents_kanaele_praemienrechnung))
    )

    val leistungsabrechnungCheckboxModel = CheckableFormField(
        label = MutableLiveData(StringResourceLabel(R.string.settings_documents_kanaele_leistungsabrechnung))
    )

    val loading = MutableLiveData(false)
    val alertState = MutableLiveData<AlertBar.AlertState>()
    val updateCompletedEvent = SingleEventLiveData<Void>()
    /**
     * Set to false when a save starts, and to true after a load is applied or any load or save
     * fails. A successful save posts updateCompletedEvent instead.
     */
    val saveFinishedEvent = SingleEventLiveData<Boolean>()

    private fun resetSaveFinished() {
        saveFinishedEvent.setValue(false)
    }

    private fun signalSaveFinished() {
        saveFinishedEvent.setValue(true)
    }

    /**
     * Used by both load and save. It clears loading, shows the mapped error text in the alert bar,
     * raises saveFinishedEvent and logs the throwable.
     */
    private fun handleError(t: Throwable) {
        loading.value = false
        alertState.value = AlertBar.AlertState.Alert(errorHandler.toAppError(t).message)
        signalSaveFinished()
        AppLog.error(t, "Could not change Kanalwahl: " + t.message)
    }

    /**
     * A null flag in the dto skips its checkbox, so that field keeps its previous checked and
     * enabled state. For example, a dto with only policeVersand = true checks and enables the
     * police box and leaves the other three as they were.
     */
    private fun applyQuaviNia(dto: QuaviNia) {
        dto.policeVersand?.let {
            policeCheckboxModel.checkedLiveData.value = dto.policeVersand
            policeCheckboxModel.enabledLiveData.value = true
        }

        dto.steuerauszugVersand?.let {
            steuerauszugCheckboxModel.checkedLiveData.value = dto.steuerauszugVersand
            steuerauszugCheckboxModel.enabledLiveData.value = true
        }

        dto.praemienrechnungVersand?.let {
            praemienrechnungCheckBoxModel.checkedLiveData.value = dto.praemienrechnungVersand
            praemienrechnungCheckBoxModel.enabledLiveData.value = true
        }

        dto.leistungsabrechnungVersand?.let {
            leistungsabrechnungCheckboxModel.checkedLiveData.value = dto.leistungsabrechnungVersand
            leistungsabrechnungCheckboxModel.enabledLiveData.value = true
        }

        signalSaveFinished()
    }

    private fun onSaveSucceeded() {
        loading.value = false
        updateCompletedEvent.postNullValue()
    }

    /**
     * RxUtils.subscribeResult passes a successful RxResult value to applyQuaviNia and a failure to
     * handleError.
     */
    private fun subscribeQuaviNia(quaviNiaObservable: Observable<RxResult<QuaviNia>>) {
        disposables.add(
            RxUtils.subscribeResult(
                quaviNiaObservable.subscribeOn(Schedulers.io()),
                { quaviNia -> applyQuaviNia(quaviNia) },
                { throwable -> handleError(throwable) }
            )
        )
    }

    private fun saveQuaviNia(preferences: QuaviNia) {
        disposables.add(
            QuaviNiaUpdate(repository, preferences)
                .execute()
                .applySchedulers()
                .subscribe(
                    { onSaveSucceeded() },
                    { throwable -> handleError(throwable) }
                )
        )
    }

    /**
     * Throws NullPointerException if any checkbox has no checked value yet, for example when save
     * runs before a load has set that field. The request is subscribed first, and loading is
     * raised after that.
     */
    fun save() {
        resetSaveFinished()

        saveQuaviNia(
            QuaviNia.Factory().create(
                policeCheckboxModel.checkedLiveData.value!!,
                steuerauszugCheckboxModel.checkedLiveData.value!!,
                praemienrechnungCheckBoxModel.checkedLiveData.value!!,
                leistungsabrechnungCheckboxModel.checkedLiveData.value!!
            )
        )

        loading.value = true
    }

    fun loadQuaviNia() {
        AppLog.info("Loading quavinia")
        subscribeQuaviNia(repository.quaviNia)
    }
}
