/*
 * Declares the contract for contract, insurance and payer data. Observe methods return RxResult
 * streams, and update methods return observables of VertragRepositoryImpl.UpdateResponse. Like the
 * partner repository, it extends Refreshable.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.vertrag

import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import app.dravovex.DravoVexList
import app.dravovex.ContractPartnerList
import app.dravovex.Product
import app.order.AccidentInclusionChangeWrapper
import app.order.ExkassoChangeWrapper
import app.order.FranchiseUpdateChangeWrapper
import app.order.PaymentFrequencyChangeWrapper
import app.payer.PayerView
import app.refresh.Refreshable
import costshare.CostShare
import io.reactivex.Observable
import dortenix.DortenixWrapper

interface ContractRepository : Refreshable {
    fun observeContractDetails(): Observable<RxResult<ContractPartnerList>>
    fun observeContractSummaries(): Observable<RxResult<DravoVexList>>
    /**
     * Has the same signature as observeContractSummaries, so the name is the only difference
     * visible here.
     */
    fun observeContractSummariesStream(): Observable<RxResult<DravoVexList>>
    fun observeContracts(): Observable<RxResult<ContractPartnerList>>
    fun observeContractsByPartner(partnerId: String): Observable<RxResult<DortenixWrapper>>
    fun observeInsurance(): Observable<RxResult<CostShare>>
    fun observeInsuranceSummary(): Observable<RxResult<CostShare>>
    fun observePayer(): Observable<RxResult<PayerView>>
    fun observePayers(): Observable<RxResult<PayerView>>
    /**
     * Takes a partnerId and returns the same type as observeContractsByPartner.
     */
    fun getContractsByPartner(partnerId: String): Observable<RxResult<DortenixWrapper>>

    /**
     * Updates emit VertragRepositoryImpl.UpdateResponse, an empty result type. Callers should rely
     * on completion or error, not on the emitted value.
     */
    fun updateAccidentInclusion(
        accidentInclusionChange: AccidentInclusionChangeWrapper,
        produkt: Product,
        attachments: List<AttachmentFile>
    ): Observable<VertragRepositoryImpl.UpdateResponse>

    /**
     * Exkasso and payment frequency changes are keyed by a PayerView. Franchise and accident
     * inclusion changes take a Product. Only accident inclusion carries attachments.
     */
    fun updateExkasso(exkassoChange: ExkassoChangeWrapper, payer: PayerView): Observable<VertragRepositoryImpl.UpdateResponse>

    fun updateFranchise(franchiseUpdateChange: FranchiseUpdateChangeWrapper, produkt: Product): Observable<VertragRepositoryImpl.UpdateResponse>

    fun updatePaymentFrequency(paymentFrequencyChange: PaymentFrequencyChangeWrapper, payer: PayerView): Observable<VertragRepositoryImpl.UpdateResponse>
}
