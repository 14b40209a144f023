/*
 * Holds the view state for one partner row: its partner, loading states wrapped in holders, and
 * franchise promotion flags. Whether the promotion is active is checked once at construction, so a
 * model built on 30 November keeps showing the promotion after midnight. Click handlers log every
 * click but call the PartnerActionListener only when the ids they need are present.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.loadingstate.LoadingState
import app.log.AppLog
import app.partner.PartnerView
import java.util.Calendar
import java.util.Date

data class PartnerKobeModel(val partner: PartnerView, private val kobeState: MutableLiveData<LoadingState>, private val premiumState: MutableLiveData<LoadingState>, private val vertragsNummer: String?, private val franchiseName: String?, private val hasHmoTelmed: Boolean, private val delegate: PartnerActionListener) {

    val kobeInfo: StateDebouncerHolder = StateDebouncerHolder(kobeState)
    val premiumInfo: ScreenStateHolder = ScreenStateHolder(premiumState)

    val hasHmoTelmedState = MutableLiveData<Boolean>(hasHmoTelmed)

    /**
     * This must stay declared before franchiseVisibility, because calculateFranchiseVisibility
     * reads it during construction; declared later, it would still read false.
     */
    private val inPromotionPeriod = isPromotionPeriod()
    val franchiseVisibility = MutableLiveData(calculateFranchiseVisibility())
    val promotionVisible = MutableLiveData(inPromotionPeriod)

    private fun calculateFranchiseVisibility(): Int {
        // Outside the period the view is GONE. Inside it, a missing contract number or franchise
        // name gives INVISIBLE, which keeps the layout space. Otherwise it is VISIBLE.
        return if (!inPromotionPeriod) {
            View.GONE
        } else {
            if (vertragsNummer == null || franchiseName == null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    // True from 14 September 00:00:00 until 30 November 23:59:59 of the current year.
    private fun isPromotionPeriod(): Boolean {
        // Calendar.getInstance starts from now, so the current year and default time zone carry
        // into both bounds.
        val startCal = Calendar.getInstance()
        startCal[Calendar.MONTH] = Calendar.SEPTEMBER
        startCal[Calendar.DAY_OF_MONTH] = 14
        startCal[Calendar.HOUR_OF_DAY] = 0
        startCal[Calendar.MINUTE] = 0
        startCal[Calendar.SECOND] = 0
        val startTime = startCal.time
        val endCal = Calendar.getInstance()
        endCal[Calendar.MONTH] = Calendar.NOVEMBER
        endCal[Calendar.DAY_OF_MONTH] = 30
        endCal[Calendar.HOUR_OF_DAY] = 23
        endCal[Calendar.MINUTE] = 59
        endCal[Calendar.SECOND] = 59
        val endTime = endCal.time
        return Date().compareTo(startTime) >= 0 && Date().compareTo(endTime) <= 0
    }

    fun onCardClicked() {
        AppLog.log("onCardClicked: ${partner.partnerId}")
        // A null partnerId makes the click a no-op after logging, and the same holds for the other
        // handlers.
        partner.partnerId?.let {
            delegate.openCard(it)
        }
    }

    fun onFranchiseClicked() {
        AppLog.log("onFranchiseClicked: ${partner.partnerId}, $vertragsNummer, $franchiseName")
        // All three values must be non-null, so a row shown INVISIBLE for missing data never opens
        // the franchise screen.
        if (partner.partnerId != null && vertragsNummer != null && franchiseName != null) {
            delegate.openFranchise(partner.partnerId!!, vertragsNummer, franchiseName)
        }
    }

    fun onMedicalContactClicked() {
        AppLog.log("onMedicalContactClicked: ${partner.partnerId}")
        partner.partnerId?.let {
            delegate.openMedicalContact(it)
        }
    }

    fun onPartnerClicked() {
        AppLog.log("onPartnerClicked: ${partner.partnerId}")
        partner.partnerId?.let {
            delegate.openPartner(it)
        }
    }
}
