/*
 * Declares the contract for reference data: franchise data, payment-frequency dates for a partner,
 * announcements, language-specific assets and bank data by clearing number. Each kind has a get
 * variant and, except bank data, a reload variant, all returning observables of RxResult. Refresh
 * handling is inherited from Refreshable.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.information

import ch.pelsanix.mobile.myhelsana.data.vertrag.enumeration.Franchise
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import app.information.AssetWrapper
import app.information.BankDataWrapper
import app.information.FranchiseDataWrapper
import app.information.PaymentFrequencyDateWrapper
import io.reactivex.Observable
import app.refresh.Refreshable

interface InformationRepository : Refreshable {
    fun reloadFranchiseData(franchise: Franchise): Observable<RxResult<FranchiseDataWrapper>>
    /**
     * Each pair is read as current pattern first, new pattern second.
     */
    fun reloadPaymentFrequencies(partnerId: String, paymentFrequencyPairs: List<Pair<String, String>>): Observable<RxResult<List<PaymentFrequencyDateWrapper>>>
    fun reloadAnnouncements(): Observable<RxResult<List<Any>>>
    fun reloadAsset(language: Localization.Language): Observable<RxResult<AssetWrapper>>
    fun getFranchiseData(franchise: Franchise): Observable<RxResult<FranchiseDataWrapper>>
    fun getPaymentFrequencies(partnerId: String, paymentFrequencyPairs: List<Pair<String, String>>): Observable<RxResult<List<PaymentFrequencyDateWrapper>>>
    fun getAnnouncements(): Observable<RxResult<List<Any>>>
    fun getAsset(language: Localization.Language): Observable<RxResult<AssetWrapper>>
    fun getBankData(clearingNumber: String): Observable<RxResult<BankDataWrapper>>
}
