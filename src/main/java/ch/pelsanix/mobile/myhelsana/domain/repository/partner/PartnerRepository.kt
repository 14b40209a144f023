/*
 * Declares the partner data contract. Partners, kundensupport and quaviNia can be read as
 * observables of RxResult. Update calls each return an observable of
 * PartnerRepositoryImpl.Completion. Extending Refreshable lets the repository take part in refresh
 * handling.
 */
package ch.pelsanix.mobile.myhelsana.domain.repository.partner

import app.order.AddressChangeWrapper
import app.order.ContactChangeWrapper
import app.order.PartnerBasedataChangeWrapper
import app.partner.PartnerView
import app.refresh.Refreshable
import ch.pelsanix.mobile.myhelsana.domain.model.attachment.AttachmentFile
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import quavinia.QuaviNia
import io.reactivex.Observable
import support.view.KundensupportInfo

interface PartnerRepository : Refreshable {
    val quaviNia: Observable<RxResult<QuaviNia>>
    val kundensupport: Observable<RxResult<KundensupportInfo>>
    val partners: Observable<RxResult<List<PartnerView>>>

    /**
     * The quaviNia property and this method give two ways to read the same data. The
     * implementation backs them with the get() and observe() methods of one cache.
     */
    fun observeQuaviNia(): Observable<RxResult<QuaviNia>>
    fun observePartners(): Observable<RxResult<List<PartnerView>>>

    fun updateAddress(addressChange: AddressChangeWrapper, partner: PartnerView): Observable<PartnerRepositoryImpl.Completion>

    fun updateContact(contactChange: ContactChangeWrapper, partner: PartnerView): Observable<PartnerRepositoryImpl.Completion>
    fun updateQuaviNia(quaviNia: QuaviNia): Observable<PartnerRepositoryImpl.Completion>

    fun updatePartnerBasedata(
        partnerBasedataChange: PartnerBasedataChangeWrapper,
        partner: PartnerView,
        attachments: List<AttachmentFile>
    ): Observable<PartnerRepositoryImpl.Completion>
}
