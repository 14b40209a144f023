/*
 * Drives a terms-confirmation screen for one partner by starting two RxJava loads on IO threads:
 * an advice list that becomes radio-button models, and an asset that decides whether an update
 * banner shows. Both loads report through viewState as Loading, Hidden or Error, and a failed
 * document download reports there too. The advice list is applied on the main thread, where its
 * type and size set dravoVexConfirmed and dravoVexItems. confirmEnabled is kept in step with the
 * two checkboxes through MediatorLiveData sources added in init and removed in clearSources.
 * loadPartnerAsset must run first, because onReady does nothing until partnerId is stored.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dravovex.DravoVex
import app.dravovex.DravoVexList
import app.dravovex.DravoVexType
import app.information.AssetWrapper
import app.loadingstate.LoadingState
import ch.pelsanix.myPelsanix.R
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.data.document.DocumentDto
import ch.pelsanix.mobile.myhelsana.data.document.elements.DocumentLinks
import ch.pelsanix.mobile.myhelsana.domain.model.document.Document
import ch.pelsanix.mobile.myhelsana.domain.model.document.DownloadedDocument
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.AppPreferences
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.unwrap
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.CheckableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioButtonFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.RadioGroupFormField
import ch.pelsanix.mobile.myhelsana.util.runOnUiThread
import kotlinx.coroutines.Job
import app.validation.NullValueValidator
import java.util.Date

class HealthConfirmFragmentViewModel(
    private val informationRepository: InformationRepository,
    private val vertragRepository: ContractRepository,
    private val languageService: Localization,
    private val errorHandler: AppErrorMapper,
    private val prefs: AppPreferences,
    private val context: Application,
    private val authService: CredentialsStore

) : DisposableViewModel() {
    /**
     * Only downloadDocument changes this; the two partner loads report through viewState instead.
     */
    val isLoading = MutableLiveData(false)

    /**
     * Hidden is posted by whichever load succeeds, and Error by either load failing or a download
     * failing.
     */
    val viewState = MutableLiveData<LoadingState>()
    val confirmEnabled = MediatorLiveData<Boolean>()
    val updatedBannerVisible = MutableLiveData(false)
    /**
     * Starts with the plain title; showUpdateNoticeIfNeeded switches it to the updated title.
     */
    val updatedTitle = MutableLiveData(context.getString(R.string.gesundheit_terms_conditions_medi24_title))
    val openLinkEvent = SingleEventLiveData<String>()
    val documentEvent = SingleEventLiveData<DownloadedDocument>()

    /**
     * Set from the advice list's adviceType; emitSelectedDravoVex emits nothing while it is null.
     */
    private var selectedDravoVexType: DravoVexType? = null
    private var asset: AssetWrapper? = null
    /**
     * Remembered so that onReady can repeat the load with reload set to true.
     */
    private var partnerId: String? = null

    val termsAgreement = CheckableFormField(label = MutableLiveData(StringResourceLabel(R.string.gesundheit_terms_conditions_agreement_text_mobile)))
    val termsMedi24 = CheckableFormField(label = MutableLiveData(StringResourceLabel(R.string.gesundheit_terms_conditions_medi24_text_mobile)))
    /**
     * Starts with no models; setDravoVex replaces them each time an advice list arrives.
     */
    val dravoVexFields: RadioGroupFormField<DravoVex> = PartnerFormFactory().create(context, listOf(), NullValueValidator(context))
    val dravoVexSelected = SingleEventLiveData<DravoVexType>()
    val dravoVexConfirmed = MutableLiveData(false)
    val dravoVexItems = MutableLiveData<DravoVex>()

    init {
        // A change to either checkbox recomputes confirmEnabled from both current values.
        confirmEnabled.addSource(termsAgreement.checkedLiveData) { updateConfirmEnabled() }
        confirmEnabled.addSource(termsMedi24.checkedLiveData) { updateConfirmEnabled() }
    }

    /**
     * Shared by both loads and by the download, so any of them can move the screen to the error
     * state.
     */
    private fun handleAssetError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load medi24 asset")
        val error = errorHandler.toAppError(e)
        viewState.postValue(LoadingState.Error(error))
    }

    /**
     * With reload true it uses observeContractSummaries, otherwise observeContractSummariesStream.
     */
    private fun loadDravoVex(partnerId: String, reload: Boolean) {
        notifyMissingAsset()
        disposables.add(
                (if (reload) vertragRepository.observeContractSummaries() else vertragRepository.observeContractSummariesStream())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeResult({ dravoVexList ->
                        viewState.postValue(LoadingState.Hidden)
                        // Hidden is posted before the list is applied, because setDravoVex queues
                        // its work on the main thread.
                        setDravoVex(partnerId, dravoVexList)
                    }, {
                        handleAssetError(it)
                    })
        )

    }

    /**
     * Returns the Job started by runOnUiThread. Example: FAVOR with three advices confirms without
     * setting dravoVexItems, while FAVOR with one advice also sets dravoVexItems to it; MITGLIED
     * with two advices leaves dravoVexConfirmed false.
     */
    private fun setDravoVex(partnerId: String, dravoVexList: DravoVexList): Job {
        // The .value assignments below need the main thread, so this block goes through
        // runOnUiThread.
        return runOnUiThread {
            selectedDravoVexType = dravoVexList.adviceType
            val adviceItems =
                    if (partnerId.isNotEmpty()) {
                        // A non-empty partnerId narrows the list to one advice; first throws if
                        // none has a matching partnerId.
                        listOf(dravoVexList.advices.first { it.partner?.partnerId == partnerId })
                    }
                    else {
                        dravoVexList.advices
                    }
            // Index 0 starts selected, so selectedModel is the first advice until the user picks
            // another.
            val items = adviceItems.mapIndexed { index, item -> RadioButtonFormField(item, isSelected = index == 0, label = MutableLiveData<LocalizedText>(TextLabel(item.partner?.fullName)), info = TextLabel(TextFormatter.dravoVexProductName(context, item.productDto))) }
            dravoVexFields.models = items
            // With a non-empty partnerId the list holds one advice, so this is then always true.
            val containsSingleItem = adviceItems.size == 1
            when (selectedDravoVexType) {
                DravoVexType.FAVOR -> {
                    if (containsSingleItem) {
                        dravoVexItems.value = adviceItems.first()
                    }
                    dravoVexConfirmed.value = true
                }
                DravoVexType.MITGLIED -> {
                    // Compares the first advice's partnerDto partnerId with the signed-in user's
                    // partnerid from authService.
                    val matchesUserItem = adviceItems.firstOrNull()?.partnerDto?.partnerId == authService.whoami?.partnerid
                    if (containsSingleItem && matchesUserItem) {
                        dravoVexItems.value = adviceItems.first()
                        dravoVexConfirmed.value = true
                    }
                    else {
                        dravoVexConfirmed.value = false
                    }
                }
                else -> {
                    dravoVexConfirmed.value = false
                }
            }
        }

    }

    /**
     * Public entry point; reload defaults to false, so a first call reads through getAsset and the
     * stream, not the reload variants.
     */
    fun loadPartnerAsset(partnerId: String, reload: Boolean = false) {
        this.partnerId = partnerId
        notifyMissingAsset()
        loadDravoVex(partnerId, reload)
        // The asset is requested in the language that languageService reports.
        val locale = languageService.getLanguage()
        disposables.add(
                (if (reload) informationRepository.reloadAsset(locale) else informationRepository.getAsset(locale))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeResult({ assetWrapper ->
                        viewState.postValue(LoadingState.Hidden)
                        storeAsset(assetWrapper)
                    }, {
                        handleAssetError(it)
                    })
        )

    }

    /**
     * Loading is posted only while the models or the asset are still missing, so a reload after
     * both have arrived shows no Loading state.
     */
    private fun notifyMissingAsset() {
        if (dravoVexFields.models.isNullOrEmpty() || asset == null) {
            viewState.postValue(LoadingState.Loading)
        }
    }

    private fun storeAsset(asset: AssetWrapper) {
        this.asset = asset
        showUpdateNoticeIfNeeded()
    }

    /**
     * A null checkbox value counts as unchecked, so confirmEnabled is true only when both are
     * exactly true.
     */
    private fun updateConfirmEnabled() {
        confirmEnabled.postValue(termsAgreement.checkedLiveData.value == true && termsMedi24.checkedLiveData.value == true)
    }

    /**
     * Shows the banner when the asset has a lastUpdated date and the stored accept date is 0 or
     * earlier. Example: an accept date of 1000 with lastUpdated at 2000 shows it, 3000 does not.
     */
    private fun showUpdateNoticeIfNeeded() {
        val medi24Date = asset?.lastUpdated
        // Nothing to show when the terms were accepted after their last change
        if (medi24Date == null || prefs.medi24TermsAcceptDate != 0L && prefs.medi24TermsAcceptDate >= medi24Date.time) {
            return
        }
        updatedTitle.postValue(context.getString(R.string.gesundheit_terms_conditions_updated_medi24_title))
        updatedBannerVisible.postValue(true)
    }

    fun openDravoVexLink() {
        // The acceptance time is stored even when no link is found below.
        prefs.medi24TermsAcceptDate = Date().time
        // Nothing is emitted if any step from the selected model to effectiveRel is null.
        dravoVexFields.selectedModel?.item?.links?.consultation?.effectiveRel?.let {
            openLinkEvent.value = it
        }
    }

    /**
     * Does nothing unless the asset has both an assetId and an asset link.
     */
    fun downloadDocument() {
        val assetLinks = asset?.assetId?.let {
            asset?.links?.asset
        }
        if (assetLinks != null) {
            isLoading.postValue(true)
            // The assetId serves as file name, display name and document id, and the MIME type
            // falls back to application/pdf when contentTyp is null.
            disposables.add(Document(DocumentDto(
                fileName = asset!!.assetId!!,
                mimeType = asset!!.contentTyp ?: "application/pdf",
                displayName = asset!!.assetId!!,
                documentId = asset!!.assetId!!,
                links = DocumentLinks(download = asset!!.links!!.asset)
            )).observeDownload().subscribeOn(io.reactivex.schedulers.Schedulers.io()).unwrap().subscribe({
                // isLoading is reset on success and on failure alike.
                isLoading.postValue(false)
                documentEvent.postValue(it)
            }, {
                isLoading.postValue(false)
                handleAssetError(it)
            }))
        }
    }

    /**
     * Skipped until loadPartnerAsset has stored a partnerId.
     */
    override fun onReady() {
        if (partnerId != null) {
            super.onReady()
            // Clears running subscriptions so that the reload does not run alongside the earlier
            // loads.
            disposables.clear()
            loadPartnerAsset(partnerId!!, true)
        }
    }

    fun emitSelectedDravoVex() {
        selectedDravoVexType?.let {
            dravoVexSelected.value = it
        }
    }

    /**
     * Both checkbox sources are detached before the parent class clears its own.
     */
    override fun clearSources() {
        confirmEnabled.removeSource(termsAgreement.checkedLiveData)
        confirmEnabled.removeSource(termsMedi24.checkedLiveData)
        super.clearSources()
    }
}
