/*
 * Exposes one partner's view data, whether that partner has an active contract product, and
 * whether the signed-in user may act for them, all as LiveData for a screen. loadPartner starts
 * two independent subscriptions, one on the partner repository and one on the contract repository.
 * Each subscription picks the single entry whose partnerId matches and writes only its own
 * LiveData, so the two results can arrive in either order. checkAuthorization reads the stored
 * identity directly and only ever turns authorized to true.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.ContractPartner
import app.dravovex.ContractPartnerList
import app.partner.PartnerView
import ch.pelsanix.mobile.myhelsana.domain.repository.partner.PartnerRepository
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.CredentialsStore
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.mapResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import io.reactivex.Observable

class OverviewPartnerViewModel constructor(
    private val authService: CredentialsStore,
    private val partnerRepository: PartnerRepository,
    private val vertragRepository: ContractRepository
) :
    DisposableViewModel() {


    private val _partner = MutableLiveData<PartnerView>()
    private val _authorized = MutableLiveData(false)
    private val _vertragsPartnerFlag = MutableLiveData(false)

    val partner: MutableLiveData<PartnerView> get() = _partner
    val authorized: MutableLiveData<Boolean> get() = _authorized
    val vertragsPartnerFlag: MutableLiveData<Boolean> get() = _vertragsPartnerFlag

    private fun postPartner(partnerList: PartnerView) {
        _partner.value = partnerList
    }

    /**
     * Only hasActiveProduct is kept from the matched contract partner; the flag stays false until
     * a match arrives.
     */
    private fun postVertragsPartnerFlag(vertragsPartnerList: ContractPartner) {
        _vertragsPartnerFlag.value = vertragsPartnerList.hasActiveProduct
    }

    private fun loadPartners(partners: Observable<RxResult<List<PartnerView>>>, partnerId: String) {

        // Kotlin's single throws if no partner or more than one partner has this id. onError only
        // logs, so partner keeps its previous value, or none at all.
        disposables.add(partners.subscribeOn(io.reactivex.schedulers.Schedulers.io()).mapResult {
            it.single { partner ->
                partner.partnerId == partnerId
            }
        }
            .subscribeResult(
                onSuccess = { postPartner(it) },
                onError = {
                    timber.log.Timber.e(
                        it,
                        "Could not load partners: ${it.message}"
                    )
                })
        )
    }

    private fun loadVertragsPartners(vertragsPartners: Observable<RxResult<ContractPartnerList>>, partnerId: String) {

        // Matches against the contract list's partners with the same single rule as loadPartners.
        // Errors are only logged, and the flag keeps false or its last value.
        disposables.add(vertragsPartners.subscribeOn(io.reactivex.schedulers.Schedulers.io()).mapResult {
            it.partners.single { vertragsPartner ->
                vertragsPartner.partnerId == partnerId
            }
        }
            .subscribeResult(
                onSuccess = { postVertragsPartnerFlag(it) },
                onError = {
                    timber.log.Timber.e(
                        it,
                        "Could not load vertragsPartnerList: ${it.message}"
                    )
                })
        )
    }

    fun loadPartner(partnerId: String) {
        loadPartners(partnerRepository.partners, partnerId)
        loadVertragsPartners(vertragRepository.observeContracts(), partnerId)
    }


    fun checkAuthorization(partnerId: String) {
        // If whoami is null, the user is not a favor user, or the id does not match, nothing is
        // written. authorized then keeps its initial false or an earlier true.
        authService.whoami?.let { whoami ->
            if (whoami.isFavor && whoami.matchesPartnerId(partnerId)) {
                _authorized.value = true
            }
        }
    }
}
