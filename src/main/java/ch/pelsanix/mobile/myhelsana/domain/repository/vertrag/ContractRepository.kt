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
import io.reactivex.Observable as h_2
import dortenix.DortenixWrapper

/**
 * Extends Refreshable, so implementations must handle onRefresh and onReset for their contract
 * data.
 */
interface ContractRepository : Refreshable {
    fun observeContractDetails(): h_2<RxResult<ContractPartnerList>>
    fun observeContractSummaries(): h_2<RxResult<DravoVexList>>
    fun observeContractSummariesStream(): h_2<RxResult<DravoVexList>>
    fun observeContracts(): h_2<RxResult<ContractPartnerList>>
    fun observeContractsByPartner(partnerId: String): h_2<RxResult<DortenixWrapper>>
    fun observeInsurance(): h_2<RxResult<CostShare>>
    fun observeInsuranceSummary(): h_2<RxResult<CostShare>>
    fun observePayer(): h_2<RxResult<PayerView>>
    fun observePayers(): h_2<RxResult<PayerView>>
    fun getContractsByPartner(partnerId: String): h_2<RxResult<DortenixWrapper>>

    /**
     * Updates emit VertragRepositoryImpl.UpdateResponse, an empty result type. Callers should rely
     * on completion or error, not on the emitted value.
     */
    fun updateAccidentInclusion(
        accidentInclusionChange: AccidentInclusionChangeWrapper,
        produkt: Product,
        attachments: List<AttachmentFile>
    ): h_2<VertragRepositoryImpl.UpdateResponse>

    /**
     * Exkasso and payment-frequency changes target a payer. Franchise and accident-inclusion
     * changes target a product.
     */
    fun updateExkasso(exkassoChange: ExkassoChangeWrapper, payer: PayerView): h_2<VertragRepositoryImpl.UpdateResponse>

    fun updateFranchise(franchiseUpdateChange: FranchiseUpdateChangeWrapper, produkt: Product): h_2<VertragRepositoryImpl.UpdateResponse>

    fun updatePaymentFrequency(paymentFrequencyChange: PaymentFrequencyChangeWrapper, payer: PayerView): h_2<VertragRepositoryImpl.UpdateResponse>
}
