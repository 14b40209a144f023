package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import androidx.lifecycle.MutableLiveData
import app.dravovex.Contract
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import app.partner.PartnerView

/**
 * Both values are set once, at construction.
 */
class ContractItem(vertragModel: Contract, partnerModel: PartnerView) {
    val vertrag = MutableLiveData<Contract>()
    val partner = MutableLiveData<PartnerView>()
    val link = SingleEventLiveData<Link>()

    init {
        vertrag.m(vertragModel)
        partner.m(partnerModel)
    }

    fun updateLink() {
        // Does nothing when either value is null.
        link.m(Link(vertrag.f() ?: return, partner.f() ?: return))
    }

    data class Link(val model: Contract,
                    val partner: PartnerView
    )
}
