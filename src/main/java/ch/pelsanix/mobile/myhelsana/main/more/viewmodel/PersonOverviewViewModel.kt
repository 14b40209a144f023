/*
 * load sets whoami, then branches on the access level read at that moment. A basic account gets
 * the generic PersonInitials name and nothing more. A full account subscribes to the partners,
 * showing the first as the name with progress meanwhile, and to the unread document count that
 * drives the badge. Both results come back on the main thread. Clicks hand off to BaseViewModel's
 * showFragment and openInBrowser. The view model keeps its own CompositeDisposable, which load and
 * onCleared clear.
 */
package ch.pelsanix.mobile.myhelsana.main.more.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.partner.NameProvider
import app.partner.PersonInitials
import ch.pelsanix.mobile.myhelsana.data.auth.FullAccessLiveData
import ch.pelsanix.mobile.myhelsana.data.auth.Whoami
import ch.pelsanix.mobile.myhelsana.domain.repository.document.DocumentRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.account.view.AccountSettingsFragment
import ch.pelsanix.mobile.myhelsana.main.account.view.BasicAccountUpgradeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The More tab and the profile page: who is logged in, the access level, the primary person's name
 * and the unread document badge.
 */
class PersonOverviewViewModel(
    private val application: Application,
    private val authService: CredentialsStore,
    private val fullAccessLiveData: FullAccessLiveData,
    private val partnerRepository: PartnerRepository,
    private val documentRepository: DocumentRepository,
) : BaseViewModel() {

    val whoami = MutableLiveData<Whoami?>()
    val progressVisible = MutableLiveData(false)
    val partnerSelection = MutableLiveData<NameProvider>()
    val unreadDocumentCount = MutableLiveData<Int>()
    val hasUnreadDocuments = MutableLiveData(false)
    /**
     * Kept here because this class extends BaseViewModel rather than DisposableViewModel.
     */
    private val disposables = CompositeDisposable()

    val fullAccess: LiveData<Boolean> get() = fullAccessLiveData
    /**
     * This is the same LiveData as fullAccess.
     */
    val userHasFullAccess: LiveData<Boolean> get() = fullAccessLiveData

    /**
     * Basic accounts have no partner data: they are shown under the generic profile name.
     */
    fun load() {
        // May be null.
        whoami.value = authService.whoami
        // load runs on each onViewCreated, so the previous subscriptions are dropped first. This
        // also stops them when the account has become basic.
        disposables.clear()
        // Read once per load, so a later change of access level takes effect only on the next
        // load.
        if (!fullAccessLiveData.isFullAccess) {
            partnerSelection.value = PersonInitials(application)
            return
        }
        // Covers the partner load only; every result or error hides the progress again.
        progressVisible.value = true
        disposables.add(partnerRepository.partners
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                progressVisible.value = false
                // Only Next results are used. An empty list, or any other result, keeps the
                // previous name.
                if (result is RxResult.Next) result.value.firstOrNull()?.let { partnerSelection.value = it }
            }, { progressVisible.value = false }))
        disposables.add(documentRepository.unreadDocumentsCount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                unreadDocumentCount.value = count
                // For example, a count of 0 gives false and 3 gives true. On error the badge
                // hides, but unreadDocumentCount keeps its last value.
                hasUnreadDocuments.value = count > 0
            }, { hasUnreadDocuments.value = false }))
    }

    fun openUrl(url: String, screenView: AnalyticsTracker.ScreenView) = openInBrowser(url, screenView)

    fun onValueClicked() = showFragment(AccountSettingsFragment.newInstance())

    fun onLabelClicked() = showFragment(BasicAccountUpgradeFragment.newInstance())

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
