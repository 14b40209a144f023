/*
 * Wraps one Benefit for a list row, holding the row's visibility, expansion and indentation state
 * along with an optional event channel that opens the benefit's detail view.
 */
package ch.pelsanix.mobile.myhelsana.main.invoices.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.benefit.Benefit
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import ch.pelsanix.myPelsanix.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class BenefitModel(
    val context: Context,
    val benefit: Benefit,
    val openBenefitDetail: SingleEventLiveData<Benefit>?
) : KoinComponent {

    private val service by inject<DeviceService>()
    private val helper by inject<AppErrorMapper>()

    val visible = MutableLiveData<Boolean>()
    var separator: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.vertical_line)
    var expanded = true

    fun openDetails() {
        // Posts the benefit so an observer can open its detail; with no channel, the safe call
        // does nothing.
        openBenefitDetail?.value = benefit
    }


    var offset = 0

    /**
     * Recomputed from offset on every read, so a change to offset shows up without another call.
     */
    val offsetPx: Int
        get() = offset.dpToPx

}
