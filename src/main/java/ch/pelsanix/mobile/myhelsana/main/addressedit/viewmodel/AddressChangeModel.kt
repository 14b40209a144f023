/*
 * Holds the state shared by the address change view models as nullable in-memory values: the
 * partner, their current address and the built change request. Each value is null until it is set,
 * and clear() sets all three back to null.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import app.partner.AdresseAdapter
import app.partner.PartnerView
import app.order.AddressChangeWrapper

class AddressChangeModel {
    private var address: AdresseAdapter? = null
    private var partner: PartnerView? = null
    private var request: AddressChangeWrapper? = null

    fun clear() {
        address = null
        partner = null
        request = null
    }

    fun getAddress(): AdresseAdapter? = address
    fun getPartner(): PartnerView? = partner
    fun getRequest(): AddressChangeWrapper? = request

    fun setAddress(address: AdresseAdapter?)
    {
        this.address = address
    }

    fun setPartner(partnerAdapter: PartnerView?)
    {
        this.partner = partnerAdapter
    }

    fun setRequest(value: AddressChangeWrapper?) {
        this.request = value
    }
}
