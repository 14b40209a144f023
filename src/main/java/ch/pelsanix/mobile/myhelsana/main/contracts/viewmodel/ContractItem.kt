/*
 * Wraps one contract and its partner in LiveData for a list row. updateLink emits both together as
 * a single event.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.Contract
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import app.partner.PartnerView

class ContractItem(vertragModel: Contract, partnerModel: PartnerView) {
    val vertrag = MutableLiveData<Contract>()
    val partner = MutableLiveData<PartnerView>()
    val link = SingleEventLiveData<Link>()

    init {
        vertrag.setValue(vertragModel)
        partner.setValue(partnerModel)
    }

    fun updateLink() {
        // If either value is null the method returns and emits nothing.
        link.setValue(Link(vertrag.getValue() ?: return, partner.getValue() ?: return))
    }

    data class Link(val model: Contract,
                    val partner: PartnerView
    )
}
